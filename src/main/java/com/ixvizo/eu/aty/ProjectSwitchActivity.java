/*
 * Shows the account's projects in a pull-to-refresh list and lets the user switch to, rename or
 * delete a project. Loading the list is a two-step process: IGET_ALL_OPCODE runs on the server,
 * then refreshList reads PublicManager's project list sorted by op code into the list the adapter
 * shows. Choosing a project calls CHOOSE on it, downloads its data, and only then opens
 * ProjectActivity in a cleared task. Installer accounts also get buttons to create a project and
 * to delete the account. The initial load, data-change tag 1, a pull refresh and deleting a
 * project other than the current one all lead to getAllOpcode.
 */
package com.ixvizo.eu.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixvizo.eu.R;
import com.ixvizo.eu.adapter.ProjectSwitchAdapter;
import com.ixvizo.eu.aty.name.CreateProjectActivity;
import com.ixvizo.eu.aty.name.ModifyProjectNameActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.mode.UserOperation;
import com.ixvizo.eu.util.ListUtil;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Project;
import com.ixvizo.sdk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 项目切换
 */
public class ProjectSwitchActivity extends BaseRecyclerViewActivity {
    private ProjectSwitchAdapter adapter;
    /**
     * This list is handed to the adapter once. refreshList clears and refills this same list
     * instead of assigning a new one, then notifies the adapter.
     */
    private List<Project> projects = new ArrayList<>();
    private Button addProjectBtn;
    private Button delAccountBtn;
    /**
     * Set when a row is selected. getAllData reads it on success for the name it passes on, and a
     * retry reuses it.
     */
    private Project chooseProject;//选择的项目

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        setTitle(getString(R.string.project_switch));
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_base_recyclerview_and_btn);
        addProjectBtn = (Button) findViewById(R.id.recycler_left_btn);
        delAccountBtn = (Button) findViewById(R.id.recycler_right_btn);
        // Non-installer accounts skip this block, so both buttons keep the visibility set by the
        // layout.
        if(UserOperation.isInstaller()){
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
        getAllOpcode();
    }
    @Override
    public void initEvent() {
        super.initEvent();
        adapter.setAdapterListener(new ProjectSwitchAdapter.OnItemClickListener() {
            @Override
            public void setOnEdtClickListener(View v, int position) {
                Bundle bundle = new Bundle();
                // The rename screen receives the row's current name under "name" and its op code
                // under "opCode".
                bundle.putString("name",projects.get(position).getOpName());
                bundle.putString("opCode",projects.get(position).getOpCode());
                forward(ModifyProjectNameActivity.class,bundle);
            }

            @Override
            public void setOnSelectClickListener(View v, int position) {
                // CHOOSE runs before the download starts. ProjectActivity is opened only when
                // getAllData succeeds.
                LogUtils.saveData("切换项目1");
                chooseProject = projects.get(position);
                chooseProject.CHOOSE();
                getAllData();
            }

            @Override
            public void setOnDeleteClickListener(View v, final int position) {
                // Deleting needs two confirmations. The project is taken at the time of the click,
                // so a list refresh in between does not change which project is deleted.
                final Project project = projects.get(position);
                CommonDialog dialog1 = new CommonDialog(ProjectSwitchActivity.this,
                        R.string.delete_project_remind_first_time, R.string.ok,R.string.cancel);
                dialog1.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                        CommonDialog dialog2 = new CommonDialog(ProjectSwitchActivity.this,
                                R.string.delete_project_remind_second_time, R.string.ok,R.string.cancel);
                        dialog2.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                                deleteProject(project);
                            }
                        });
                        dialog2.createDialog().show();
                    }
                });
                dialog1.createDialog().show();

            }
        });
        addProjectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allows at most 100 projects. For example, with exactly 100 in the list the tip
                // dialog is shown instead of the create screen.
                if(projects.size() >= 100){
                    CommonDialog dialog = new CommonDialog(ProjectSwitchActivity.this,
                            R.string.tip_project_more_than_100, R.string.ok);
                    dialog.createDialog().show();
                }else{
                    forward(CreateProjectActivity.class);
                }
            }
        });
        delAccountBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here cancel is the left button and OK the right one, so the deletion is tied to
                // the right-button listener.
                CommonDialog dialogCommon = new CommonDialog(ProjectSwitchActivity.this, R.string.dialog_confirm_delete_project, R.string.cancel, R.string.ok);
                dialogCommon.setOnRightClickListener(new CommonDialog.DialogRightListener() {
                    @Override
                    public void dialogRightBtnListener(String btnType, DialogInterface dialog, int which) {
                        deleteAccount();
                    }
                });
                dialogCommon.createDialog().show();
            }
        });
    }

    @Override
    public void dataChangeHander(int tag, Bundle b) {
        super.dataChangeHander(tag, b);
        switch (tag){
            // Tag 1 reloads the list from the server.
            case 1://刷新数据
                getAllOpcode();
                break;
        }
    }

    /**
     * 删除项目
     * @param project 删除的项目
     */
    private void deleteProject(final Project project){
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                project.DELETE(callback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject obj, String msg) {
                // If the deleted project was the current one, the app restarts at
                // ChoseProjectActivity with the task cleared. Otherwise only the list is reloaded.
                if(project.getOpCode().equals(new PublicManager().GET_CURRENT_PROJECT_CODE())){
                    forward(ChoseProjectActivity.class,null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }else {
                    getAllOpcode();
                }
            }
            @Override
            public void fail(int code, String msg) {
                // Errors are tried against the common-failure dialog first, then against the
                // network-error dialog. Only codes neither helper handles get the generic message
                // containing the code.
                boolean isCommonFail = isCommonHttpFailDialog(code);
                if(!isCommonFail){
                    if(!IsNetErrorNormalDialog(code)){
                        String dialogDesc = String.format(getString(R.string.tip_http_normal_failed),code);
                        CommonDialog dialog = new CommonDialog(
                                ProjectSwitchActivity.this, dialogDesc, R.string.ok);
                        dialog.createDialog().show();
                    }
                }
            }
        },R.string.deleting);
    }

    /**
     * 获取所有opcode
     */
    private void getAllOpcode(){
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().IGET_ALL_OPCODE(callback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject obj, String msg) {
                refreshList();
            }

            @Override
            public void fail(int code, String msg) {
                // On failure the list keeps its previous contents, but the adapter is still
                // notified and the refresh indicator is stopped.
                adapter.notifyDataSetChanged();
                stopRefresh();
                boolean isCommonFail = isCommonHttpFailDialog(code);
                if(!isCommonFail){
                    if(!IsNetErrorNormalDialog(code)){
                        // For an error neither helper handled, the generic message with the code is
                        // shown.
                        String dialogDesc = String.format(getString(R.string.tip_http_normal_failed),code);
                        CommonDialog dialog = new CommonDialog(
                                ProjectSwitchActivity.this, dialogDesc, R.string.ok);
                        dialog.createDialog().show();
                    }
                }
            }
        },R.string.get_project);
    }

    /**
     * 刷新列表
     */
    private void refreshList(){
        // Clearing only when non-empty and then adding the sorted list leaves the list holding
        // exactly the latest project list.
        if (projects != null && projects.size() > 0) {
            projects.clear();
        }
        projects.addAll(ListUtil.sortListByOpCode(new PublicManager().GET_PROJECT_LIST()));
        // An empty result switches on the no-data view with the no-project text. Any entries
        // switch it off.
        if (projects.size() > 0) {
            isNoData(false);
        } else {
            isNoData(true, getString(R.string.no_project));
        }
        adapter.notifyDataSetChanged();
        stopRefresh();
    }

    private void getAllData(){
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().IDOWNLOAD_PROJECT_DATA(callback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject obj, String msg) {
                Bundle bundle = new Bundle();
                bundle.putString("projectName",chooseProject.getOpName());
                // Passes the chosen project's name as "projectName" and starts ProjectActivity in
                // a new, cleared task.
                forward(ProjectActivity.class,bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            @Override
            public void fail(int code, String msg) {
                boolean isCommonFail = isCommonHttpFailDialog(code);
                if(!isCommonFail){
                    String dialogDesc;
                    // Code 11 selects the download-failure message and every other code selects
                    // the generic one. Both include the code. Unlike the other failure handlers,
                    // IsNetErrorNormalDialog is not consulted here.
                    if(code == 11){
                        dialogDesc = String.format(getString(R.string.tip_cmd_download_project_data_failed),code);
                    }else{
                        dialogDesc = String.format(getString(R.string.tip_http_normal_failed),code);
                    }
                    CommonDialog dialog = new CommonDialog(ProjectSwitchActivity.this, dialogDesc, R.string.retry,R.string.cancel);
                    dialog.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                            // Retry repeats the download for the same chooseProject. Cancel just
                            // closes the dialog.
                            getAllData();
                        }
                    });
                    dialog.createDialog().show();
                }
            }
        },R.string.load_project);
    }

    /**
     * 删除当前账号
     */
    private void deleteAccount(){
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().IDELETE_ACCOUNT(callback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject obj, String msg) {
                // After the account is deleted, the app restarts at SelectCharacterActivity with
                // the task cleared.
                forward(SelectCharacterActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }

            @Override
            public void fail(int code, String msg) {
                // Code 137 shows the delete-failure message with its code. Every other code is
                // passed to httpFailDialog.
                if(code == 137){
                    String dialogDesc = String.format(getString(R.string.tip_http_delete_project_failed),code);
                    CommonDialog dialog = new CommonDialog(ProjectSwitchActivity.this, dialogDesc, R.string.ok);
                    dialog.createDialog().show();
                }else{
                    httpFailDialog(code);
                }
            }
        }, true);
    }

    @Override
    protected void recyclerViewRefresh() {
        // A pull to refresh reloads from the server through the same path as the first load.
        getAllOpcode();
    }
}
