/*
 * Registers a new project over HTTP. complete() refuses an empty name or one equal to an existing
 * project name ignoring case, then builds a Project that carries only that name. createProject
 * sends it through sendHttp with a "creating project" tip. Success broadcasts PROJECT_LIST_REFRESH
 * and closes the screen; failure turns the code into a message shown in a dialog with a single OK
 * button.
 */
package com.ixvizo.eu.privateSystem.aty.name;

import android.text.TextUtils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Project;
import com.renvinix.znlib.common.MyToast;

import java.util.List;

import org.json.JSONObject;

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
    public void initView() {
        super.initView();

    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void complete() {
        String name = getName();
        if (TextUtils.isEmpty(name)) {
            MyToast.showShort(getString(R.string.toast_project_name_not_input));
            return;
        }
        // The check ignores case, so an existing "Home" blocks "HOME".
        List<Project> projectlist = new PublicManager().GET_PROJECT_LIST();
        for (int i = 0; i < projectlist.size(); i++) {
            if (projectlist.get(i).getOpName().equalsIgnoreCase(name)) {
                MyToast.showShort(getString(R.string.toast_project_name_already_exists));
                return;
            }
        }
        // Only the name is set; it is final because the anonymous RunAction captures it.
        final Project project = new Project();
        project.setOpName(name);
        createProject(project);

    }

    private void createProject(final Project project) {
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback callBack) throws Exception {
                new PublicManager().IREGESITER_PROJECT(project, callBack);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject j, String msg) {
                sendDataChangeBroadcast(BroadTag.PROJECT_LIST_REFRESH, null);
                finish();
            }

            @Override
            public void fail(int code, String msg) {
                String tip;
                // Each message template receives the code, so 201 gives the system error text with
                // 201 filled in, and any code not listed falls to the generic failure text.
                switch (code) {
                    case 102:
                        tip = String.format(getString(R.string.tip_http_normal_server_time_out), code);
                        break;
                    case 201:
                        tip = String.format(getString(R.string.tip_http_normal_sys_wrong), code);
                        break;
                    case 301:
                        tip = String.format(getString(R.string.tip_http_normal_illegal_request), code);
                        break;
                    case 119: //参数错误
                        tip = String.format(getString(R.string.tip_normal_param_wrong), code);
                        break;
                    default:
                        // Last branch of the switch, so no break is needed.
                        tip = String.format(getString(R.string.tip_http_normal_failed), code);

                }
                CommonDialog dialog = new CommonDialog(CreateProjectActivity.this, tip, R.string.ok);
                dialog.createDialog().show();
            }
        }, R.string.tip_creating_project);
    }

    @Override
    protected int editDrawableLeftId() {
        return R.drawable.name_project_icon;
    }

    @Override
    protected String editText() {
        // Null leaves the field empty and shows the project name hint.
        return null;
    }
}
