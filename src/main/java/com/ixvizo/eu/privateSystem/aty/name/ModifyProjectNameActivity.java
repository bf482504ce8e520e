/*
 * Renames one project. initData reads the old name and the opCode from the launching intent, and
 * records whether that opCode is the current project's code. complete checks the typed name
 * against the names of the other projects. modifyProjectName then sends the rename through the
 * base class's sendHttp. On success it broadcasts a project-list refresh, adds a name refresh only
 * when the renamed project is the current one, and finishes.
 */
package com.ixvizo.eu.privateSystem.aty.name;

import android.text.TextUtils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Project;
import com.renvinix.znlib.common.MyToast;

import java.util.List;

import org.json.JSONObject;

public class ModifyProjectNameActivity extends BaseCreateOrModifyNameActivity {

    /**
     * The project's name before the edit: it serves as the field's hint and its starting text, and
     * marks which entry to skip in the duplicate check.
     */
    private String needModifyName;
    private String opCode;
    private boolean isCurProject;

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setTitle(getString(R.string.modify_name));
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        // Both extras are stored before super.initData() runs, so the base setup already has them
        // when it runs.
        needModifyName = getIntent().getStringExtra("name");
        opCode = getIntent().getStringExtra("opCode");
        super.initData();

        if (opCode.equals(new PublicManager().GET_CURRENT_PROJECT_CODE())) {
            //修改的是当前工程
            isCurProject = true;
        } else {
            isCurProject = false;
        }
    }

    @Override
    protected void complete() {
        String name = getName();

        // TextUtils.isEmpty treats null and "" alike, so either one shows the toast and stops the
        // rename.
        if (TextUtils.isEmpty(name)) {
            MyToast.showShort(getString(R.string.toast_project_name_not_input));
            return;
        }
        List<Project> all = new PublicManager().GET_PROJECT_LIST();
        for (int i = 0; i < all.size(); i++) {
            Project project = all.get(i);
            // The match ignores case and checks every project except the one being renamed.
            if (project.getOpName().equals(needModifyName)) {
                // Example: renaming "Home" to "HOME" passes, because the "Home" entry fails this
                // exact-match test only for itself and is skipped rather than compared.
                continue;
            }
            if (project.getOpName().equalsIgnoreCase(name)) {
                MyToast.showShort(getString(R.string.toast_project_name_already_exists));
                return;
            }
        }
        // The new Project carries only the new name and the opCode from the intent.
        Project project = new Project();
        project.setOpName(name);
        project.setOpCode(opCode);
        modifyProjectName(project);
    }

    private void modifyProjectName(final Project project) {
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().IMODIFY_PROJECT_NAME(project, callback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject obj, String msg) {
                // The list refresh is sent on every success, and the name refresh only when
                // isCurProject.
                sendDataChangeBroadcast(BroadTag.PROJECT_LIST_REFRESH, null);
                if (isCurProject) {
                    //如果修改的是当前工程；/其他activity名字也要刷新
                    sendDataChangeBroadcast(BroadTag.PROJECT_NAME_REFRESH, null);
                }
                finish();
            }

            @Override
            public void fail(int err, String msg) {
                // On failure the activity stays open and shows the error, so the user can edit and
                // try again.
                httpFailDialog(err);
            }
        }, R.string.tip_modifying_project_name);
    }

    /**
     * editHint and editText both return the old name, so the field opens already filled with it.
     */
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
        return R.drawable.name_project_icon;
    }

}
