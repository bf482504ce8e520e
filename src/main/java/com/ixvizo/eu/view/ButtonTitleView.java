/*
 * Builds a title row from an inflated layout holding a name label, an edit icon and an open/close
 * icon, and forwards taps on the two icons to one ClickListener. The label text comes from the
 * first styleable attribute when it is set, or later from setChName, and the right icon's image is
 * swapped through setRightImageRes. Each callback passes this view's own id, so one listener can
 * serve several title rows.
 */
package com.ixvizo.eu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvizo.eu.R;

public class ButtonTitleView extends RelativeLayout implements View.OnClickListener{
    private TextView mTvChName;
    private ImageView mIvEdit;
    private ImageView mIvOpenCLose;
    private ClickListener clickListener;

    public ButtonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ButtonTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }
    /**
     * Inflates into this layout itself, so the found children belong to this view. Only the two
     * icons get this as click handler; the name label is made clickable but gets no handler here.
     */
    private void initView(Context context, AttributeSet attrs) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_button_title, this);
        mTvChName = (TextView) view.findViewById(R.id.tv_ch_name);
        mTvChName.setClickable(true);
        mIvEdit = (ImageView) view.findViewById(R.id.iv_edit);
        mIvEdit.setClickable(true);
        mIvOpenCLose = (ImageView) view.findViewById(R.id.iv_open_close);

        mIvEdit.setOnClickListener(this);

        mIvOpenCLose.setClickable(true);
        mIvOpenCLose.setOnClickListener(this);
        //读取属性集合
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ButtonTitleView);
        //获取属性
        int nameRes = array.getResourceId(0, -1);
        //属性值读取后不再使用，回收资源
        array.recycle();
        // -1 is the default passed to getResourceId, so the label keeps the layout's own text when
        // no name attribute is given.
        if (nameRes != -1) {
            mTvChName.setText(nameRes);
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

    public void setRightImageRes(int res) {
        mIvOpenCLose.setImageResource(res);
    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    public interface ClickListener {
        void onEditNameClick(int id);

        void onFoldOpenClick(int id);
    }
}
