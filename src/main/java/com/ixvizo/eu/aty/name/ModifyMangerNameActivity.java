/*
 * Renames a project manager chosen by list position. initData looks up the Manager in the SDK's
 * manager list, and its name prefills the box. On submit the new name is set on that object and
 * sent over HTTP. Success broadcasts data-change code 11 and closes; a failure goes through two
 * shared helpers before a generic toast.
 */
package com.ixvizo.eu.aty.name;

import android.text.TextUtils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Manager;
import com.renvinix.znlib.common.MyToast;

import org.json.JSONObject;

/**
 * 修改项目管理员
 */
public class ModifyMangerNameActivity extends BaseCreateOrModifyNameActivity {
    private String needModifyName;
    private int position;
    private Manager manager;


    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setTitle(getString(R.string.modify_name));
    }

    @Override
    public void initData() {
        // Defaults to 0 when the extra is missing, in which case the first manager in the list is
        // edited.
        position = getIntent().getIntExtra("position", 0);

        manager = (Manager) new PublicManager().GET_MANAGER_LIST().get(position);
        needModifyName = manager.getName();

        super.initData();
    }

    @Override
    protected String editHint() {
        return needModifyName;
    }

    @Override
    protected String editText() {
        return needModifyName;
    }

    @Override
    protected int editDrawableLeftId() {
        return R.drawable.name_icon;
    }

    @Override
    protected void complete() {
        final String name = getName();
        if (TextUtils.isEmpty(name)) {
            MyToast.showShort(getString(R.string.toast_manager_name_not_input));
            return;
        }
        // The request sends this Manager object itself, so the new name is written into it first.
        manager.setName(name);

        modifyName();

    }

    private void modifyName() {

        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                new PublicManager().IMODIFY_MANAGER_NAME(manager, cmdMsgCallback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject jo, String ms) {
                sendDataChangeBroadcast(11, null);
                finish();
            }

            @Override
            public void fail(int err, String ms) {
                // When either shared helper returns true nothing more happens here; only a code
                // for which both return false reaches the manager-specific toast below.
                boolean isCommonFail = isCommonHttpFailDialog(err);
                if (isCommonFail) {
                    return;
                }
                boolean isNetErrorNormalDialog = IsNetErrorNormalDialog(err);
                if (isNetErrorNormalDialog)
                    return;

                //修改管理员名称失败的提示
                MyToast.showShort(getString(R.string.toast_modify_manager_name_fail));
            }
        }, R.string.tip_modifying_manager_name);
    }


}
