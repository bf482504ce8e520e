/*
 * Creates a manager from an email typed twice and a name. judgeData checks the input, and an email
 * equal to the current user's is refused locally. ICREATE_NEW_MANAGER is then sent with a new
 * Manager. On success the manager list is fetched again. If it now holds exactly one entry,
 * ManagerActivity is opened, otherwise broadcast tag 11 is sent, and the screen closes either way.
 */
package com.ixvizo.eu.aty;

import android.text.TextUtils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.util.ListUtil;
import com.ixvizo.eu.util.Validator;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Manager;
import com.ixvizo.sdk.model.User;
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
        // Hands the base layout the R.string.name text for its name field.
        setView(getString(R.string.name));
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void doneBtn() {
        // Nothing is sent unless every check in judgeData passes.
        if (judgeData()) {
            final String email = getEmail();
            final String name = getManagerName();
            User curUser = new PublicManager().GET_CUR_USER();
            // String.equals makes this an exact match, letter case included.
            if (email.equals(curUser.getEmail())) {
                new CommonDialog(this, R.string.tip_email_can_not_be_manager, R.string.ok)
                        .createDialog().show();
            } else {
                // The fields are final so the anonymous RunAction below can capture them.
                final Manager manager = new Manager();
                manager.setName(name);
                manager.setEmail(email);
                sendHttp(new RunAction() {
                    @Override
                    public void run(CmdMsgCallback callback) throws Exception {
                        new PublicManager().ICREATE_NEW_MANAGER(manager, callback);
                    }
                }, new AppCmdCallback.CallHttp() {
                    @Override
                    public void success(JSONObject jsonData, String msg) {
                        // The screen is not closed here. getManagers closes it once the reload
                        // succeeds.
                        getManagers();
                    }

                    @Override
                    public void fail(int cmd, String explain) {
                        boolean isCommonFail = isCommonHttpFailDialog(cmd);
                        if (isCommonFail) {
                            return;
                        }
                        boolean isNetErroe = IsNetErrorNormalDialog(cmd);
                        if (!isNetErroe) {
                            String dialogDesc;
                            // Codes 304, 305 and 140 each get their own message, 138 and 306 share
                            // one, and any other code gets the generic text. None of these dialogs
                            // offers Retry.
                            if (cmd == 304) {
                                dialogDesc = String.format(getString(R.string.tip_cmd_manager_created_by_another_intaller), cmd);
                            } else if (cmd == 305) {
                                dialogDesc = String.format(getString(R.string.tip_cmd_manager_created_in_another_project), cmd);
                            } else if (cmd == 140) {
                                dialogDesc = String.format(getString(R.string.tip_cmd_manager_cannot_be_installer_account), cmd);
                            } else if (cmd == 138 || cmd == 306) {
                                dialogDesc = String.format(getString(R.string.tip_cmd_manager_has_been_created), cmd);
                            } else {
                                dialogDesc = String.format(getString(R.string.tip_http_normal_failed), cmd);
                            }
                            new CommonDialog(CreateManagerActivity.this,
                                    dialogDesc, R.string.ok).createDialog().show();
                        }
                    }
                }, R.string.tip_creating_manager);
            }
        }
    }

    @Override
    protected boolean judgeData() {
        // The checks run in order and only the first failure is toasted. For example, valid
        // matching emails with an empty name show only the name toast and return false.
        if (TextUtils.isEmpty(getEmail())) {
            MyToast.showShort(getString(R.string.toast_manager_email_not_input));
        } else if (TextUtils.isEmpty(getEmailAgain())
                || !TextUtils.equals(getEmail(), getEmailAgain())) {
            MyToast.showShort(getString(R.string.toast_two_times_input_of_manager_email_not_match));
        } else if (!Validator.isEmail(getEmail())
                || !Validator.isEmail(getEmailAgain())) {
            MyToast.showShort(R.string.toast_email_format_error);
        } else if (TextUtils.isEmpty(getManagerName())) {
            MyToast.showShort(getString(R.string.toast_manager_name_not_input));
        }else if (AppUtil.containsEmoji(getEmail()) || AppUtil.containsEmoji(getEmailAgain())
                || AppUtil.containsEmoji(getManagerName())) {
            MyToast.showShort(getString(R.string.tip_input_rightstring));
        } else {
            return true;
        }
        return false;
    }

    private void getManagers() {
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().IGET_ALL_MANAGERS(callback, false);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject jsonData, String msg) {
                List<Manager> list = new PublicManager().GET_MANAGER_LIST();
                // Exactly one manager means the list was empty before, so ManagerActivity is
                // opened. With 3 managers, for example, tag 11 is broadcast instead.
                if (ListUtil.isNotEmpty(list) && list.size() == 1) {
                    forward(ManagerActivity.class);
                } else {
                    sendDataChangeBroadcast(11, null);
                }
                // The screen closes in both branches.
                finish();
            }

            @Override
            public void fail(int cmd, String explain) {
                // If the reload fails the screen stays open, even though the manager was already
                // created.
                httpFailDialog(cmd);
            }
        }, R.string.tip_getting_manager);
    }


}
