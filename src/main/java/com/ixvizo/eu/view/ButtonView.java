/*
 * Wraps an inflated button layout with a name, a function label, a status dot, an edit button and
 * a checkbox, and reports presses to a ClickListener tagged with this view's id. Plain clicks go
 * through onClick, while a touch listener on the inner container tracks press time to tell short
 * presses from long ones. Attributes at styleable indexes 0 to 2 set the name, whether the edit
 * button shows and whether the dot shows. The scene methods trade the checkbox and the edit button
 * against each other.
 */
package com.ixvizo.eu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvizo.eu.R;

public class ButtonView extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = ButtonView.class.getSimpleName();
    private TextView mTvName;
    private Button mBtEdit;
    private View mViewDot;
    private TextView mTvFun;


    private ClickListener clickListener;
    private CheckBox mCb;
    /**
     * Guards onLongClickStart so it fires at most once per gesture; it is reset on each
     * ACTION_DOWN.
     */
    private boolean longClickCalled;
    /**
     * Time of the last ACTION_DOWN in milliseconds; MOVE events compare against it with a 500 ms
     * threshold.
     */
    private long timeDown;
    private long timeMove;

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Set once a long press is detected, and read on UP and CANCEL to choose between
     * onLongClickEnd and onMainClick.
     */
    private boolean isLongClick;

    private void initView(Context context, AttributeSet attrs) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_button_view, this);
        mViewDot = view.findViewById(R.id.view_dot);
        mTvName = (TextView) view.findViewById(R.id.tv_bt_name);
        mTvFun = (TextView) view.findViewById(R.id.tv_fun);
        mBtEdit = (Button) view.findViewById(R.id.bt_edit_scene);
        mCb = (CheckBox) findViewById(R.id.cb_dim_eight);

        mBtEdit.setOnClickListener(this);
        setOnClickListener(this);
        // A long press is recognised only on a MOVE event more than 500 ms after DOWN. For
        // example, DOWN at 1000 and MOVE at 1600 starts it, and UP then ends it, while an UP with
        // no such MOVE reports a main click. Returning false leaves each event unconsumed by this
        // listener.
        findViewById(R.id.rl_bv_container).setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        Log.d(TAG, "onTouch end up");
                        if (isLongClick) {
                            Log.d(TAG, "onTouch end up long click end");
                            clickListener.onLongClickEnd(getId());
                        } else {
                            Log.d(TAG, "onTouch 回调click");
                            clickListener.onMainClick(getId());
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        timeMove = System.currentTimeMillis();
                        if (timeMove - timeDown > 500) {
                            isLongClick = true;
                            if (!longClickCalled) {
                                longClickCalled = true;
                                Log.d(TAG, "onTouch LongClick start");
                                clickListener.onLongClickStart(getId());
                            }
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        timeDown = System.currentTimeMillis();
                        isLongClick = false;
                        longClickCalled = false;
                        Log.d(TAG, "onTouch down");
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        Log.d(TAG, "onTouch end cancel");
                        if (isLongClick) {
                            Log.d(TAG, "onTouch end cancel long click end");
                            clickListener.onLongClickEnd(getId());
                        }
                        break;
                }
                return false;
            }
        });

        //读取属性集合
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ButtonView);
        //获取属性
        int nameRes = array.getResourceId(0, -1);
        // Both flags default to true, so the edit button and the dot stay visible unless an
        // attribute turns them off.
        boolean canEdit = array.getBoolean(1, true);
        boolean dotShow = array.getBoolean(2, true);
        //属性值读取后不再使用，回收资源
        array.recycle();
        // -1 marks a missing name attribute, in which case the short_press string is shown
        // instead.
        if (nameRes != -1) {
            mTvName.setText(nameRes);
        } else {
            mTvName.setText(R.string.short_press);
        }
        if (!canEdit) {
            mBtEdit.setVisibility(GONE);
        }
        if (!dotShow) {
            mViewDot.setVisibility(GONE);
        }
    }

    public void setEditVisibility(int visibility) {
        mBtEdit.setVisibility(visibility);
    }

    public int getEditVisibility() {
        return mBtEdit.getVisibility();
    }

    public void setDotBackgroundResource(int res) {
        mViewDot.setBackgroundResource(res);
    }

    public void setBtName(String name) {
        mTvName.setText(name);
    }

    public void setBtFun(String fun) {
        mTvFun.setText(fun);
    }

    /**
     * setCheckNotVisible runs first and makes the edit button visible, then the edit button is
     * hidden, so both the checkbox and the edit button end up GONE. Reversing the order would
     * leave the edit button visible.
     */
    public void noSceneMode() {
        setCheckNotVisible();
        setEditVisibility(GONE);
    }

    public void setCheckVisible() {
        mCb.setVisibility(VISIBLE);
        mBtEdit.setVisibility(GONE);
    }

    public void setCheckNotVisible() {
        mCb.setVisibility(GONE);
        mBtEdit.setVisibility(VISIBLE);
    }

    public void setChecked(boolean checked) {
        mCb.setChecked(checked);
    }

    /**
     * A hidden checkbox counts as unchecked even if its checked state is true.
     */
    public boolean getChecked() {
        return mCb.getVisibility() == VISIBLE && mCb.isChecked();
    }

    /**
     * Only shows the edit button; the checkbox visibility is left as it is.
     */
    public void sceneMode() {
        setEditVisibility(VISIBLE);
    }

    public ClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Handles both the edit button and this view itself. Any id other than the edit button is
     * reported as a main click.
     */
    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            if (v.getId() == R.id.bt_edit_scene) {
                clickListener.onEdit(getId());
            } else {
                clickListener.onMainClick(getId());
            }
        }
    }

    public interface ClickListener {
        void onEdit(int id);

        void onMainClick(int id);

        void onLongClickStart(int id);

        void onLongClickEnd(int id);
    }
}
