/*
 * Registers a new project under the entered name once no existing project matches it
 * case-insensitively. The request goes through sendHttp with a creating-project progress message.
 * On success it broadcasts data-change code 1 and closes the screen. On failure it shows a
 * one-button dialog whose text is picked by the error code.
 */
package com.ixvizo.eu.aty.name;

import android.text.TextUtils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Project;
import com.renvinix.znlib.common.MyToast;

import java.util.List;

import org.json.JSONObject;

/**
 * 创建项目aty;
 */

public class CreateProjectActivity extends BaseCreateOrModifyNameActivity {

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setTitle(getString(R.string.create_project));
    }

    @Override
    protected String editHint() {
        return getString(R.string.project_name);
    }

    @Override
    protected String editText() {
        return null;
    }

    @Override
    protected int editDrawableLeftId() {
        return R.drawable.name_project_icon;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void complete() {
        final String name = getName();
        if (!TextUtils.isEmpty(name)) {
            List<Project> projectList = new PublicManager().GET_PROJECT_LIST();
            // Compared with equalsIgnoreCase, so "Home" blocks "home"; a match shows a toast and
            // returns before any request is made.
            for (int i = 0; i < projectList.size(); i++) {
                if (projectList.get(i).getOpName().equalsIgnoreCase(name)) {
                    MyToast.showShort(getString(R.string.toast_project_name_already_exists));
                    return;
                }
            }
            // Only the operation name is set on the new Project before it is registered.
            final Project project = new Project();
            project.setOpName(name);
            createProject(project);
        } else {
            MyToast.showShort(getString(R.string.toast_project_name_not_input));
        }
    }

    private void createProject(final Project project) {
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                new PublicManager().IREGESITER_PROJECT(project, cmdMsgCallback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject jo, String ms) {
                sendDataChangeBroadcast(1, null);
                finish();
            }

            @Override
            public void fail(int err, String ms) {
                // Each message template receives the numeric code as its format argument: err 201
                // selects the system-fault text formatted with 201, and an unlisted code such as
                // 500 falls through to the generic failed text.
                String dialogDes;
                if (err == 102) {//服务器请求超时
                    dialogDes = String
                            .format(getString(R.string.tip_http_normal_server_time_out), err);
                } else if (err == 201) {//服务器故障
                    dialogDes = String
                            .format(getString(R.string.tip_http_normal_sys_wrong), err);
                } else if (err == 301) {//非法访问
                    dialogDes = String
                            .format(getString(R.string.tip_http_normal_illegal_request), err);
                } else if (err == 119) {
                    dialogDes = String
                            .format(getString(R.string.tip_normal_param_wrong), err);
                } else {//其他错误
                    dialogDes = String
                            .format(getString(R.string.tip_http_normal_failed), err);
                }

                // The dialog has a single OK button and the screen stays open, so the user can
                // edit the name and retry.
                new CommonDialog(
                        CreateProjectActivity.this,
                        dialogDes,
                        R.string.ok
                ).createDialog().show();
            }
        }, R.string.tip_creating_project);
    }
}
