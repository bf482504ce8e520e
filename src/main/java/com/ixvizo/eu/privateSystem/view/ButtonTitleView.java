/*
 * A title bar made of a name label plus edit and fold/open icons. Taps on the two icons go to a
 * ClickListener together with this view's own id, not the icon's, so one listener can serve
 * several title bars and tell them apart. The name comes from the first styleable attribute or
 * from setChName.
 */
package com.ixvizo.eu.privateSystem.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvizo.eu.R;

public class ButtonTitleView extends RelativeLayout implements View.OnClickListener {
    private TextView mTvChName;
    private ImageView mIvEdit, mIvOpenCLose;
    /**
     * This is optional, and clicks are dropped while it is null.
     */
    private ClickListener clickListener;

    public ButtonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ButtonTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View inflate = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_button_title, this);
        mTvChName = inflate.findViewById(R.id.tv_ch_name);
        // The label is clickable but has no listener, so it takes taps on itself without any
        // callback.
        mTvChName.setClickable(true);
        mIvEdit = inflate.findViewById(R.id.iv_edit);
        mIvEdit.setClickable(true);
        mIvOpenCLose = inflate.findViewById(R.id.iv_open_close);

        mIvEdit.setOnClickListener(this);
        mIvOpenCLose.setClickable(true);
        mIvOpenCLose.setOnClickListener(this);

        // 初始化自定义属性
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ButtonTitleView);
        // This is index 0 of the ButtonTitleView styleable. The value -1 means the attribute is
        // unset, and the layout's own text is left in place.
        int chNameId = typedArray.getResourceId(0, -1);
        typedArray.recycle();
        if (chNameId != -1) {
            mTvChName.setText(chNameId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_edit) {
            if (clickListener != null) {
                clickListener.onEditNameClick(getId());
            }
        } else if (v.getId() == R.id.iv_open_close) {
            if (clickListener != null) {
                clickListener.onFoldOpenClick(getId());
            }
        }
    }

    public void setChName(String name) {
        mTvChName.setText(name);
    }

    /**
     * Sets the image of the fold/open icon, for instance to show the current folded state.
     */
    public void setRightImageRes(int rightImage) {
        mIvOpenCLose.setImageResource(rightImage);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Both callbacks receive the id of the ButtonTitleView that was tapped.
     */
    public interface ClickListener {

        void onFoldOpenClick(int id);

        void onEditNameClick(int id);
    }
}
