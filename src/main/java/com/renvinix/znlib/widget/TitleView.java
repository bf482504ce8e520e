/*
 * Provides a top bar view that inflates its layout into itself and then fills its left, right and
 * extra containers with views built on demand. The three-argument constructor, to which the other
 * two delegate, reads the title, background color and text color from XML attributes and applies
 * them. setLeftButton and setRightButton each replace their container's contents with a new
 * TitleItem. A TitleItem is a Button that paints a rounded, translucent highlight while a finger
 * is down on it. When no listener is given, a tap finishes the host Activity. Sizes and margins
 * are given in dp and converted to pixels through dip2px, which uses the display density.
 */
package com.renvinix.znlib.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvinix.znlib.R;
import com.renvinix.znlib.common.MyLogger;

/**
 * The widget defining the app top bar, with optional left and right buttons,
 * a title text, a content text and a progress bar. The title text, background
 * color and text color can be set with XML attributes.
 */
public class TitleView extends FrameLayout {

    /**
     * Button element of the title bar that draws a highlight while pressed.
     */
    private class TitleItem extends Button {
        private Paint mPaint;
        /**
         * onTouchEvent sets this flag and draw reads it to decide whether to paint the pressed
         * highlight.
         */
        private boolean isDown = false;

        public TitleItem(Context context) {
            super(context);
            mPaint = new Paint();
        }

