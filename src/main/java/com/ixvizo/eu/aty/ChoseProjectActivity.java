/*
 * Shows the projects known to the account and opens the one the user taps. Each time the screen
 * resumes, IGET_ALL_OPCODE is sent, and on success the list is rebuilt from PublicManager's local
 * project list, sorted by ListUtil.sortListByOpCode. Tapping a row stores it in chooseProject,
 * calls CHOOSE() on it and downloads its data, then opens ProjectActivity and closes this screen.
 * Installers also get buttons to create a project and to delete the account. The Back key asks
 * whether to quit the whole app instead of closing this screen.
 */
package com.ixvizo.eu.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.ixvizo.eu.R;
import com.ixvizo.eu.adapter.ChoseProjectAdapter;
import com.ixvizo.eu.aty.name.CreateProjectActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.mode.UserOperation;
import com.ixvizo.eu.util.ListUtil;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Project;
import com.ixvizo.sdk.util.LogUtils;
import com.renvinix.znlib.common.ActivityStackControlUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChoseProjectActivity extends BaseRecyclerViewActivity {

    /**
     * The adapter is built on this same list instance, so refreshList refills it in place and
     * never replaces it.
     */
    private List<Project> projects = new ArrayList<>();
    private ChoseProjectAdapter adapter;
    private Button addProjectBtn;
    private Button delAccountBtn;
    /**
     * Set by a row tap and read later in getAllData's success callback, so getAllData must only
     * run after a row has been tapped.
     */
    private Project chooseProject;

    @Override
    public void initTitleBar() {
        setTitle(getString(R.string.chose_project));
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_base_recyclerview_and_btn);
        addProjectBtn = (Button) findViewById(R.id.recycler_left_btn);
        delAccountBtn = (Button) findViewById(R.id.recycler_right_btn);
        // Only installer accounts get the two buttons shown and labelled. For other users the
        // visibility from the layout is left unchanged.
        if (UserOperation.isInstaller()) {
            addProjectBtn.setVisibility(View.VISIBLE);
            addProjectBtn.setText(getString(R.string.add_project));
            delAccountBtn.setVisibility(View.VISIBLE);
            delAccountBtn.setText(getString(R.string.delete_account));
        }
        // The layout is set first, and recyclerView is only used after super.initView() returns.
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
        // The list is fetched again on every resume, for example when coming back from
        // CreateProjectActivity.
        getAllOpcode();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        adapter.setOnItemClickListener(new ChoseProjectAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // position indexes the same list the adapter displays.
                chooseProject = projects.get(position);
                LogUtils.saveData("切换项目2");
                // The project is marked chosen before IDOWNLOAD_PROJECT_DATA is sent.
                chooseProject.CHOOSE();
                getAllData();
            }
        });
        addProjectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 100 or more projects a tip is shown instead of the create screen. At 99 the
                // create screen still opens.
                if (projects.size() >= 100) {
                    new CommonDialog(ChoseProjectActivity.this, R.string.tip_project_more_than_100, R.string.ok)
                            .createDialog().show();
                } else {
                    forward(CreateProjectActivity.class);
                }

            }
        });
        delAccountBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deleteAccount runs only from the dialog's right (OK) button. Cancel does
                // nothing.
                new CommonDialog(ChoseProjectActivity.this,
                        R.string.dialog_confirm_delete_project, R.string.cancel, R.string.ok)
                        .setOnRightClickListener(new CommonDialog.DialogRightListener() {
                            @Override
                            public void dialogRightBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                deleteAccount();
                            }
                        }).createDialog().show();
            }
        });
    }

    @Override
    public void dataChangeHander(int tag, Bundle b) {
        super.dataChangeHander(tag, b);
        // Tag 1 reloads the project list. Other tags are handled only by the base class.
        switch (tag) {
            case 1:
                getAllOpcode();
                break;

            default:
                break;
        }
    }

    @Override
    protected void recyclerViewRefresh() {
        getAllOpcode();
    }

    private void refreshList() {
        // The list is cleared and refilled rather than reassigned, so the adapter keeps pointing
        // at the current data.
        if (projects != null && projects.size() > 0)
            projects.clear();
        // The rows come from PublicManager's stored list, not from jsonData.
        projects.addAll(ListUtil.sortListByOpCode(new PublicManager().GET_PROJECT_LIST()));
        if (projects.size() > 0) {
            isNoData(false);
        } else {
            isNoData(true, getString(R.string.no_project));
        }
        adapter.notifyDataSetChanged();
        stopRefresh();
    }

    private void getAllOpcode() {
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().IGET_ALL_OPCODE(callback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject jsonData, String msg) {
                refreshList();
            }

            @Override
            public void fail(int cmd, String explain) {
                // On failure the old rows stay in place, but the refresh indicator is still
                // stopped.
                adapter.notifyDataSetChanged();
                stopRefresh();
                // A true result means the base class already handled this code, so no further
                // dialog is shown.
                boolean isCommonFail = isCommonHttpFailDialog(cmd);
                if (isCommonFail) {
                    return;
                }
                // A network error shows its own dialog and stops here. Any other failure shows a
                // dialog whose Retry button sends the request again.
                boolean isNetErroe = IsNetErrorNormalDialog(cmd);
                if (!isNetErroe) {
                    // The failure code is formatted into the message text.
                    String dialogDesc = String.format(getString(R.string.tip_http_normal_failed), cmd);
                    new CommonDialog(ChoseProjectActivity.this, dialogDesc, R.string.retry, R.string.cancel)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                    // Retry sends the request again, so each further failure can
                                    // bring up another dialog.
                                    getAllOpcode();
                                }
                            }).createDialog().show();
                }
            }
        }, R.string.get_project);
    }

    private void getAllData() {
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().IDOWNLOAD_PROJECT_DATA(callback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject jsonData, String msg) {
                Bundle bundle = new Bundle();
                // ProjectActivity receives the chosen project's name under the key "projectName".
                bundle.putString("projectName", chooseProject.getOpName());
                forward(ProjectActivity.class, bundle);
                // This screen closes, so Back from ProjectActivity does not return to the picker.
                finish();
            }

            @Override
            public void fail(int cmd, String explain) {
                boolean isCommonFail = isCommonHttpFailDialog(cmd);
                if (isCommonFail) {
                    return;
                }
                String dialogDesc;
                // Code 11 gets a download-specific message and every other code a generic one.
                // Both dialogs offer Retry.
                if (cmd == 11) {
                    dialogDesc = String.format(getString(R.string.tip_cmd_download_project_data_failed), cmd);
                } else {
                    dialogDesc = String.format(getString(R.string.tip_http_normal_failed), cmd);
                }
                new CommonDialog(ChoseProjectActivity.this, dialogDesc, R.string.retry, R.string.cancel)
                        .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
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
            public void success(JSONObject jsonData, String msg) {
                // NEW_TASK together with CLEAR_TASK removes every activity in the current task.
                // After the account is deleted, Back cannot return to this screen.
                forward(SelectCharacterActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }

            @Override
            public void fail(int cmd, String explain) {
                // Code 137 gets its own message with only an OK button. All other codes go to
                // httpFailDialog, without the common-failure check used elsewhere in this class.
                if (cmd == 137) {
                    String dialogDesc = String.format(getString(R.string.tip_http_delete_project_failed), cmd);
                    new CommonDialog(ChoseProjectActivity.this, dialogDesc, R.string.ok).createDialog().show();
                } else {
                    httpFailDialog(cmd);
                }
            }
        }, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back press opens the dialog. Repeats from a held key (repeat count above
        // 0) fall through to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            new CommonDialog(this, R.string.dialog_quit_app_warn, R.string.yes, R.string.no)
                    .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                            // The activity stack is closed first, then this activity, and then
                            // System.exit(0) ends the process.
                            ActivityStackControlUtil.finishProgram();
                            finish();
                            System.exit(0);
                        }
                    }).createDialog().show();
            // Returning true consumes Back, so the screen stays open while the dialog is shown.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
