/*
 * A plain View that holds a Polygon and a shared static Paint; its onDraw only calls the
 * superclass.
 */
package com.ixvizo.room.mapview.view.polygon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.ixvizo.room.mapview.model.Polygon;

public class PolygonView extends View {
    public static Paint paint = new Paint();
    public Polygon polygon;

    public PolygonView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
