/*
 * Shared form for creating or transferring a manager account, with two email fields, a name field
 * capped at 30 characters and a done button. initData loads the existing managers. Pressing done
 * first checks the typed email against them and shows an error dialog on a match; otherwise it
 * hands off to the subclass's doneBtn. Subclasses validate the fields with judgeData, read the
 * trimmed values through the getters, and change the name hint with setView.
 */
package com.ixvizo.eu.aty;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.util.Validator;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Manager;
import com.renvinix.znlib.common.MyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 主授权账户相关界面父类
 */
public abstract class BaseCreateOrTransferManagerActivity extends BaseEuActivity {
    private EditText emailEdt;
    private EditText emailAgainEdt;
    private EditText nameEdt;
    private Button doneBtn;

    /**
     * Starts empty so the done check can run before initData, which replaces it with the list from
     * PublicManager.
     */
    private List<Manager> managers = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_create_or_tranfer_manager);
        emailEdt = (EditText) findViewById(R.id.cre_tran_manager_email_edt);
        emailAgainEdt = (EditText) findViewById(R.id.cre_tran_manager_email_again_edt);
        nameEdt = (EditText) findViewById(R.id.cre_tran_manager_manager_name_edt);
        nameEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        doneBtn = (Button) findViewById(R.id.cre_tran_manager_done_btn);
    }

    @Override
    public void initData() {
        super.initData();
        managers = new PublicManager().GET_MANAGER_LIST();
    }

    @Override
    public void initEvent() {
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Manager manager : managers) {
                    if (manager.getEmail().equals(getEmail())) {
                        String dialogDesc = String.format(getString(R.string.tip_cmd_manager_has_been_created), Integer.valueOf(138));
                        new CommonDialog(BaseCreateOrTransferManagerActivity.this, dialogDesc,
                                R.string.ok)
                                .createDialog()
                                .show();
                        // The first match stops the click, so doneBtn never runs for an email that
                        // is already used.
                        return;
                    }
                }
                doneBtn();

            }
        });
    }

    protected void setView(String text) {
        nameEdt.setHint(text);
    }

    protected String getEmail() {
        return emailEdt.getText().toString().trim();
    }

    protected String getEmailAgain() {
        return emailAgainEdt.getText().toString().trim();
    }

    protected String getManagerName() {
        return nameEdt.getText().toString().trim();
    }

    protected abstract void doneBtn();


    /**
     * 校验输入是否正确
     * 1:判断邮箱是否填写
     * 2:判断邮箱输入是否正确
     * 3:判断再次邮箱输入格式是否正确
     * 4:判断两次邮箱是否相同
     * 5:判断授权人名称是否填写
     *
     * @return true:通过 false:不通过
     */
    protected boolean judgeData() {
        // Checks run in order and only the first failure is shown; for example an empty first
        // email toasts email_null_tip even when the name is also empty, and the name is checked
        // only after both emails are valid and equal.
        boolean isjuge = false;
        if (TextUtils.isEmpty(getEmail())) {
            MyToast.showShort(getString(R.string.email_null_tip));
        } else if (TextUtils.isEmpty(getEmailAgain())) {
            MyToast.showShort(getString(R.string.email_again_null_tip));
        } else if (!Validator.isEmail(getEmail()) || !Validator.isEmail(getEmailAgain())) {
            MyToast.showShort(R.string.toast_email_format_error);
        } else if (!TextUtils.equals(getEmail(), getEmailAgain())) {
            MyToast.showShort(getString(R.string.email_not_equal_tip));
        } else if (TextUtils.isEmpty(getManagerName())) {
            MyToast.showShort(getString(R.string.name_null_tip));
        } else {
            isjuge = true;
        }
        return isjuge;
    }
}
