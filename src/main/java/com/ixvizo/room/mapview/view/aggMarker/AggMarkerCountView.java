/*
 * Image view for an aggregate marker: a background chosen by status, an optional blue progress
 * fill for status 3, and the marker's count drawn centred on top. Drawing uses one static Paint
 * and one static Rect shared by every instance, and the Paint is reset on each onDraw.
 */
package com.ixvizo.room.mapview.view.aggMarker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixvizo.room.mapview.R;
import com.ixvizo.room.mapview.model.AggMarker;

import java.util.HashMap;

public class AggMarkerCountView extends AppCompatImageView {
    public AggMarker aggMarker;

    public AggMarkerCountView(Context context) {
        super(context);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public String getCount() {
        if (aggMarker != null) {
            return aggMarker.count + "";
        }
        return "";
    }

    public static HashMap<Integer, Integer> iconMapping = new HashMap<>();
    public static Paint paint;
    public static Rect rect;

    static {
        iconMapping.put(1, R.mipmap.agg_marker_unbind_bg);
        iconMapping.put(2, R.mipmap.agg_marker_finish_bg);
        iconMapping.put(3, R.mipmap.agg_marker_unfinish_bg);

        paint = new Paint();
        rect = new Rect();
    }

    public Bitmap drawProgressBitmap(double progress) {
        Bitmap bitmap = null;
        int unfinishHeight = 104;
        // The width is the progress share of 104 px, while the circle keeps its full 104 px
        // diameter, so the bitmap shows the left part of the circle. Progress 50 gives 52 px, the
        // left half; a width below 1 px returns null.
        int unfinishWidth = (int) (progress / 100 * 104);
        if (unfinishWidth > 0) {
            bitmap = Bitmap.createBitmap(unfinishWidth, unfinishHeight, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#489FF8"));
            canvas.drawCircle(52, 52, 52, paint);
        }
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.reset();
        paint.setAntiAlias(true);
        String text = getCount();
        if (aggMarker != null && !TextUtils.isEmpty(text)) {
            // Only status 3 gets the progress fill, drawn 20 px right and 10 px down.
            if (aggMarker.status == 3) {
                Bitmap unfinishBitmap = drawProgressBitmap(aggMarker.progress);
                if (unfinishBitmap != null) {
                    int moveX = 20;
                    int moveY = 10;
                    canvas.drawBitmap(unfinishBitmap, moveX, moveY, paint);
                }
            }
            rect.set(0, 0, 0, 0);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(45);
            paint.setColor(Color.parseColor("#181818"));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.getTextBounds(text, 0, text.length(), rect);
            // The baseline is half the measured width, minus 10, plus half the text height, which
            // centres the count around a point 10 px above the middle.
            canvas.drawText(text, getMeasuredWidth() / 2, getMeasuredWidth() / 2 - 10 + rect.height() / 2, paint);
        }
    }

    public void setAggMarker(AggMarker aggMarker) {
        this.aggMarker = aggMarker;
        // Only statuses 1, 2 and 3 have a background. The lookup result is unboxed, so any other
        // status throws NullPointerException.
        setImageResource(iconMapping.get(aggMarker.status));
    }
}
