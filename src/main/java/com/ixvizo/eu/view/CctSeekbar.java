/*
 * Draws a horizontal slider whose track is filled with a left-to-right color gradient and whose
 * thumb is a bitmap, and lets the user drag the thumb to pick a value. Callers pass and receive
 * raw units, while progress, min and max are stored divided by DEFAULT_STEP, so only whole steps
 * of 100 survive. onMeasure fixes the width, height and track thickness. onDraw clamps progress
 * and derives the thumb radius and usable width, and onTouchEvent reuses those derived values to
 * map a touch x back to a step and notify the listener.
 */
package com.ixvizo.eu.view;

import android.annotation.SuppressLint;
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
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixvizo.eu.R;

public class CctSeekbar extends View {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPaintThumb = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progressWidth;
    private int width;
    private int height;
    private float raduis;
    private int progressHight;
    private float maxHeight;
    private Bitmap thumbBp;
    private int progress;
    private int effectiveProgress;
    private int lastProgress;
    private int[] defaultColors = {Color.parseColor("#f9ee6f"), Color.parseColor("#fffde2"), Color.parseColor("#d7e8fa"), Color.parseColor("#8bc2fa")};
    private int max;
    private int min;

    public CctSeekbar(Context context) {
        this(context, null);
    }

    public CctSeekbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CctSeekbar);
        maxHeight = array.getDimension(0, 0);
        progress = array.getInt(3, 60);
        max = array.getInt(1, 120);
        min = array.getInt(2, 0);
        array.recycle();
        thumbBp = BitmapFactory.decodeResource(getResources(), R.drawable.timebutton);
        // DEFAULT_STEP is already 100 here because field initialisers run before the constructor
        // body. With the defaults, 60, 120 and 0 become 0, 1 and 0 steps.
        max = max / DEFAULT_STEP;
        min = min / DEFAULT_STEP;
        progress = progress / DEFAULT_STEP;

    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //进度条的背景
        raduis = thumbBp.getWidth() / 2;
        // 使用LinearGradient作为Paint的颜色Shader
        LinearGradient linearGradient = new LinearGradient(0, 0, width, 0, defaultColors, null, Shader.TileMode.CLAMP);
        //paint使用线性渐变shader渲染
        mPaint.setShader(linearGradient);
        //进度条矩形
        //画背景
        RectF track = new RectF(raduis, (height - progressHight) / 2, width - raduis, (height + progressHight) / 2);
        //画渐变的圆角矩形（矩形，x方向圆角半径，y方向圆角半径，paint）
        canvas.drawRoundRect(track, 10, 10, mPaint);
        // Usable travel for the thumb centre, from raduis to width minus raduis; onTouchEvent
        // reads this value too.
        progressWidth = width - thumbBp.getWidth();
        //画滑动内容
        float relpro;
        // Clamping happens here at draw time, so setProgress can store an out-of-range step until
        // the next draw.
        if (progress > max) {
            progress = max;
        } else if (progress < min) {
            progress = min;
        }

        lastProgress = progress;
        // Maps the step linearly onto the track. With width 500 and a 40 px thumb (raduis 20,
        // progressWidth 460), min 20, max 65 and progress 40 give 20/45*460+20, about 224.4, so
        // the thumb spans 204.4 to 244.4.
        relpro = (float) ((progress - min) * 1.0 / (max - min) * progressWidth + raduis);

        float left = relpro - raduis;
        float right = relpro + raduis;
        RectF rect = new RectF(left, (height - thumbBp.getHeight()) / 2, right, (height + thumbBp.getHeight()) / 2);
        //画bitmap
        //第二个参数为null，整张图片按第三个参数的矩形显示（拉伸等等）
        canvas.drawBitmap(thumbBp, null, rect, mPaintThumb);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For an AT_MOST height spec the height shrinks to the thumb bitmap's height, while the
        // width always takes the spec size.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = thumbBp.getHeight();
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, height);
        // Track thickness is a third of the height when no max height attribute is set, otherwise
        // that attribute capped at the height. For example, height 60 with none set gives 20.
        if (maxHeight == 0) {
            progressHight = height / 3;
        } else if (maxHeight > height) {
            progressHight = height;
        } else {
            progressHight = (int) maxHeight;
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
                //该view和父view争夺触摸事件，禁止父view消耗该事件
                getParent().requestDisallowInterceptTouchEvent(true);

                //实时获取x值
                float x = event.getX();
                if (x < raduis) {
                    progress = min;
                } else if (x > (raduis + progressWidth)) {
                    progress = max;
                } else {
                    // Inverse of the draw mapping, truncated by the int cast. With the numbers
                    // above, x 250 gives 230/460*45+20 = 42.5, so the step is 42 and the listener
                    // receives 4200.
                    progress = (int) (Math.round(x - raduis) * 1.0 / progressWidth * (max - min) + min);
                }
                // lastProgress is only updated in onDraw, so the listener fires when the touched
                // step differs from the last drawn one.
                if (lastProgress != progress) {
                    //进度变化时才重绘，触发onDraw方法
                    invalidate();
                    if (onCctSeekBarChangeListener != null) {
                        onCctSeekBarChangeListener.onProgressChange(this, progress * DEFAULT_STEP);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                //当停止移动即该事件结束
                if (onCctSeekBarChangeListener != null) {
                    onCctSeekBarChangeListener.onStopTouch(this);
                }
                break;
        }

        /*
        返回值为true则保证了onTouchEvent在一个事件的结束过程中都会一直被调用*/
        return true;
    }

    public void setColors(int[] colors) {
        this.defaultColors = colors;
        invalidate();
    }

    private OnCctSeekBarChangeListener onCctSeekBarChangeListener;

    public void setMax(int max) {
        this.max = max / DEFAULT_STEP;
    }

    public void setMin(int min) {
        this.min = min / DEFAULT_STEP;
    }

    public interface OnCctSeekBarChangeListener {
        void onProgressChange(CctSeekbar seekBar, int progress);

        void onStopTouch(CctSeekbar seekBar);
    }

    public void setOnCctSeekBarChangeListener(CctSeekbar.OnCctSeekBarChangeListener onCctSeekBarChangeListener) {
        this.onCctSeekBarChangeListener = onCctSeekBarChangeListener;
    }

    private int DEFAULT_STEP = 100;
}
