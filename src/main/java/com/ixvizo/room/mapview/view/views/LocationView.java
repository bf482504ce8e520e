/*
 * Draws a location pin at a fixed size forced in onMeasure: a stroked ring at the top, a bar
 * running down from it, and a small filled dot at the bottom. The Paint and Rect are static and
 * shared by every instance. That is why onDraw resets the paint before setting its own style.
 */
package com.ixvizo.room.mapview.view.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * position marker
 */
public class LocationView extends View {
    public static Paint paint = new Paint();
    public static Rect rect = new Rect();
    /**
     * width
     */
    public int width = 100;
    /**
     * height
     */
    public int height = 150;
    /**
     * line width
     */
    public int lineWidth = 8;
    /**
     * border width
     */
    public int borderWidth = 18;
    /**
     * bottom small circle radius
     */
    public int smallRadius = 14;
    /**
     * color
     */
    public int color = Color.parseColor("#489FF8");

    public LocationView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(color);
        // h is the ring's centre on both axes. With width 100, h is 50 and the ring radius is 50 -
        // 18 = 32, with the 18-pixel stroke centred on that radius.
        int h = width / 2;
        canvas.drawCircle(h, h, h - borderWidth, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // With lineWidth 8 the bar spans x 46 to 54.
        rect.left = h - lineWidth / 2;
        rect.right = h + lineWidth / 2;
        // The bar starts at y 82 and the ring's outer edge reaches 50 + 32 + 9 = 91, so the bar
        // overlaps the ring.
        rect.top = width - borderWidth;
        rect.bottom = height;
        canvas.drawRect(rect, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // The dot is centred smallRadius above the bottom, at y 136, so it touches the bottom
        // edge.
        canvas.drawCircle(h, height - smallRadius, smallRadius, paint);
    }
}
