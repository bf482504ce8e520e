/*
 * Shows the user's and the current project's details, and opens the project transfer history.
 * initData requests project info and parses the response's "Result" object with Gson into
 * projectInfoVO. It then posts runnableUi through a Handler created in initData to fill the bound
 * text views. A failed request posts a toast with the error code instead.
 */
package com.ixvizo.eu.aty;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.manger.ProjectManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.vo.ProjectInfoVO;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoDetailActivity extends BaseEuActivity {

    /**
     * Injected by ButterKnife.bind in initView through the generated ViewBinder.
     */
    @Bind(R.id.tv_Useremail)
    TextView tvUseremail;
    @Bind(R.id.tv_usercloudiD)
    TextView tvUsercloudiD;
    @Bind(R.id.tv_userlevel)
    TextView tvUserlevel;
    @Bind(R.id.tv_projectcode)
    TextView tvProjectcode;
    @Bind(R.id.tv_projectname)
    TextView tvProjectname;
    @Bind(R.id.tv_projectinstaller)
    TextView tvProjectinstaller;
    @Bind(R.id.tv_devicecount)
    TextView tvDevicecount;
    @Bind(R.id.btn_projecttransfer)
    Button mbtnprojecttransfer;
    private ProjectInfoVO projectInfoVO;

    @Override
    public void initView() {
        setContentView(R.layout.activity_user_info_detail);
        // Binding has to follow setContentView, since the views are looked up in the inflated
        // layout.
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
        // Created on the thread running initData; both callbacks post to it, so the text views and
        // the toast are touched only on that thread.
        handler = new Handler();
        new PublicManager().iGetProjectInfo(new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject obj, String msg) {
                JSONObject result = null;
                try {
                    // If "Result" is missing or is not an object, the JSONException path clears
                    // ProjectManager's project info and the views stay blank.
                    result = obj.getJSONObject("Result");
                    String strResult = result.toString();
                    Gson projectgson = new Gson();

                    projectInfoVO = projectgson.fromJson(strResult, ProjectInfoVO.class);

                    // The short-lived thread only posts runnableUi; the view update itself runs on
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
            public void onFail(final int code, String msg) {
                // code is final so the posted Runnable can format it into tip_http_normal_failed.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(UserInfoDetailActivity.this,
                                String.format(getString(R.string.tip_http_normal_failed), code), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


    @Override
    public void initEvent() {
        super.initEvent();
        mbtnprojecttransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forward(ProjectTransferHistoryActivity.class);
            }
        });
    }

    private Handler handler;

    Runnable runnableUi = new Runnable() {
        public void run() {
            //更新界面
            if (projectInfoVO != null) {
                tvUseremail.setText(projectInfoVO.getUserEmail());
                tvUsercloudiD.setText(projectInfoVO.getUserCloudID());
                int role = projectInfoVO.getUserLevel();
                String ueerrole = "";
                // Level 0 maps to installer, 1 to manager and 2 to user; any other value leaves
                // the level text empty.
                if (role == 0) {
                    ueerrole = getString(R.string.installer);
                } else if (role == 1) {
                    ueerrole = getString(R.string.manager);
                } else if (role == 2) {
                    ueerrole = getString(R.string.select_character_user);
                }
                tvUserlevel.setText(ueerrole);
                tvProjectcode.setText(projectInfoVO.getProjectCode());
                tvProjectname.setText(projectInfoVO.getProjectName());
                tvProjectinstaller.setText(projectInfoVO.getProjectInstaller());
                // Concatenating with "" makes this call setText(CharSequence) rather than the
                // setText(int) overload, which would treat the count as a resource id.
                tvDevicecount.setText(projectInfoVO.getDeviceCount() + "");
            }

        }
    };
}
