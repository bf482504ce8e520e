/*
 * Creates a manager account from an email entered twice and a name, using the form supplied by the
 * base create-or-transfer activity. doneBtn validates the input with judgeData and refuses the
 * logged-in user's own email. It then sends ICREATE_NEW_MANAGER, and on success reloads the
 * manager list with IGET_ALL_MANAGERS. If the reloaded list holds exactly one manager, the user
 * goes on to ManagerActivity; otherwise a MANAGER_LIST_REFRESH broadcast tells listening screens
 * to reload. In both cases this screen finishes.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.text.TextUtils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.eu.common.util.Validator;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Manager;
import com.renvinix.znlib.common.AppUtil;
import com.renvinix.znlib.common.MyToast;

import java.util.List;

import org.json.JSONObject;

public class CreateManagerActivity extends BaseCreateOrTransferManagerActivity {

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        setTitle(getString(R.string.create_manager));
    }

    @Override
    public void initView() {
        super.initView();
        setView(getString(R.string.name));
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void doneBtn() {
        if (!judgeData()) return;
        final String email = getEmail();
        final String managerName = getManagerName();
        // The check runs only after judgeData passes and uses case-sensitive String.equals against
        // the current user's email; on a match a dialog is shown and no request is sent.
        if (email.equals(new PublicManager().GET_CUR_USER().getEmail())) {
            new CommonDialog(CreateManagerActivity.this, R.string.tip_email_can_not_be_manager, R.string.ok).createDialog().show();
            return;
        }
        final Manager manager = new Manager();
        manager.setName(managerName);
        manager.setEmail(email);
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().ICREATE_NEW_MANAGER(manager, callback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject object, String msg) {
                getManagers();
            }

            @Override
            public void fail(int errorCode, String msg) {
                // Common and network errors are handled first by the base helpers. Each remaining
                // code maps to its own message with the code formatted in, and codes 138 and 306
                // share one message.
                if (isCommonHttpFailDialog(errorCode)) return;
                if (IsNetErrorNormalDialog(errorCode)) return;
                String show;
                if (errorCode == 304) {//该管理员已经被其他安装员创建了
                    show = String.format(getString(R.string.tip_cmd_manager_created_by_another_intaller), errorCode);
                } else if (errorCode == 305) {//"该管理员已经创建在其他的项目下，一个账号仅能关联一个项目"
                    show = String.format(getString(R.string.tip_cmd_manager_created_in_another_project), errorCode);
                } else if (errorCode == 140) {//"该邮箱是安装员账号，不可被创建为管理员"
                    show = String.format(getString(R.string.tip_cmd_manager_cannot_be_installer_account), errorCode);
                } else if (errorCode == 138 || errorCode == 306) {
                    show = String.format(getString(R.string.tip_cmd_manager_has_been_created), errorCode);
                } else {
                    show = String.format(getString(R.string.tip_http_normal_failed), errorCode);
                }
                new CommonDialog(CreateManagerActivity.this, show, R.string.ok).createDialog().show();
            }
        }, R.string.tip_creating_manager);
    }

    @Override
    protected boolean judgeData() {
        if (TextUtils.isEmpty(getEmail())) {
            MyToast.showShort(getString(R.string.toast_manager_email_not_input));
            return false;
        }
        if (TextUtils.isEmpty(getEmailAgain()) || !TextUtils.equals(getEmail(), getEmailAgain())) {
            MyToast.showShort(getString(R.string.toast_two_times_input_of_manager_email_not_match));
            return false;
        }
        if (!Validator.isEmail(getEmail()) || !Validator.isEmail(getEmailAgain())) {
            MyToast.showShort(R.string.toast_email_format_error);
            return false;
        }
        if (TextUtils.isEmpty(getManagerName())) {
            MyToast.showShort(getString(R.string.toast_manager_name_not_input));
            return false;
        }
        if (AppUtil.containsEmoji(getEmail()) || AppUtil.containsEmoji(getEmailAgain()) || AppUtil.containsEmoji(getManagerName())) {
            MyToast.showShort(getString(R.string.tip_input_rightstring));
            return false;
        }
        return true;
    }

    /**
     * Called only after a successful create. The second argument to IGET_ALL_MANAGERS is passed as
     * false here.
     */
    private void getManagers() {
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().IGET_ALL_MANAGERS(callback, false);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject object, String msg) {
                List<Manager> managers = new PublicManager().GET_MANAGER_LIST();
                // A list of exactly one after the create opens ManagerActivity. With two or more
                // managers the list screen is refreshed by broadcast instead. An empty or null
                // list also takes the broadcast branch.
                if (ListUtil.isNotEmpty(managers) && managers.size() == 1) {
                    forward(ManagerActivity.class);
                } else {
                    sendDataChangeBroadcast(BroadTag.MANAGER_LIST_REFRESH, null);
                }
                finish();
            }

            @Override
            public void fail(int errorCode, String msg) {
                // A failed reload shows the failure dialog and leaves this screen open, even
                // though the create request itself succeeded.
                httpFailDialog(errorCode);
            }
        }, R.string.tip_getting_manager);

    }

}
