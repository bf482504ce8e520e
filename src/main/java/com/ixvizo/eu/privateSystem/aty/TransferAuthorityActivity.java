/*
 * Form screen that hands a manager role to a new email and name. doneBtn validates the input
 * through judgeData, refuses the user's own email, and works out who the old manager is. It then
 * calls transfer. transfer sends the request over HTTP. On success it refreshes the list for
 * installers or moves other users to another project or to logout; on failure it shows a dialog
 * chosen by error code.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.Intent;
import android.text.TextUtils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.Validator;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.mode.UserOperation;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Manager;
import com.ixvizo.sdk.model.User;
import com.renvinix.znlib.common.MyToast;

import org.json.JSONObject;

public class TransferAuthorityActivity extends BaseCreateOrTransferManagerActivity {
    /**
     * Index into the SDK's manager list, read from the intent with a default of 0; only installers
     * use it.
     */
    private int position;

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        setTitle(getString(R.string.transfer_authority));
    }

    @Override
    public void initView() {
        super.initView();
        setView(getString(R.string.manager_name));
    }

    @Override
    public void initData() {
        super.initData();
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    protected void doneBtn() {
        if (judgeData()) {
            String newManagerEmail = getEmail();
            String newManagerName = getManagerName();
            User user = new PublicManager().GET_CUR_USER();
            // judgeData has already rejected an empty email, so calling equals on it is fine. The
            // match is case-sensitive, so the same address in different case is not caught here.
            if (newManagerEmail.equals(user.getEmail())) {
                new CommonDialog(this, R.string.tip_email_can_not_be_manager, R.string.ok).createDialog().show();
                return;
            }
            Manager oldManager;
            // An installer transfers a chosen manager from the list. Any other user transfers
            // their own role, so the old manager is built from the current user's email alone.
            if (UserOperation.isInstaller()) {
                oldManager = new PublicManager().GET_MANAGER_LIST().get(position);
            } else {
                oldManager = new Manager();
                oldManager.setEmail(user.getEmail());
            }
            Manager newManager = new Manager();
            newManager.setEmail(newManagerEmail);
            newManager.setName(newManagerName);
            transfer(oldManager, newManager);
        }
    }

    @Override
    protected boolean judgeData() {
        // The checks run in order and stop at the first failure with one toast. The order is:
        // email present, confirmation present and equal, both well-formed, then name present.
        if (TextUtils.isEmpty(getEmail())) {
            MyToast.showShort(getString(R.string.toast_manager_email_not_input));
            return false;
        }

        if (TextUtils.isEmpty(getEmailAgain()) || !TextUtils.equals(getEmail(), getEmailAgain())) {
            MyToast.showShort(getString(R.string.toast_two_times_input_of_manager_email_not_match));
            return false;
        }

        // The email and its confirmation are already equal here, so checking both gives the same
        // answer.
        if (!Validator.isEmail(getEmail()) || !Validator.isEmail(getEmailAgain())) {
            MyToast.showShort(R.string.toast_email_format_error);
            return false;
        }

        if (TextUtils.isEmpty(getManagerName())) {
            MyToast.showShort(getString(R.string.toast_manager_name_not_input));
            return false;
        }
        return true;
    }

    private void transfer(Manager oldManager, Manager newManager) {
        // The RunAction runs the SDK call with the callback that sendHttp supplies; the result
        // arrives in success or fail below.
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {

                new PublicManager().ITRANSFER_MANAGER(oldManager, newManager, cmdMsgCallback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject jsonObject, String s) {
                // For an installer, a broadcast tells the manager list to reload before this
                // screen closes.
                if (UserOperation.isInstaller()) {
                    sendDataChangeBroadcast(BroadTag.MANAGER_LIST_REFRESH, null);
                    finish();
                } else {
                    // A non-installer has given up their manager role. With more than one project
                    // they choose another one; with one or none they are logged out. Both paths
                    // clear the task, so back cannot return to the old screens.
                    if (new PublicManager().GET_PROJECT_LIST().size() > 1) {
                        forward(ChoseProjectActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else {
                        new PublicManager().LOGOUT();
                        forward(SelectCharacterActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                }
            }

            @Override
            public void fail(int errorCode, String msg) {
                // The shared handlers for common failures and network errors run first, and each
                // ends the method once it has shown a dialog.
                if (isCommonHttpFailDialog(errorCode)) {
                    return;
                }

                if (IsNetErrorNormalDialog(errorCode)) {
                    return;
                }

                String content = "";
                // Each listed code picks its own message, with 138 and 306 sharing one. All other
                // codes use the general failure text. The code number is formatted into every
                // message.
                if (errorCode == 140) {
                    content = String.format(getString(R.string.tip_cmd_manager_cannot_be_installer_account), errorCode);
                } else if (errorCode == 304) {
                    content = String.format(getString(R.string.tip_cmd_manager_transfer_by_another_intaller), errorCode);
                } else if (errorCode == 305) {
                    content = String.format(getString(R.string.tip_cmd_manager_transfer_in_another_project), errorCode);
                } else if (errorCode == 138 || errorCode == 306) {
                    content = String.format(getString(R.string.tip_cmd_manager_has_been_created), errorCode);
                } else {
                    content = String.format(getString(R.string.tip_http_normal_failed), errorCode);
                }
                new CommonDialog(TransferAuthorityActivity.this, content, R.string.ok).createDialog().show();
            }
        }, true);
    }

}