        @Override
        public void draw(Canvas canvas) {
            // The highlight is painted before super.draw, so the button's own background and text
            // are drawn on top of it. Its corners have a 5 dp radius.
            if (isDown) {
                canvas.save();
                mPaint.setColor(Color.parseColor("#88f3f3f3"));
                canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), dip2px(5), dip2px(5), mPaint);
                canvas.restore();
            }
            super.draw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDown = true;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                event.getX();
                // The 30 px slop lets the finger drift slightly outside the bounds before the
                // highlight clears. Once the finger leaves that area, the highlight clears
                // immediately with a zero delay.
                if (!pointInView_2((int) event.getX(), (int) event.getY(), 30)) {
                    isDown = false;
                    postInvalidateDelayed(0);
                }
                break;
            case MotionEvent.ACTION_UP:
                isDown = false;
                // Delaying the redraw by 200 ms keeps the highlight on screen briefly after
                // release, unless something else redraws the view first.
                postInvalidateDelayed(200);
                break;
            }
            // Click handling is still left to Button, so listeners fire on top of the highlight
            // logic.
            return super.onTouchEvent(event);
        }

        /**
         * The bounds are local to the view and widened by the slop on every side. For example,
         * with a width of 100, a height of 40 and a slop of 30, x must lie in [-30, 130) and y in
         * [-30, 70).
         */
        private boolean pointInView_2(float localX, float localY, float slop) {
            return localX >= -slop && localY >= -slop && localX < ((getRight() - getLeft()) + slop)
                    && localY < ((getBottom() - getTop()) + slop);
        }
    }

    public interface OnRightButtonClickListener {
        void onClick(View v);
    }

    /**
     * 回调接口
     */
    public interface OnLeftButtonClickListener {
        void onClick(View v);
    }

    /**
     * ICON Type
     */
    public enum DRAWABLE {
        /**
         * The resid arguments are compared against these ordinals, so NONE means 0 and DEFAULT
         * means 1.
         */
        NONE, DEFAULT
    }

    private Context mContext;

    private int fontSize = 16;
    /**
     * setTextSize(float) treats this value as sp.
     */
    private int leftAndRightFontSize = 12;

    /* Title Bar element text color */
    private int fontColor = Color.WHITE;
    private TextView mTitle;
    private TextView mContent;
    private LinearLayout mLeftContainer;

    private LinearLayout mRightContainer;

    private LinearLayout mNoRoomContainer;

    private ProgressBar mProgressBar;
    private MyLogger logger = MyLogger.getLogger("TitleView");

    public void setLeftButton(String text, int resid, OnClickListener listener) {
        TitleItem leftText = new TitleItem(mContext);
        leftText.setEllipsize(TextUtils.TruncateAt.END);
        leftText.setTextSize(leftAndRightFontSize);
        leftText.setText(text);
        leftText.setTextColor(fontColor);
        leftText.setPadding(0, 0, 0, 0);
        // If no listener is given, the default one casts mContext to Activity and finishes it, so
        // the bar acts as a back button.
        if (null == listener) {
            listener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) mContext).finish();
                }
            };
        }
        leftText.setOnClickListener(listener);
        // resid 1 (DEFAULT) becomes the back drawable, while 0 (NONE) or -1 leaves a transparent
        // background. Any other value is used as a drawable resource.
        if (resid == DRAWABLE.DEFAULT.ordinal()) {
            resid = R.drawable.back;
        }
        LinearLayout.LayoutParams layoutParams = getLeftLinearLayoutLayoutParams();
        leftText.setLayoutParams(layoutParams);
        if (resid != DRAWABLE.NONE.ordinal() && resid != -1) {
            leftText.setBackgroundResource(resid);
        } else {
            leftText.setBackgroundColor(Color.TRANSPARENT);
        }
        // The container is cleared first, so repeated calls replace the button instead of stacking
        // a new one.
        mLeftContainer.removeAllViews();
        mLeftContainer.addView(leftText);
    }

    public void hiddenLeftButton() {
        // INVISIBLE keeps the container's space in the layout, unlike GONE.
        mLeftContainer.setVisibility(INVISIBLE);
    }

    public void showLeftButton() {
        mLeftContainer.setVisibility(VISIBLE);
    }

    public void removeLeftButton() {
        mLeftContainer.setVisibility(INVISIBLE);
    }

    public void setRightButton(String text, int resid, OnClickListener listener) {
        TitleItem rightText = new TitleItem(mContext);
        rightText.setEllipsize(TextUtils.TruncateAt.END);
        rightText.setTextSize(leftAndRightFontSize);
        rightText.setText(text);
        rightText.setPadding(0, 0, 0, 0);
        rightText.setTextColor(fontColor);
        if (null == listener) {
            listener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) mContext).finish();
                }
            };
        }
        rightText.setOnClickListener(listener);
        if (resid == DRAWABLE.DEFAULT.ordinal()) {
            resid = R.drawable.back;
        }
        // A right button with an icon gets a width of 50 dp, while a text-only button gets 80 dp
        // so that longer labels fit.
        mRightContainer.removeAllViews();
        if (resid != DRAWABLE.NONE.ordinal() && resid != -1) {
            rightText.setBackgroundResource(resid);
            mRightContainer.addView(rightText, getRightLinearLayoutLayoutParamsIcon());
        } else {
            rightText.setBackgroundColor(Color.TRANSPARENT);
            mRightContainer.addView(rightText, getRightLinearLayoutLayoutParams());
        }
    }

    public void setNoRoomBtn(String text, int deviceIconRes, int noRoomBackGroundRes, OnClickListener
            listener) {
        ImageView deviceIcon = new ImageView(mContext);
        deviceIcon.setImageResource(deviceIconRes);
        deviceIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        TextView noRoomDeviceCount = new TextView(mContext);
        noRoomDeviceCount.setText(text);
        noRoomDeviceCount.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        noRoomDeviceCount.setTextColor(mContext.getResources().getColor(R.color.white));

        // The container is revealed and rebuilt on every call. The 18 dp icon comes first,
        // followed by the right-aligned text, and the whole container receives the click listener.
        mNoRoomContainer.setVisibility(VISIBLE);
        mNoRoomContainer.removeAllViews();
        mNoRoomContainer.setBackgroundResource(noRoomBackGroundRes);
        mNoRoomContainer.addView(deviceIcon, getNoRoomIconLinearLayoutLayoutParams());
        mNoRoomContainer.addView(noRoomDeviceCount, getNoRoomDeviceCountLinearLayoutLayoutParams());
        mNoRoomContainer.setOnClickListener(listener);
    }

    public void hiddenRightButton() {
        mRightContainer.setVisibility(INVISIBLE);
    }

    public void showRightButton() {
        mRightContainer.setVisibility(VISIBLE);
    }

    public void removeRightButton() {
        mRightContainer.setVisibility(INVISIBLE);
    }

    public void showProgressBar() {
        mProgressBar.setVisibility(VISIBLE);
    }

    public void hideProgressBar() {
        mProgressBar.setVisibility(GONE);
    }

    private LinearLayout.LayoutParams getLeftLinearLayoutLayoutParams() {
        // The left button uses a fixed area of 50 x 40 dp, with 6 dp margins on each side.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(50), dip2px(40));
        params.leftMargin = dip2px(6);
        params.rightMargin = dip2px(6);
        return params;
    }

    private LinearLayout.LayoutParams getRightLinearLayoutLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(80), dip2px(40));
        params.leftMargin = dip2px(6);
        params.rightMargin = dip2px(6);
        return params;
    }

    private LinearLayout.LayoutParams getRightLinearLayoutLayoutParamsIcon() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(50), dip2px(40));
        params.leftMargin = dip2px(6);
        params.rightMargin = dip2px(6);
        return params;
    }

    private LinearLayout.LayoutParams getNoRoomIconLinearLayoutLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(18), dip2px(18));
        params.leftMargin = dip2px(10);
        params.rightMargin = dip2px(6);
        return params;
    }

    private LinearLayout.LayoutParams getNoRoomDeviceCountLinearLayoutLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = dip2px(4);
        params.rightMargin = dip2px(10);
        return params;
    }

    private String mTitleStr;
    private int mBgColor;
    private int mTextColor;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.title_view, this);

        mLeftContainer = (LinearLayout) this.findViewById(R.id.left_btn);
        mRightContainer = (LinearLayout) this.findViewById(R.id.right_btn);
        mNoRoomContainer = (LinearLayout) this.findViewById(R.id.no_room_btn);
        mTitle = (TextView) this.findViewById(R.id.title_text);
        mContent = (TextView) this.findViewById(R.id.title_content);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // The title stays hidden until setTitle is called; the constructor calls it a few lines
        // below.
        mTitle.setVisibility(View.INVISIBLE);

        // When attrs is null, as with the one-argument constructor, the lookups below return their
        // default values.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView, defStyle, 0);
        mTitleStr = a.getString(R.styleable.TitleView_text_title);
        // Without the attributes the bar is opaque red and the title white.
        mBgColor = a.getColor(R.styleable.TitleView_bg_color, 0xFFA7000B);
        mTextColor = a.getColor(R.styleable.TitleView_text_color, 0xFFFFFFFF);
        a.recycle();

        // setTitle makes the title visible even when the attribute is absent and the text is null.
        setTitle(mTitleStr);
        findViewById(R.id.container).setBackgroundColor(mBgColor);
        mTitle.setTextColor(mTextColor);
        // 设置字体大小同一规格
        mTitle.setTextSize(15);

        // 图层显示，并且增加阴影效果
        setElevation(dip2px(3));
        setTranslationZ(dip2px(5));

    }

    /**
     * Both setTitle overloads make the title visible before setting its text.
     */
    public void setTitle(String title) {
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(title);
    }

    public void setTitle(int stringId) {
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(stringId);
    }

    /**
     * The content line is shown only once content text is set.
     */
    public void setContent(String content) {
        mContent.setVisibility(View.VISIBLE);
        mContent.setText(content);
    }

    public int dip2px(float dpValue) {
        float scale = this.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 5 dp at density
        // 2.0 gives 10.5, which truncates to 10, and 3 dp at density 1.5 gives 5.0, which is 5.
        return (int) (dpValue * scale + 0.5f);
    }


}
