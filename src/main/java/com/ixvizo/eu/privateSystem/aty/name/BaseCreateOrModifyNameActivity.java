/*
 * Provides a shared screen with one name field and one confirm button for naming or renaming
 * something. initView inflates the layout and finds both views, so it must run before initData and
 * initEvent, which use them. initData puts an icon chosen by the subclass at the field's left and
 * caps input at NAME_MAX_LENGTH characters. It then fills the field with the subclass text, or
 * shows the subclass hint when that text is empty. A click rejects a trimmed name that contains
 * emoji; otherwise it calls the subclass complete().
 */
package com.ixvizo.eu.privateSystem.aty.name;

import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.renvinix.znlib.common.AppUtil;
import com.renvinix.znlib.common.MyToast;

public abstract class BaseCreateOrModifyNameActivity extends BaseEuActivity {

    /**
     * Protected so subclasses can change the button, for example its label, after initData has
     * run.
     */
    protected Button completeBtn;
    private EditText nameEdt;

    /**
     * Enforced through a LengthFilter, so the user cannot type or paste more than 30 characters.
     */
    public static final int NAME_MAX_LENGTH = 30;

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
        Drawable drable = getResources().getDrawable(editDrawableLeftId());
        // setCompoundDrawables draws nothing for a drawable without bounds, so they are set to its
        // intrinsic minimum size.
        drable.setBounds(0, 0, drable.getMinimumWidth(), drable.getMinimumHeight());//设置边界
        nameEdt.setCompoundDrawables(drable, null, null, null);
        nameEdt.setFilters(new InputFilter[] {new InputFilter.LengthFilter(NAME_MAX_LENGTH)});
        // A null or empty editText() shows the hint instead of prefilling the field, which is why
        // the create screens return null.
        if (TextUtils.isEmpty(editText())){
            nameEdt.setHint(editHint());
        }else {
            nameEdt.setText(editText());
        }
    }

    @Override
    public void initEvent() {

        completeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs on the trimmed name; a name with emoji never reaches complete().
                if (AppUtil.containsEmoji(getName())){
                    MyToast.showShort(getString(R.string.tip_input_rightstring));
                    return;
                }
                complete();
            }
        });
    }

    /**
     * Leading and trailing spaces are removed, so "  Hall " gives "Hall" and an input of only
     * spaces gives "", which each subclass treats as not entered.
     */
    public String getName(){
        return nameEdt.getText().toString().trim();
    }

    protected abstract void complete();

    protected abstract int editDrawableLeftId();

    protected abstract String editHint();

    protected abstract String editText();

}
