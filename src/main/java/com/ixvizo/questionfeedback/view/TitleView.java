/*
 * Custom title bar that inflates R.layout.title_view. It fills in a centre title, a subtitle, left
 * and right button slots, an optional device-count badge and a progress bar. Styled attributes
 * supply the title text, the bar background and the title colour at construction. Left and right
 * buttons are created on demand as TitleItem buttons, which paint a rounded background that
 * changes while pressed. Each setter empties its slot before adding, so a slot holds one item at a
 * time. A null listener on the left or right button makes the button finish the hosting Activity.
 */
package com.ixvizo.questionfeedback.view;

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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvizo.questionfeedback.R;

/**
 * 标题栏
 */
public class TitleView extends FrameLayout {

    /**
     * Kept for building the buttons and badge, and cast to Activity by the default click listener.
     */
    private Context mContext;
    private int mBgColor;
    private int mTextColor;
    private String mTitleStr;
    private TextView mTitle;
    private TextView mContent;
    private LinearLayout mLeftContainer;
    private LinearLayout mRightContainer;
    private LinearLayout mNoRoomContainer;
    private ProgressBar mProgressBar;
    private int fontSize = 16;
    /**
     * Text size in sp for the left and right buttons.
     */
    private int leftAndRightFontSize = 12;
    /**
     * As an ARGB int, -1 is 0xFFFFFFFF, so button text is opaque white.
     */
    private int fontColor = -1;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.title_view, this);

        mLeftContainer = (LinearLayout) findViewById(R.id.left_btn);
        mRightContainer = (LinearLayout) findViewById(R.id.right_btn);
        mNoRoomContainer=(LinearLayout) findViewById(R.id.no_room_btn);
        mTitle = (TextView) findViewById(R.id.title_text);
        mContent =  (TextView) findViewById(R.id.title_content);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // The title starts hidden, but the setTitle call below makes it visible even when no title
        // attribute is given.
        mTitle.setVisibility(INVISIBLE);

        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.TitleView, defStyleAttr, 0);

        // The fallback colours apply when the attribute is absent. The TypedArray is recycled
        // right after reading, before the values are applied.
        mTitleStr = a.getString(R.styleable.TitleView_text_title);
        mBgColor = a.getColor(R.styleable.TitleView_bg_color,0xFFA7000B);
        mTextColor = a.getColor(R.styleable.TitleView_text_color, 0xffffffff);
        a.recycle();
        setTitle(mTitleStr);
        findViewById(R.id.container).setBackgroundColor(mBgColor);
        mTitle.setTextColor(mTextColor);
        // The 15sp title size is fixed here and is not read from attributes.
        mTitle.setTextSize(15);
        // An elevation of 3dp plus a translationZ of 5dp raises the bar 8dp in total, which casts
        // its shadow over the content below.
        setElevation(dip2px(3));
        setTranslationZ(dip2px(5));
    }


    /**
     * backgroundId is either a drawable resource id or a DRAWABLE ordinal. DEFAULT (1) is replaced
     * by R.drawable.back. NONE (0) or -1 leaves the button transparent.
     */
    public void setLeftButton(String txt, int backgroundId, OnClickListener listener) {
        TitleItem btn = new TitleItem(mContext);
        btn.setEllipsize(TextUtils.TruncateAt.END);
        btn.setTextSize(leftAndRightFontSize);
        btn.setText(txt);
        btn.setTextColor(fontColor);
        btn.setPadding(0, 0, 0, 0);
        if(listener == null) {
            // The default action closes the screen and assumes the view's context is an Activity.
            // Any other context fails the cast on click.
            listener  = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity)mContext).finish();
                }
            };
        }
        btn.setOnClickListener(listener);
        // Passing DRAWABLE.DEFAULT.ordinal(), which is 1, becomes R.drawable.back, so the next
        // check applies that resource.
        if(backgroundId == DRAWABLE.DEFAULT.ordinal()) {
            backgroundId = R.drawable.back;
        }
        btn.setLayoutParams(getLeftLinearLayoutLayoutParams());
        if (backgroundId != DRAWABLE.NONE.ordinal() && backgroundId != -1) {
            btn.setBackgroundResource(backgroundId);
        } else {
            btn.setBackgroundColor(Color.TRANSPARENT);
        }
        // Emptying the slot first keeps at most one button in it across repeated calls.
        mLeftContainer.removeAllViews();
        mLeftContainer.addView(btn);
    }
    public void hiddenLeftButton(){
        mLeftContainer.setVisibility(View.INVISIBLE);
    }
    public void showLeftButton(){
        mLeftContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Behaves like hiddenLeftButton: the slot becomes invisible but keeps its views and its layout
     * space.
     */
    public void removeLeftButton(){
        mLeftContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Unlike the left side, the width depends on the background. A drawable gets the 50dp icon
     * layout, and a transparent text button gets 80dp.
     */
    public void setRightButton(String txt, int backgroundId, OnClickListener listener) {
        TitleItem btn = new TitleItem(mContext);
        btn.setEllipsize(TextUtils.TruncateAt.END);
        btn.setTextSize(leftAndRightFontSize);
        btn.setText(txt);
        btn.setPadding(0, 0, 0, 0);
        btn.setTextColor(fontColor);
        if(listener == null) {
            listener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity)mContext).finish();
                }
            };
        }
        btn.setOnClickListener(listener);
        if(backgroundId == DRAWABLE.DEFAULT.ordinal()) {
            backgroundId = R.drawable.back;
        }
        mRightContainer.removeAllViews();
        if (backgroundId != DRAWABLE.NONE.ordinal() && backgroundId != -1) {
            btn.setBackgroundResource(backgroundId);
            mRightContainer.addView(btn, getRightLinearLayoutLayoutParamsIcon());
        } else {
            btn.setBackgroundColor(Color.TRANSPARENT);
            mRightContainer.addView(btn, getRightLinearLayoutLayoutParams());
        }
    }

    /**
     * Rebuilds the badge on each call: an 18dp icon followed by the count text. The container is
     * made visible, and the click listener goes on the whole container rather than its children.
     */
    public void setNoRoomBtn(String noRoomDeviceNumber, int pickBtnId, int backgroundId, OnClickListener listener){
        ImageView mPickBtn = new ImageView(mContext);
        mPickBtn.setImageResource(pickBtnId);
        mPickBtn.setScaleType(ImageView.ScaleType.FIT_XY);
        TextView mNoRoomDeviceNumber=new TextView(mContext);
        mNoRoomDeviceNumber.setText(noRoomDeviceNumber);
        mNoRoomDeviceNumber.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mNoRoomDeviceNumber.setTextColor(mContext.getResources().getColor(R.color.white));
        mNoRoomContainer.setVisibility(View.VISIBLE);
        mNoRoomContainer.removeAllViews();
        mNoRoomContainer.setBackgroundResource(backgroundId);
        mNoRoomContainer.addView(mPickBtn,getNoRoomIconLinearLayoutLayoutParams());
        mNoRoomContainer.addView(mNoRoomDeviceNumber,getNoRoomDeviceCountLinearLayoutLayoutParams());
        mNoRoomContainer.setOnClickListener(listener);
    }

    public void hiddenRightButton(){
        mRightContainer.setVisibility(View.INVISIBLE);
    }
    public void showRightButton(){
        mRightContainer.setVisibility(View.VISIBLE);
    }
    /**
     * The right slot is only made invisible, so its button stays in place for showRightButton.
     */
    public void removeRightButton(){
        mRightContainer.setVisibility(View.INVISIBLE);
    }

    public void showProgressBar(){
        mProgressBar.setVisibility(VISIBLE);
    }
    public void hideProgressBar(){
        // GONE releases the bar's layout space, whereas the hide methods for the button slots use
        // INVISIBLE.
        mProgressBar.setVisibility(GONE);
    }

    /**
     * 50 by 40 dp with 6dp side margins, the same size as the right icon layout.
     */
    private LinearLayout.LayoutParams getLeftLinearLayoutLayoutParams() {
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
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = dip2px(4);
        params.rightMargin = dip2px(10);
        return params;
    }

    public void setTitle(String text) {
        // Every call makes the title visible, including one with null text.
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(text);
    }

    public void setTitle(int resId) {
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(resId);
    }

    public void setContent(String text) {
        mContent.setVisibility(View.VISIBLE);
        mContent.setText(text);
    }


    public interface OnLeftButtonClickListener {
        void onClick(View v);
    }

    public interface OnRightButtonClickListener {
        void onClick(View v);
    }

    /**
     * Converts dp to pixels and rounds. At density 2.75, 3dp gives 3*2.75+0.5 = 8.75, which the
     * cast truncates to 8.
     */
    public int dip2px(float dpVal) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpVal * scale + 0.5f);
    }

    /**
     * Button that paints its own rounded rectangle before the standard drawing. isDown holds the
     * press state that decides the rectangle's colour.
     */
    private class TitleItem extends Button {
        private Paint mPaint;
        private boolean isDown = false;

        public TitleItem(Context context) {
            super(context);
            mPaint = new Paint();
        }

        @Override
        public void draw(Canvas canvas) {
            // The rectangle is drawn before super.draw, so the button's own background and text
            // land on top of it. With a transparent background the rounded rectangle shows
            // through.
            if (isDown) {
                canvas.save();
                mPaint.setColor(Color.parseColor("#88f3f3f3"));
                canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), dip2px(5), dip2px(5), mPaint);//绘制圆角矩形
                canvas.restore();
            } else {
                canvas.save();
                mPaint.setColor(getResources().getColor(R.color.main_color));
                canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), dip2px(5), dip2px(5), mPaint);//绘制圆角矩形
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
                // The 200 ms delayed redraw keeps the pressed colour visible briefly after
                // release.
                case MotionEvent.ACTION_UP:
                    isDown = false;
                    postInvalidateDelayed(200);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    isDown = false;
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moving more than 30 px outside the view drops the pressed colour straight
                    // away, even though the finger is still down.
                    if (!pointInView_2((int) event.getX(), (int) event.getY(), 30)) {
                        isDown = false;
                        postInvalidateDelayed(0);
                    }
                    break;
            }
            // Every event still reaches Button, so click listeners fire as usual.
            return super.onTouchEvent(event);
        }

        //判断指定坐标是否位于当前View区域
        private boolean pointInView_2(float localX, float localY, float slop) {
            // Coordinates are local to the view, so the accepted range runs from -slop to the size
            // plus slop. For a view 100 px wide with slop 30, x from -30 up to but not including
            // 130 counts as inside.
            return localX >= -slop && localY >= -slop && localX < ((getRight() - getLeft()) + slop) &&
                    localY < ((getBottom() - getTop()) + slop);
        }
    }

    /**
     * Marker values that the button setters compare by ordinal against backgroundId: NONE is 0 and
     * DEFAULT is 1.
     */
    public enum DRAWABLE {
        NONE,
        DEFAULT
    }
}
