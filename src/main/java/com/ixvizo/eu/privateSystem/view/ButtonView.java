/*
 * A compound button with a name, a function text, an edit button, a dot and a checkbox. A touch
 * listener on the inner container times each press to tell a short press from a long press: it
 * reports onMainClick for a short press, and onLongClickStart and onLongClickEnd around a long
 * one. Taps on the edit button go to onEdit. The scene and check modes switch between showing the
 * checkbox and showing the edit button. Every callback carries this view's id.
 */
package com.ixvizo.eu.privateSystem.view;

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
    private TextView mTvFun;
    private Button mBtEdit;
    private CheckBox mCb;
    private View mViewDot;
    /**
     * The touch listener calls this without a null check, so set it before the container can
     * receive touches. onClick does check for null.
     */
    private ClickListener clickListener;

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * timeDown is set on ACTION_DOWN and timeMove on each ACTION_MOVE. They are compared only
     * against each other.
     */
    private long timeDown, timeMove;
    /**
     * isLongClick marks a press that has passed 500 ms. longClickCalled makes onLongClickStart
     * fire only once per press.
     */
    private boolean isLongClick;
    private boolean longClickCalled;

    private void initView(Context context, AttributeSet attrs) {
        View inflate = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_button_view, this);
        mViewDot = inflate.findViewById(R.id.view_dot);
        mTvName = inflate.findViewById(R.id.tv_bt_name);

        mTvFun = inflate.findViewById(R.id.tv_fun);
        mBtEdit = inflate.findViewById(R.id.bt_edit_scene);
        // This finds the checkbox in the layout just inflated into this view.
        mCb = findViewById(R.id.cb_dim_eight);


        mBtEdit.setOnClickListener(this);
        // Clicks on the view as a whole also reach onClick, which reports onMainClick.
        setOnClickListener(this);

        findViewById(R.id.rl_bv_container).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        timeDown = System.currentTimeMillis();
                        isLongClick = false;
                        longClickCalled = false;
                        Log.d(TAG, "onTouch down");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        timeMove = System.currentTimeMillis();

                        // The check runs only on move events. For example, a down at 0 ms followed
                        // by a move at 620 ms starts a long press, and the later up then sends
                        // onLongClickEnd instead of onMainClick. If no move event arrives after
                        // 500 ms, the up still counts as a short press.
                        if (timeMove - timeDown > 500) {
                            isLongClick = true;
                            if (!longClickCalled) {
                                longClickCalled = true;
                                Log.d(TAG, "onTouch LongClick start");
                                clickListener.onLongClickStart(getId());
                            }
                        }
                        break;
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
                    // Cancelling ends a long press, but a short press that is cancelled sends no
                    // main click.
                    case MotionEvent.ACTION_CANCEL:
                        Log.d(TAG, "onTouch end cancel");
                        if (isLongClick) {
                            Log.d(TAG, "onTouch end cancel long click end");
                            clickListener.onLongClickEnd(getId());
                        }
                        break;
                }
                // Returning false leaves the event to the container's normal touch handling.
                return false;
            }
        });
        // 初始化自定义属性,名称和点阵颜色
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ButtonView);
        // Styleable indexes are 2 for the name resource, 0 for showing the edit button and 1 for
        // showing the dot. Both flags default to true. Without a name the short_press string is
        // shown.
        int btViewNameId = typedArray.getResourceId(2, -1);
        boolean isEnableEdit = typedArray.getBoolean(0, true);
        boolean isEnableDot = typedArray.getBoolean(1, true);
        typedArray.recycle();

        if (btViewNameId != -1) {
            mTvName.setText(btViewNameId);
        } else {
            mTvName.setText(R.string.short_press);
        }
        if (!isEnableEdit) {
            mBtEdit.setVisibility(View.GONE);
        }
        if (!isEnableDot) {
            mViewDot.setVisibility(View.GONE);
        }
    }

    public void setEditVisibility(int visibility) {
        mBtEdit.setVisibility(visibility);
    }

    public int getEditVisibility() {
        return mBtEdit.getVisibility();
    }

    public void setDotBackgroundResource(int resId) {
        mViewDot.setBackgroundResource(resId);
    }

    public void setBtName(String name) {
        mTvName.setText(name);
    }

    public void setBtFun(String btFun) {
        mTvFun.setText(btFun);
    }

    /**
     * The order matters: setCheckNotVisible shows the edit button, and the next call hides it
     * again, so both end up hidden.
     */
    public void noSceneMode() {
        setCheckNotVisible();
        setEditVisibility(View.GONE);
    }

    /**
     * The checkbox and the edit button take turns: showing one hides the other.
     */
    public void setCheckVisible() {
        mCb.setVisibility(View.VISIBLE);
        mBtEdit.setVisibility(View.GONE);
    }

    public void setCheckNotVisible() {
        mCb.setVisibility(View.GONE);
        mBtEdit.setVisibility(View.VISIBLE);
    }

    public void setChecked(boolean isChecked) {
        mCb.setChecked(isChecked);
    }

    /**
     * A hidden checkbox counts as unchecked, even if its stored state is checked.
     */
    public boolean getChecked() {
        return mCb.getVisibility() == View.VISIBLE && mCb.isChecked();
    }

    /**
     * Only the edit button is shown; the checkbox keeps its current visibility.
     */
    public void sceneMode() {
        setEditVisibility(View.VISIBLE);
    }

    public ClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // The edit button reports onEdit. Any other source, meaning the view itself, reports
            // onMainClick.
            if (v.getId() == R.id.bt_edit_scene) {
                clickListener.onEdit(getId());
            } else {
                clickListener.onMainClick(getId());
            }
        }
    }

    public interface ClickListener {

        void onLongClickEnd(int id);

        void onLongClickStart(int id);

        void onMainClick(int id);

        void onEdit(int id);
    }
}
