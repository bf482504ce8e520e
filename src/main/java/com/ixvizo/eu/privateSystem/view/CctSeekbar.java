/*
 * A horizontal slider that draws a gradient track and a bitmap thumb. Values going in and out are
 * scaled by DEFAULT_STEP (100), while the view stores them in whole steps: setProgress(4500)
 * stores 45 and getProgress then returns 4500. A touch moves progress to the finger's x position
 * and reports each change in outer units, and lifting the finger reports onStopTouch. The drawing
 * and touch math use raduis and progressWidth, which onDraw sets from the thumb bitmap and the
 * measured width.
 */
package com.ixvizo.eu.privateSystem.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixvizo.eu.R;

public class CctSeekbar extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPaintThumb = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Four colours run left to right across the full view width. They are spaced evenly because no
     * positions array is passed.
     */
    private int[] defaultColors = new int[]{Color.parseColor("#f9ee6f"),
            Color.parseColor("#fffde2"), Color.parseColor("#d7e8fa"), Color.parseColor("#8bc2fa")};
    /**
     * raduis is half the thumb width. progressWidth is how far the thumb centre can travel: the
     * width minus one thumb width.
     */
    private float maxHeight, progressWidth, raduis;
    private int progressHight;
    /**
     * lastProgress holds the progress as of the last draw. onTouchEvent compares against it to
     * skip changes that have not happened.
     */
    private int lastProgress, min, max, progress, width, height;
    private OnCctSeekBarChangeListener onCctSeekBarChangeListener;
    private int effectiveProgress;
    private Bitmap thumbBp;

    public interface OnCctSeekBarChangeListener {
        void onProgressChange(CctSeekbar CustomSeekBar, int progress);

        void onStopTouch(CctSeekbar CustomSeekBar);
    }

    /**
     * This is the scale between outer values and stored steps. Integer division drops any
     * remainder, so 4550 is stored as 45 and reads back as 4500.
     */
    private int DEFAULT_STEP = 100;

    public CctSeekbar(Context context) {
        this(context, null);
    }

    public CctSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Styleable indexes are 1 for track thickness, 3 for progress, 0 for max and 2 for min.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CctSeekbar);
        // track thickness
        maxHeight = typedArray.getDimension(1, 0);
        // initial progress
        progress = typedArray.getInt(3, 60);
        // maximum
        max = typedArray.getInt(0, 120);
        // minimum
        min = typedArray.getInt(2, 0);

        typedArray.recycle();
        // thumb image
        thumbBp = BitmapFactory.decodeResource(getResources(), R.drawable.timebutton);
        // The attributes are in outer units and are divided down here. With the defaults, max 120
        // becomes 1 and progress 60 becomes 0.
        max /= DEFAULT_STEP;
        min /= DEFAULT_STEP;
        progress /= DEFAULT_STEP;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        raduis = thumbBp.getWidth() / 2;
        // The gradient spans 0 to width, but the track is drawn from raduis to width - raduis, so
        // the colour ends sit under the thumb margins.
        LinearGradient lg = new LinearGradient(0, 0, width, 0, defaultColors, null,
                Shader.TileMode.CLAMP);
        mPaint.setShader(lg);
        // The track is centred vertically and drawn with 10 px rounded corners.
        canvas.drawRoundRect(new RectF(raduis, (height - progressHight) / 2, width - 
                             raduis, (height + progressHight) / 2), 10,
                10, mPaint);
        progressWidth = width - thumbBp.getWidth();
        // Prevents overflow
        if (progress > max) {
            progress = max;
        } else if (progress < min) {
            progress = min;
        }
        lastProgress = progress;
        // calculate how far progress moves
        float move = (float) ((progress - min) * 1.0 / (max - min) * progressWidth + raduis);
        // thumb is centered on the progress position
        // RectF(float left, float top, float right, float bottom)
        RectF rectF = new RectF(move - raduis, (height - thumbBp.getHeight()) / 2, move + raduis,
                (height + thumbBp.getHeight()) / 2);
        canvas.drawBitmap(thumbBp, null, rectF, mPaintThumb);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // with wrap_content the view is as tall as the thumb image
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // AT_MOST, as with wrap_content, makes the view exactly as tall as the thumb bitmap. Other
        // modes take the size from the spec.
        if (heightMode == MeasureSpec.AT_MOST) {
            height = thumbBp.getHeight();
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }

        // view width
        width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, height);

        // If the thickness is not specified, the default is 1/3 of the view height, capped at the view height
        if (maxHeight == 0) {
            progressHight = height / 3;
        } else {
            if (maxHeight > height) {
                progressHight = height;
            } else {
                progressHight = (int) maxHeight;
            }
        }
    }

    public void setProgress(int progress) {
        this.progress = progress / DEFAULT_STEP;
        invalidate();
    }

    public int getProgress() {
        return progress * DEFAULT_STEP;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // This stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // calculate the number of pixels shifted by sliding
                float eventX = event.getX();
                // Left of the margin gives min and past the end of the travel gives max. Otherwise
                // the position is mapped linearly and truncated: eventX 270 with raduis 20,
                // progressWidth 500 and range 0..60 gives 250/500*60 = 30.
                if (eventX < raduis) {
                    progress = min;
                } else if (eventX > (progressWidth + raduis)) {
                    progress = max;
                } else {
                    progress = (int) (Math.round(eventX - raduis) * 1.0 / progressWidth * 
                    (max - min) + min);
                }
                // When the value of progress is changed, invalidate is called to refresh the view
                if (lastProgress != progress) {
                    invalidate();
                    if (onCctSeekBarChangeListener != null) {
                        onCctSeekBarChangeListener.onProgressChange(this, progress * DEFAULT_STEP);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // sliding stopped
                if (onCctSeekBarChangeListener != null) {
                    onCctSeekBarChangeListener.onStopTouch(this);
                }
                break;
        }
        // Returning true for every action keeps the whole gesture in this view.
        return true;
    }

    /**
     * The new colours take effect on the next draw.
     */
    public void setColors(int[] colors) {
        defaultColors = colors;
        invalidate();
    }

    /**
     * setMax and setMin do not redraw, so the new range shows at the next invalidate.
     */
    public void setMax(int max){
        this.max = max / DEFAULT_STEP;
    }

    public void setMin(int min){
        this.min = min/DEFAULT_STEP;
    }

    public void setOnCctSeekBarChangeListener(OnCctSeekBarChangeListener onCctSeekBarChangeListener) {
        this.onCctSeekBarChangeListener = onCctSeekBarChangeListener;
    }

}
