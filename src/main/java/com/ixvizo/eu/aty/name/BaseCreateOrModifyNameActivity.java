/*
 * Provides a reusable single-field name screen: initView binds the edit box and completion button,
 * initData decorates and fills the box from the subclass hooks, and initEvent routes the button
 * through an emoji check to complete(). Because initData calls editHint() and editText(), a
 * subclass must set any field those hooks read before calling super.initData().
 */
package com.ixvizo.eu.aty.name;

import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.renvinix.znlib.common.AppUtil;
import com.renvinix.znlib.common.MyToast;

/**
 * 创建区域或者修改设备或区域名称
 */
public abstract class BaseCreateOrModifyNameActivity extends BaseEuActivity {
    /**
     * Protected so a subclass can relabel it after super.initData(), as the share-name screen
     * does.
     */
    protected Button completeBtn;
    private EditText nameEdt;
    /**
     * Limits typed input to 30 characters through the length filter installed in initData.
     */
    public final static int NAME_MAX_LENGTH = 30;

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_create_or_modify_name);
        nameEdt = (EditText) findViewById(R.id.create_or_modify_name_edt);
        completeBtn = (Button) findViewById(R.id.create_or_modify_complete_edt);
    }

    @Override
    public void initData() {
        super.initData();

        Drawable startDrawable = getResources().getDrawable(editDrawableLeftId());
        startDrawable.setBounds(0, 0,
                startDrawable.getMinimumWidth(), startDrawable.getMinimumHeight());
        nameEdt.setCompoundDrawables(startDrawable, null, null, null);
        nameEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(NAME_MAX_LENGTH)});

        // A null or empty editText() leaves the box blank with the hint shown; otherwise the text
        // is prefilled, so the modify screens open on the current name.
        if (TextUtils.isEmpty(editText()))
            nameEdt.setHint(editHint());
        else
            nameEdt.setText(editText());
    }

    /**
     * 编辑框hint文字（其中修改的话以名称作为hint），此方法就是解决这个问题的
     *
     * @return 设置提示文字
     */
    protected abstract String editHint();

    /**
     * 编辑框文字
     */
    protected abstract String editText();

    /**
     * 左边图标资源id
     *
     * @return 设置提示图标
     */
    protected abstract int editDrawableLeftId();


    @Override
    public void initEvent() {
        completeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // complete() runs only when the trimmed name contains no emoji; otherwise a toast
                // asks for valid input.
                if (AppUtil.containsEmoji(BaseCreateOrModifyNameActivity.this.getName())) {
                    MyToast.showShort(getString(R.string.tip_input_rightstring));
                } else
                    complete();
            }
        });
    }

    /**
     * 点击完成
     */
    protected abstract void complete();

    /**
     * Trimmed, so input of only spaces comes back empty and each subclass treats it as missing.
     */
    public String getName() {
        return nameEdt.getText().toString().trim();
    }
}
