/*
 * A horizontal row of star ImageViews that shows an integer rating and, when the ratable attribute
 * is set, lets the user drag to change it. The constructor builds one ImageView per star from
 * styled attributes and records each star's left offset in points. onMeasure later resizes the
 * stars to share the parent width and recomputes those offsets. calculateStar maps a touch x to a
 * star count through points, and refresh swaps lit and unlit drawables, with separate images for
 * the first and last star. Listeners hear each change during a drag and the final value on
 * release.
 */
package com.ixvizo.eu.privateSystem.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class StarRatingView extends LinearLayout {

    // 自定义属性值
    private Drawable on;//选中
    private Drawable off;//不选中
    private Drawable half;//半选中
    private Drawable left_on;//左选中
    private Drawable left_off;//左不选中
    private Drawable right_on;//右选中
    private Drawable right_off;//右不选中
    private int mNumbers;//星星个数
    private float padding;//星星之间的内边距
    private boolean ratable;//是否可以评分

    // 其他变量
    private float starWidth;//星星图片的宽度
    private float startHeight;//星星图片的高度
    private float progressWidth;
    private float halfStarWidth;
    /**
     * Left edge of each star, measured from the start of the content area: points[0] is 0 and
     * points[i] is i * (starWidth + padding). calculateStar relies on these values rising in
     * order.
     */
    private float[] points;
    private List<ImageView> list;
    private int paddingLeft;
    private int progress;
    /**
     * Lowest rating a touch can produce; setProgress and setRate do not apply it.
     */
    private int minProgress;

    private OnRateChangeListener onRateChangeListener;

    public StarRatingView(Context context) {
        this(context, null);
    }

    public StarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by position in the StarRatingView styleable array, so these indices
        // must follow that array's order. Defaults are 5 stars, 10 for star width and height,
        // padding of a third of the width, and not ratable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StarRatingView);
        on = typedArray.getDrawable(11);
        off = typedArray.getDrawable(10);
        half = typedArray.getDrawable(9);
        left_on = typedArray.getDrawable(3);
        left_off = typedArray.getDrawable(2);
        right_on = typedArray.getDrawable(7);
        right_off = typedArray.getDrawable(6);
        ratable = typedArray.getBoolean(0, false);
        mNumbers = typedArray.getInt(4, 5);
        starWidth = typedArray.getDimension(8, 10);
        startHeight = typedArray.getDimension(1, 10);
        padding = typedArray.getDimension(5, starWidth / 3);
        paddingLeft = getPaddingLeft();
        list = new ArrayList<>();
        // 初始化点
        points = new float[mNumbers];

        // Width and height go through dp2px only after padding took its default, so the default
        // padding is a third of the raw, unconverted width.
        starWidth = LoadingDialog.dp2px(context, starWidth);
        startHeight = LoadingDialog.dp2px(context, startHeight);

        for (int i = 0; i < mNumbers; i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (starWidth), (int) (startHeight));
            if (i != 0) {
                // Only non-first stars get half the padding on each side, so neighbours sit about
                // padding apart. The int cast happens before the division, so a padding of 7 gives
                // 3 per side and a gap of 6.
                layoutParams.setMargins((int) padding / 2, 0, (int) padding / 2, 0);
                points[i] = i * starWidth + i * padding;
            }
            if (i == 0) {
                layoutParams.setMargins(0, 0, (int) padding / 2, 0);
                points[0] = 0;
            }
            imageView.setLayoutParams(layoutParams);
            // Stars start unlit, and the first and last use their own end images; with a single
            // star, left_off wins.
            if (i == 0) {
                imageView.setImageDrawable(left_off);
            } else if (i == mNumbers - 1) {
                imageView.setImageDrawable(right_off);
            } else {
                imageView.setImageDrawable(off);
            }
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            list.add(imageView);
            this.addView(list.get(i));
        }
        setOrientation(LinearLayout.HORIZONTAL);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Stars are stretched so the row fills the offered width: a parent of 330, 5 stars,
        // padding 10 and paddingLeft 0 give (330 - 40) / 5 = 58 per star and points 0, 68, 136,
        // 204, 272.
        float maxWidth = (parentWidth - (mNumbers - 1) * padding - paddingLeft) / mNumbers;
        starWidth = maxWidth;
        for (int i = 0; i < mNumbers; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (starWidth), (int) (startHeight));
            if (i != 0) {
                layoutParams.setMargins((int) padding / 2, 0, (int) padding / 2, 0);
                points[i] = i * starWidth + i * padding;
            }
            if (i == 0) {
                layoutParams.setMargins(0, 0, (int) padding / 2, 0);
                points[0] = 0;
            }
            list.get(i).setLayoutParams(layoutParams);
        }
    }

    /**
     * Lights the first progress stars and dims the rest, then detaches and re-adds every ImageView
     * in order. It does not store progress, so callers set that field. A progress of 0 or less
     * dims all stars; mNumbers or more lights all of them.
     */
    public void refresh(int progress) {
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            if (i < progress) {
                if (i == 0) {
                    list.get(i).setImageDrawable(left_on);
                } else if (i == mNumbers - 1) {
                    list.get(i).setImageDrawable(right_on);
                } else {
                    list.get(i).setImageDrawable(on);
                }

            } else {
                if (i == 0) {
                    list.get(i).setImageDrawable(left_off);
                } else if (i == mNumbers - 1) {
                    list.get(i).setImageDrawable(right_off);
                } else {
                    list.get(i).setImageDrawable(off);
                }
            }
            this.addView(list.get(i));
        }
    }

    /**
     * Redraws to rate and calls onRateChange only when the view is ratable and a listener is set,
     * so calls on a non-ratable view stay silent.
     */
    public void setRate(int rate) {
        refresh(rate);
        if (ratable && (onRateChangeListener != null)) {
            onRateChangeListener.onRateChange(rate);
        }
    }

    public void setOnRateChangeListener(OnRateChangeListener onRateChangeListener) {
        this.onRateChangeListener = onRateChangeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Non-ratable views keep default touch handling; ratable ones return true to keep
        // receiving the gesture. ACTION_DOWN changes nothing; the rating follows moves and the
        // release.
        if (!ratable) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                setRate(calculateStar(event.getX()));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release or cancel the listener gets onRateChange, then onStopTrackingTouch,
                // both with the star under the final x.
                setRate(calculateStar(event.getX()));
                refresh(calculateStar(event.getX()));
                if (ratable && (onRateChangeListener != null)) {
                    onRateChangeListener.onStopTrackingTouch(calculateStar(event.getX()));
                }
        }
        return true;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        refresh(progress);
    }

    public int getProgress() {
        return progress;
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
    }

    /**
     * Returns the index of the first star whose left edge lies right of x, which is how many stars
     * start at or before the touch, raised to at least minProgress. Past the last edge it returns
     * mNumbers. With points 0, 68, 136, an x of 80 gives 2. It also stores the result in progress.
     */
    private int calculateStar(float x) {
        // The touch x includes the left padding, while points are measured from the content start.
        float xPosition = x - paddingLeft;
        for (int i = 0; i < points.length; i++) {
            if (points[i] > xPosition) {
                progress = (i > minProgress) ? i : minProgress;
                return progress;
            }
        }
        progress = mNumbers;
        return progress;
    }


    public interface OnRateChangeListener {
        void onRateChange(int star);

        void onStopTrackingTouch(int star);
    }
}
