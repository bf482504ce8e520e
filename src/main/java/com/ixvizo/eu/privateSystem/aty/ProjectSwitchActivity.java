/*
 * Lists the account's projects and lets the user open, rename or delete one, and lets installers
 * add projects or delete the account. Each server call goes through sendHttp with a RunAction that
 * calls PublicManager or Project and a CallHttp that handles the result. After a fetch, the list
 * is rebuilt from PublicManager's stored project list, sorted by op code, and not from the
 * response. Choosing a project downloads its data and then restarts at ProjectActivity in a
 * cleared task. Pull-to-refresh, PROJECT_LIST_REFRESH broadcasts and deleting a project that is
 * not current all fetch the list again.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.eu.privateSystem.adapter.ProjectSwitchAdapter;
import com.ixvizo.eu.privateSystem.aty.name.CreateProjectActivity;
import com.ixvizo.eu.privateSystem.aty.name.ModifyProjectNameActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.mode.UserOperation;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Project;
import com.ixvizo.sdk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProjectSwitchActivity extends BaseRecyclerViewActivity {

    private Button addProjectBtn, delAccountBtn;

    /**
     * Set when a project is selected and read in getAllData's success to put the project's name
     * into the bundle.
     */
    private Project chooseProject;

    /**
     * The adapter holds this same list instance, so refreshList changes it in place with clear and
     * addAll. Assigning a new list would leave the adapter showing the old one.
     */
    private List<Project> projects = new ArrayList<>();
    private ProjectSwitchAdapter adapter;

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        setTitle(getString(R.string.project_switch));
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_base_recyclerview_and_btn);

        addProjectBtn = findViewById(R.id.recycler_left_btn);
        delAccountBtn = findViewById(R.id.recycler_right_btn);

        // Only installers get the add-project and delete-account buttons. For others the layout's
        // own visibility is left as it is.
        if (UserOperation.isInstaller()) {
            addProjectBtn.setVisibility(View.VISIBLE);
            addProjectBtn.setText(getString(R.string.add_project));
            delAccountBtn.setVisibility(View.VISIBLE);
            delAccountBtn.setText(getString(R.string.delete_account));
        }

        super.initView();

        adapter = new ProjectSwitchAdapter(this, projects);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        // The first list load runs as soon as the screen's data is set up.
        getAllOpcode();
    }

    @Override
    public void initEvent() {
        super.initEvent();

        adapter.setAdapterListener(new ProjectSwitchAdapter.OnItemClickListener() {
            @Override
            public void setOnEdtClickListener(View view, int position) {
                //更名
                Bundle bundle0 = new Bundle();
                // The rename screen gets the project's current name and opCode under the keys
                // "name" and "opCode".
                bundle0.putString("name", projects.get(position).getOpName());
                bundle0.putString("opCode", projects.get(position).getOpCode());
                forward(ModifyProjectNameActivity.class, bundle0);
            }

            @Override
            public void setOnSelectClickListener(View view, int position) {
                LogUtils.saveData("切换项目1");
                //选中
                chooseProject = projects.get(position);
                // CHOOSE runs on the project before its data download is requested in getAllData.
                chooseProject.CHOOSE();
                getAllData();
            }

            @Override
            public void setOnDeleteClickListener(View view, final int position) {
                // Deleting needs two confirmations. The project is taken at the time of the click,
                // so a list refresh in between does not change which project is deleted.
                final Project project = projects.get(position);
                CommonDialog firstDialog = new CommonDialog(ProjectSwitchActivity.this, R.string.delete_project_remind_first_time, R.string.ok, R.string.cancel).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String popupId, DialogInterface dialog, int which) {
                        CommonDialog dialog0 = new CommonDialog(ProjectSwitchActivity.this, R.string.delete_project_remind_second_time, R.string.ok, R.string.cancel).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String popupId, DialogInterface dialog, int which) {
                                deleteProject(project);
                            }
                        });
                        dialog0.createDialog().show();
                    }
                });
                firstDialog.createDialog().show();
            }
        });

        addProjectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creating a project is blocked once the list holds 100. For example, 99 projects
                // still open CreateProjectActivity, while 100 shows the limit tip.
                if (projects.size() >= 100){
                    new CommonDialog(ProjectSwitchActivity.this, R.string.tip_project_more_than_100, R.string.ok).createDialog().show();
                }else {
                    forward(CreateProjectActivity.class);
                }
            }
        });

        delAccountBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In this dialog, OK is the right button and cancel the left, so the delete runs
                // from the right-button listener.
                new CommonDialog(ProjectSwitchActivity.this, R.string.dialog_confirm_delete_project, R.string.cancel, R.string.ok).setOnRightClickListener(new CommonDialog.DialogRightListener() {
                    @Override
                    public void dialogRightBtnListener(String popupId, DialogInterface dialog, int which) {
                        deleteAccount();
                    }
                }).createDialog().show();
            }
        });
    }

    @Override
    public void dataChangeHander(int tag, Bundle bundle) {
        super.dataChangeHander(tag, bundle);
        // Another screen's broadcast, such as after creating or renaming a project, triggers a
        // fresh fetch.
        if (tag == BroadTag.PROJECT_LIST_REFRESH){
            getAllOpcode();
        }
    }

    private void deleteProject(Project project){
        sendHttp(new RunAction() {
                     @Override
                     public void run(CmdMsgCallback cmdMsgCb) throws Exception {
                         // Deletion goes through the Project object itself and not through
                         // PublicManager.
                         project.DELETE(cmdMsgCb);
                     }
                 },
                new AppCmdCallback.CallHttp() {
                    @Override
                    public void success(JSONObject result, String message) {
                        PublicManager publicManager = new PublicManager();
                        // If the deleted project's opCode matches the current project code, the
                        // app restarts at ChoseProjectActivity in a cleared task. Otherwise only
                        // the list is fetched again.
                        if (project.getOpCode().equals(publicManager.GET_CURRENT_PROJECT_CODE())){
                            //当前项目
                            forward(ChoseProjectActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }else {
                            getAllOpcode();
                        }
                    }

                    @Override
                    public void fail(int status, String message) {
                        // The shared HTTP dialog, then the network-error dialog, get the first
                        // chance to handle the status. Anything left shows the status with only an
                        // OK button and no retry.
                        if (isCommonHttpFailDialog(status)){
                            return;
                        }

                        if (IsNetErrorNormalDialog(status)) {
                            return;
                        }

                        String str = String.format(getString(R.string.tip_http_normal_failed), status);
                        new CommonDialog(ProjectSwitchActivity.this, str, R.string.ok).createDialog().show();

                    }
                }, R.string.deleting
        );
    }

    private void getAllOpcode() {
        sendHttp(new RunAction() {
                     @Override
                     public void run(CmdMsgCallback cmdMsgCb) throws Exception {
                         PublicManager publicManager = new PublicManager();
                         // IGET_ALL_OPCODE's success leads to refreshList, which reads
                         // PublicManager.GET_PROJECT_LIST.
                         publicManager.IGET_ALL_OPCODE(cmdMsgCb);
                     }
                 },
                new AppCmdCallback.CallHttp() {
                    @Override
                    public void success(JSONObject result, String message) {
                        refreshList();
                    }

                    @Override
                    public void fail(int status, String message) {
                        // The list is redrawn and the pull indicator stopped before any dialog, so
                        // the refresh ends whichever dialog follows or none.
                        adapter.notifyDataSetChanged();
                        stopRefresh();

                        if (isCommonHttpFailDialog(status)) {
                            return;
                        }

                        if (IsNetErrorNormalDialog(status)) {
                            return;
                        }

                        // Any failure not handled by either dialog is shown with its status and
                        // offers a retry.
                        String str = String.format(getString(R.string.tip_http_normal_failed), status);
                        new CommonDialog(ProjectSwitchActivity.this, str, R.string.retry, R.string.cancel).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String popupId, DialogInterface dialog, int which) {
                                getAllOpcode();
                            }
                        }).createDialog().show();
                    }
                }, R.string.get_project
        );
    }

    private void refreshList() {
        // Empties the shared list before refilling it. The size check only skips clearing an empty
        // list.
        if (projects != null && projects.size() > 0) {
            projects.clear();
        }

        PublicManager publicManager = new PublicManager();
        projects.addAll(ListUtil.sortListByOpCode(publicManager.GET_PROJECT_LIST()));

        // An empty result switches to the no-data view with the no-project text. Any project hides
        // it.
        if (projects.size() > 0) {
            isNoData(false);
        } else {
            isNoData(true, getString(R.string.no_project));
        }
        adapter.notifyDataSetChanged();
        stopRefresh();
    }

    private void getAllData() {
        sendHttp(new RunAction() {
                     @Override
                     public void run(CmdMsgCallback cmdMsgCb) throws Exception {
                         PublicManager publicManager = new PublicManager();
                         // Downloads data for the project just marked with CHOOSE.
                         publicManager.IDOWNLOAD_PROJECT_DATA(cmdMsgCb);
                     }
                 },
                new AppCmdCallback.CallHttp() {
                    @Override
                    public void success(JSONObject result, String message) {
                        Bundle bundle = new Bundle();
                        bundle.putString("projectName", chooseProject.getOpName());
                        // Opens ProjectActivity in a new task that clears the back stack, so the
                        // user cannot go back to this list.
                        forward(ProjectActivity.class, bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }

                    @Override
                    public void fail(int status, String message) {
                        if (isCommonHttpFailDialog(status)) {
                            return;
                        }

                        String str;
                        // Status 11 gets the download-specific message and every other status the
                        // generic one. Both dialogs offer a retry that calls getAllData again.
                        if (status == 11) {
                            str = String.format(getString(R.string.tip_cmd_download_project_data_failed), status);
                        } else {
                            str = String.format(getString(R.string.tip_http_normal_failed), status);
                        }

                        new CommonDialog(ProjectSwitchActivity.this, str, R.string.retry, R.string.cancel).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String popupId, DialogInterface dialog, int which) {
                                getAllData();
                            }
                        }).createDialog().show();
                    }
                }, R.string.load_project
        );
    }

    private void deleteAccount() {
        sendHttp(new RunAction() {
                     @Override
                     public void run(CmdMsgCallback cmdMsgCb) throws Exception {
                         PublicManager publicManager = new PublicManager();
                         publicManager.IDELETE_ACCOUNT(cmdMsgCb);
                     }
                 },
                new AppCmdCallback.CallHttp() {
                    @Override
                    public void success(JSONObject result, String message) {
                        // After the account is deleted, the app restarts at
                        // SelectCharacterActivity with the task cleared.
                        forward(SelectCharacterActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }

                    @Override
                    public void fail(int status, String message) {
                        // Status 137 gets its own message with only OK, and every other status
                        // goes to httpFailDialog.
                        if (status == 137){
                            String str = String.format(getString(R.string.tip_http_delete_project_failed), status);
                            new CommonDialog(ProjectSwitchActivity.this, str, R.string.ok).createDialog().show();
                        }else {
                            httpFailDialog(status);
                        }
                    }
                }, true
        );
    }

    @Override
    protected void recyclerViewRefresh() {
        getAllOpcode();
    }
}
