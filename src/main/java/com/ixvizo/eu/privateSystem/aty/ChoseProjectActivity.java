/*
 * Lists the projects available to the current account and lets the user open one; installer
 * accounts also get buttons to create a project or delete the account. The list is rebuilt from
 * PublicManager's stored project list only after an IGET_ALL_OPCODE request succeeds. That request
 * runs on every resume, on pull-to-refresh and on a PROJECT_LIST_REFRESH broadcast. Tapping a row
 * stores the project in chooseProject, calls CHOOSE() on it and requests its data. Only when that
 * download succeeds does the screen open ProjectActivity with the project name and finish. The
 * back key asks for confirmation before ending the whole app.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.eu.privateSystem.adapter.ChoseProjectAdapter;
import com.ixvizo.eu.privateSystem.aty.name.CreateProjectActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.mode.UserOperation;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Project;
import com.ixvizo.sdk.util.LogUtils;
import com.renvinix.znlib.common.ActivityStackControlUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChoseProjectActivity extends BaseRecyclerViewActivity {

    /**
     * Kept as one list object that refreshList clears and refills rather than replaces; the
     * adapter is built with this list, and row clicks index into it by position.
     */
    private List<Project> projects = new ArrayList<>();
    private ChoseProjectAdapter adapter;
    /**
     * Set by a row tap before getAllData runs, and read again by getAllData's success handler for
     * the project name, so it must not be null when the download succeeds.
     */
    private Project chooseProject;
    private Button addProjectBtn, delAccountBtn;

    @Override
    public void initTitleBar() {
        setTitle(getString(R.string.chose_project));
    }

    @Override
    public void initView() {
        // The layout is set and both buttons are found before super.initView runs, and
        // recyclerView is only used after the base setup has run.
        setContentView(R.layout.activity_base_recyclerview_and_btn);
        addProjectBtn = findViewById(R.id.recycler_left_btn);
        delAccountBtn = findViewById(R.id.recycler_right_btn);

        // The two buttons are made visible only for installer accounts; otherwise their visibility
        // stays as the layout defines it, while initEvent still attaches listeners to both.
        if (UserOperation.isInstaller()) {
            addProjectBtn.setVisibility(View.VISIBLE);
            addProjectBtn.setText(getString(R.string.add_project));
            delAccountBtn.setVisibility(View.VISIBLE);
            delAccountBtn.setText(getString(R.string.delete_account));
        }
        super.initView();
        adapter = new ChoseProjectAdapter(this, projects);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        //获取所有项目集合
        getAllOpcode();
    }


    @Override
    public void initEvent() {
        super.initEvent();
        adapter.setOnItemClickListener(new ChoseProjectAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // CHOOSE() runs before getAllData, so whatever it changes is in place when the
                // download request is sent.
                chooseProject = projects.get(position);
                LogUtils.saveData("切换项目2");
                chooseProject.CHOOSE();
                getAllData();
            }
        });

        addProjectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creation is refused once the list holds 100 or more projects: with exactly 100
                // loaded, a tap shows the limit dialog and CreateProjectActivity is not opened.
                if (projects.size() >= 100) {
                    new CommonDialog(ChoseProjectActivity.this, R.string.tip_project_more_than_100, R.string.ok).createDialog().show();
                    return;
                }
                forward(CreateProjectActivity.class);
            }
        });

        delAccountBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the dialog's right-hand button is wired to deleteAccount, so no request is
                // sent unless the user confirms there.
                new CommonDialog(ChoseProjectActivity.this, R.string.dialog_confirm_delete_project, R.string.cancel, R.string.ok).
                        setOnRightClickListener(new CommonDialog.DialogRightListener() {
                            @Override
                            public void dialogRightBtnListener(String text, DialogInterface mNeutralDialog, int which) {
                                deleteAccount();
                            }
                        }).createDialog().show();
            }
        });
    }

    @Override
    public void dataChangeHander(int action, Bundle bundle) {
        super.dataChangeHander(action, bundle);
        // Other broadcast actions are left to the base class handler called above.
        if (action == BroadTag.PROJECT_LIST_REFRESH) {
            getAllOpcode();
        }
    }

    @Override
    protected void recyclerViewRefresh() {
        getAllOpcode();
    }


    /**
     * Runs only after IGET_ALL_OPCODE succeeds. It reloads projects from PublicManager's stored
     * list sorted by opcode, switches between the list and the no-project message, redraws the
     * list and ends the pull-to-refresh spinner.
     */
    private void refreshList() {
        if (ListUtil.isNotEmpty(projects)) projects.clear();
        projects.addAll(ListUtil.sortListByOpCode(new PublicManager().GET_PROJECT_LIST()));
        if (projects.size() > 0) {
            isNoData(false);
        } else {
            isNoData(true, getString(R.string.no_project));
        }
        adapter.notifyDataSetChanged();
        stopRefresh();
    }

    /**
     * The success handler ignores the response object; what is shown comes entirely from
     * refreshList reading PublicManager's stored list.
     */
    private void getAllOpcode() {
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().IGET_ALL_OPCODE(callback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject object, String msg) {
                refreshList();
            }

            @Override
            public void fail(int errorCode, String msg) {
                // On failure the previous list is kept, but the list is redrawn and the spinner is
                // stopped so the refresh gesture ends. The two base helpers are tried in order,
                // and each returns early if it has shown a dialog for the code.
                adapter.notifyDataSetChanged();
                stopRefresh();
                if (isCommonHttpFailDialog(errorCode)) return;
                if (IsNetErrorNormalDialog(errorCode)) return;
                // If neither helper handled the error code, the generic failure handler shows it.
                httpFailDialog(errorCode);
            }
        }, R.string.get_project);
    }

    /**
     * Downloads the data of the project just passed to CHOOSE(). On success it opens
     * ProjectActivity with the name under the key projectName and finishes this screen, removing
     * it from the back stack.
     */
    private void getAllData() {
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().IDOWNLOAD_PROJECT_DATA(callback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject object, String msg) {
                Bundle bundle = new Bundle();
                bundle.putString("projectName", chooseProject.getOpName());
                forward(ProjectActivity.class, bundle);
                finish();
            }

            @Override
            public void fail(int errorCode, String msg) {
                if (isCommonHttpFailDialog(errorCode)) return;
                // Both messages embed the numeric error code through String.format. The left Retry
                // button calls getAllData again with the same chooseProject.
                String show;
                if (errorCode == 11) {//项目加载失败
                    show = String.format(getString(R.string.tip_cmd_download_project_data_failed), errorCode);
                } else {
                    show = String.format(getString(R.string.tip_http_normal_failed), errorCode);
                }
                new CommonDialog(ChoseProjectActivity.this, show, R.string.retry, R.string.cancel).
                        setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String text, DialogInterface mNeutralDialog, int which) {
                                getAllData();
                            }
                        }).createDialog().show();
            }
        }, R.string.load_project);
    }


    private void deleteAccount() {
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().IDELETE_ACCOUNT(callback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject object, String msg) {
                // NEW_TASK combined with CLEAR_TASK removes every existing activity, so
                // SelectCharacterActivity becomes the only screen after the account is gone.
                forward(SelectCharacterActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }

            @Override
            public void fail(int errorCode, String msg) {
                if (errorCode == 137) {//"您的账号下还有项目，无法删除账号"
                    String show = String.format(getString(R.string.tip_http_delete_project_failed), errorCode);
                    new CommonDialog(ChoseProjectActivity.this, show, R.string.ok).createDialog().show();
                } else {
                    httpFailDialog(errorCode);
                }
            }
        }, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled (repeat count 0); repeats from a held key fall
        // through to the base class. Choosing Yes ends the tracked activity stack, then this
        // activity, then the process. Returning true consumes the key, so default back handling
        // never closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            new CommonDialog(this, R.string.dialog_quit_app_warn, R.string.yes, R.string.no).
                    setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String text, DialogInterface mNeutralDialog, int which) {
                            ActivityStackControlUtil.finishProgram();
                            finish();
                            System.exit(0);
                        }
                    }).createDialog().show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
