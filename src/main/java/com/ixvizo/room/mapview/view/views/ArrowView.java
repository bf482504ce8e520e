/*
 * Draws a filled triangular arrow in one color, pointing in one of four directions. onMeasure
 * fixes the view at width by height, 40 by 40. onDraw builds a closed three-point path whose tip
 * sits in the middle of the edge named by direction.
 */
package com.ixvizo.room.mapview.view.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class ArrowView extends View {
    private Paint mPaint = new Paint();
    public int color = Color.RED;
    private int width = 40;
    private int height = 40;

    public static final int TOP = 0;
    public static final int BOTTOM = 1;
    public static final int RIGHT = 2;
    public static final int LEFT = 3;
    public int direction = TOP;

    public ArrowView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs are replaced with EXACTLY, so the parent's requested size is ignored and the
        // view is always 40 by 40.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(color);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        Path drawPath = new Path();
        // A direction outside 0 to 3 matches no case, so the path stays empty and nothing is
        // drawn.
        switch (direction) {
            case LEFT:
                // Integer division: height / 2 is 20, so the tip sits at mid-height of the left
                // edge.
                drawPath.moveTo(0, height / 2);
                drawPath.lineTo(width, height);
                drawPath.lineTo(width, 0);
                break;
            case RIGHT:
                drawPath.moveTo(0, 0);
                drawPath.lineTo(0, height);
                drawPath.lineTo(width, height / 2);
                break;
            case BOTTOM:
                drawPath.moveTo(0, 0);
                drawPath.lineTo(width / 2, height);
                drawPath.lineTo(width, 0);
                break;
            case TOP:
                // With width and height both 40, (0, width) is the bottom-left corner; the tip at
                // (width / 2, 0) is the top centre.
                drawPath.moveTo(0, width);
                drawPath.lineTo(width, height);
                drawPath.lineTo(width / 2, 0);

        }
        // close adds the third edge back to the starting point, so the fill covers the whole
        // triangle.
        drawPath.close();
        canvas.drawPath(drawPath, mPaint);
    }
}
