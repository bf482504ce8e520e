/*
 * Shows the signed-in user's details and one project's details, for the project code passed in the
 * launching intent's "params" bundle. initData requests the project info through PublicManager,
 * parses the "Result" object with Gson into projectInfoVO, and posts runnableUi to a handler that
 * fills the bound text views. Tapping the project row opens the rename screen with the project's
 * name and code, and the transfer button opens the transfer history. onRestart runs initData
 * again, so the screen reloads whenever the user comes back to it.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.aty.name.ModifyProjectNameActivity;
import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.manger.ProjectManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.vo.ProjectInfoVO;
import com.ixvizo.sig.oppleblesiglib.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 项目信息界面
 */
public class UserInfoDetailActivity extends BaseEuActivity {

    /**
     * Key the caller uses for the project code inside the "params" bundle.
     */
    public static final String PROJECTCODE = "code";
    /**
     * Stays null until a response parses; runnableUi and the project-row click both check for
     * that.
     */
    private ProjectInfoVO projectInfoVO;
    @BindView(R.id.tv_Useremail)
    TextView tvUseremail;
    @BindView(R.id.tv_usercloudiD)
    TextView tvUsercloudiD;
    @BindView(R.id.tv_userlevel)
    TextView tvUserlevel;
    @BindView(R.id.tv_projectcode)
    TextView tvProjectcode;
    @BindView(R.id.tv_projectname)
    TextView tvProjectname;
    @BindView(R.id.layout_project_info)
    LinearLayout layoutProjectInfo;
    @BindView(R.id.tv_projectinstaller)
    TextView tvProjectinstaller;
    @BindView(R.id.tv_devicecount)
    TextView tvDevicecount;
    @BindView(R.id.btn_projecttransfer)
    Button mbtnprojecttransfer;
    /**
     * Created in initData, so it posts to the looper of the thread that runs initData.
     */
    private Handler handler;
    Runnable runnableUi = new Runnable() {
        @Override
        public void run() {
            if (projectInfoVO != null) {
                tvUseremail.setText(projectInfoVO.getUserEmail());
                tvUsercloudiD.setText(projectInfoVO.getUserCloudID());
                // Levels map 0 to installer, 1 to manager and 2 to user; any other value shows an
                // empty label.
                int level = projectInfoVO.getUserLevel();
                String levelStr = "";
                switch (level) {
                    case 0:
                        levelStr = getString(R.string.installer);
                        break;
                    case 1:
                        levelStr = getString(R.string.manager);
                        break;
                    case 2:
                        levelStr = getString(R.string.select_character_user);
                        break;
                    default:
                        break;
                }
                tvUserlevel.setText(levelStr);
                tvProjectcode.setText(projectInfoVO.getProjectCode());
                tvProjectname.setText(projectInfoVO.getProjectName());
                tvProjectinstaller.setText(projectInfoVO.getProjectInstaller());
                // The numeric count is turned into a string so it is not taken as a resource id.
                tvDevicecount.setText(projectInfoVO.getDeviceCount() + "");
            }
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_user_info_detail);
        // Views are bound before the base initView runs, so the annotated fields are already set.
        ButterKnife.bind(this);
        super.initView();
    }

    @Override
    public void initTitleBar() {
        setTitle(getString(R.string.project_info));
        setLeftButtonDefaultClick();
    }

    @Override
    public void initData() {
        super.initData();

        handler = new Handler();
        // A missing intent, bundle or code leaves projectCode null, and the request is still sent
        // with it.
        Bundle bd = null;
        Intent intent = getIntent();
        if (intent != null) {
            bd = intent.getBundleExtra("params");
        }

        String projectCode = null;
        if (bd != null) {
            projectCode = bd.getString(PROJECTCODE);
        }

        new PublicManager().iGetProjectInfo(new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject result, String msg) {
                try {
                    // The payload sits under "Result"; if that key is missing, JSONException is
                    // thrown and the shared project info in ProjectManager is cleared.
                    JSONObject response = result.getJSONObject("Result");
                    projectInfoVO = new Gson().fromJson(response.toString(), ProjectInfoVO.class);

                    // The extra thread only posts runnableUi, so the views are still updated on
                    // the handler's thread.
                    new Thread() {
                        @Override
                        public void run() {
                            handler.post(runnableUi);
                        }
                    }.start();

                } catch (JSONException e) {
                    e.printStackTrace();

                    ProjectManager.getInstance().setProjectInfo(null);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure is logged and shown with its code; the views keep their earlier content.
                LogUtils.d("userInfoDetailActivity--->", "code=" + code + ",msg=" + msg);
                handler.post(() -> ToastUtil.showToast(UserInfoDetailActivity.this,
                        String.format(getString(R.string.tip_http_normal_failed), code)));
            }
        }, projectCode);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        layoutProjectInfo.setOnClickListener(view -> {
            // Renaming needs a loaded project with both name and code; otherwise the user is told
            // to turn on Wi-Fi.
            if (projectInfoVO == null || projectInfoVO.getProjectName() == null || projectInfoVO.getProjectCode() == null) {
                ToastUtil.showToast(UserInfoDetailActivity.this, getString(R.string.tip_turn_on_wifi));
                return;
            }
            Bundle b = new Bundle();
            b.putString("name", projectInfoVO.getProjectName());
            // The rename screen receives the project code under the key "opCode".
            b.putString("opCode", projectInfoVO.getProjectCode());
            forward(ModifyProjectNameActivity.class, b);
        });
        mbtnprojecttransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forward(ProjectTransferHistoryActivity.class);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches again on return, for example so a name changed on the rename screen shows up.
        initData();
    }
}
