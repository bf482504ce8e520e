/*
 * Shared base for screens that create or transfer a manager by entering an email twice and a name.
 * initData loads the existing manager list, and the done button refuses any email already in that
 * list before calling the subclass's doneBtn. judgeData holds the field checks, and the getters
 * return trimmed text.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.Validator;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Manager;
import com.renvinix.znlib.common.MyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 分配/创建管理员页面基类
 */

public abstract class BaseCreateOrTransferManagerActivity extends BaseEuActivity {
    private EditText emailEdt, emailAgainEdt, nameEdt;
    private Button doneBtn;
    /**
     * Replaced by the list from GET_MANAGER_LIST in initData; before that it is empty, so a click
     * before initData finds no duplicate.
     */
    private List<Manager> managers = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_create_or_tranfer_manager);
        emailEdt = (EditText) findViewById(R.id.cre_tran_manager_email_edt);
        emailAgainEdt = (EditText) findViewById(R.id.cre_tran_manager_email_again_edt);
        nameEdt = (EditText) findViewById(R.id.cre_tran_manager_manager_name_edt);
        // The manager name is limited to 30 characters.
        nameEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        doneBtn = (Button) findViewById(R.id.cre_tran_manager_done_btn);
    }

    @Override
    public void initData() {
        super.initData();
        PublicManager manager = new PublicManager();
        managers = manager.GET_MANAGER_LIST();
    }

    @Override
    public void initEvent() {
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Manager m : managers) {
                    if (m.getEmail().equals(getEmail())) {
                        String message = String.format(getString(R.string
                                .tip_cmd_manager_has_been_created), 138);
                        new CommonDialog(BaseCreateOrTransferManagerActivity.this,
                                message, R.string.ok).createDialog().show();
                        return;
                    }
                }
                // The click handler does not call judgeData, so an implementation of doneBtn runs
                // that validation itself when it needs it.
                doneBtn();
            }

        });
    }

    protected void setView(String hint) {
        nameEdt.setHint(hint);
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

    protected boolean judgeData() {
        if (TextUtils.isEmpty(getEmail())) {
            MyToast.showShort(getString(R.string.email_null_tip));
            return false;
        }
        if (TextUtils.isEmpty(getEmailAgain())) {
            MyToast.showShort(getString(R.string.email_again_null_tip));
            return false;
        }
        if (!Validator.isEmail(getEmail()) || !Validator.isEmail(getEmailAgain())) {
            MyToast.showShort(R.string.toast_email_format_error);
            return false;
        }
        if (!TextUtils.equals(getEmail(), getEmailAgain())) {
            MyToast.showShort(getString(R.string.email_not_equal_tip));
            return false;
        }
        if (TextUtils.isEmpty(getManagerName())) {
            MyToast.showShort(getString(R.string.name_null_tip));
            return false;
        }
        return true;
    }

    protected abstract void doneBtn();
}
