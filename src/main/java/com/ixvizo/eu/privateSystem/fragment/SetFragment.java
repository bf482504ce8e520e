package com.ixvizo.eu.privateSystem.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.eu.privateSystem.aty.ChangeEmailActivity;
import com.ixvizo.eu.privateSystem.aty.ChoseProjectActivity;
import com.ixvizo.eu.privateSystem.aty.CreateManagerActivity;
import com.ixvizo.eu.privateSystem.aty.ManagerActivity;
import com.ixvizo.eu.privateSystem.aty.ProjectActivity;
import com.ixvizo.eu.privateSystem.aty.ProjectSwitchActivity;
import com.ixvizo.eu.privateSystem.aty.TransferAuthorityActivity;
import com.ixvizo.eu.privateSystem.aty.UpgradeListActivity;
import com.ixvizo.eu.privateSystem.aty.UserInfoDetailActivity;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuFragment;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuFragmentActivity;
import com.ixvizo.eu.privateSystem.mode.PublicOperation;
import com.ixvizo.eu.privateSystem.mode.UserOperation;
import com.ixvizo.eu.privateSystem.util.LogoutUtil;
import com.ixvizo.sdk.manger.PublicManager;

/**
 * Settings tab of ProjectActivity: project info, project switch, managers (or, for a manager,
 * handing the authority on), the installer's e-mail, firmware upgrade, downloading newer cloud
 * data and logout.
 */
public class SetFragment extends BaseEuFragment {

    private View redCircleImg;
    /**
     * ProjectActivity may set this before the view exists; it is applied when the view is made.
     */
    private boolean isShowRedCircle;

    @Override
    protected View initFragmentView() {
        View view = getInflater().inflate(R.layout.fragment_set, null);
        redCircleImg = view.findViewById(R.id.set_download_red_img);
        setShowRedCircle(isShowRedCircle);

        view.findViewById(R.id.set_project_info_txt).setOnClickListener(this);
        view.findViewById(R.id.set_project_switch_txt).setOnClickListener(this);
        view.findViewById(R.id.set_manager_txt).setOnClickListener(this);
        view.findViewById(R.id.set_change_email_txt).setOnClickListener(this);
        view.findViewById(R.id.set_upgrade_txt).setOnClickListener(this);
        view.findViewById(R.id.set_download_data_layout).setOnClickListener(this);
        view.findViewById(R.id.set_logout_btn).setOnClickListener(this);
        // Only an installer changes its own e-mail; a manager's entry hands its authority on.
        boolean isInstaller = UserOperation.isInstaller();
        view.findViewById(R.id.set_change_email_txt).setVisibility(isInstaller ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.set_manager_txt))
                .setText(isInstaller ? R.string.manager : R.string.transfer_authority);
        return view;
    }

    /**
     * Shows the red dot on the download entry when the cloud holds newer data.
     */
    public void setShowRedCircle(boolean isShow) {
        isShowRedCircle = isShow;
        if (redCircleImg != null) {
            redCircleImg.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.set_project_info_txt) {
            Bundle params = new Bundle();
            params.putString("code", new PublicManager().GET_CURRENT_PROJECT_CODE());
            Bundle b = new Bundle();
            b.putBundle("params", params);
            forward(UserInfoDetailActivity.class, b);
        } else if (id == R.id.set_project_switch_txt) {
            upLoadDataThen(PublicOperation.UPLOAD_DATA_TYPE_SWITCH_PROJECT);
        } else if (id == R.id.set_manager_txt) {
            // With no managers yet the installer creates the first one, and ManagerActivity follows.
            boolean noManagers = ListUtil.isEmpty(new PublicManager().GET_MANAGER_LIST());
            forward(!UserOperation.isInstaller() ? TransferAuthorityActivity.class
                    : noManagers ? CreateManagerActivity.class : ManagerActivity.class);
        } else if (id == R.id.set_change_email_txt) {
            forward(ChangeEmailActivity.class);
        } else if (id == R.id.set_upgrade_txt) {
            forward(UpgradeListActivity.class);
        } else if (id == R.id.set_download_data_layout) {
            if (getActivity() instanceof ProjectActivity) {
                ((ProjectActivity) getActivity()).isShowSetRedImg(false);
            }
            // As with ProjectActivity's new-data dialog: choosing the project again loads its data.
            forward(ChoseProjectActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (id == R.id.set_logout_btn) {
            upLoadDataThen(PublicOperation.UPLOAD_DATA_TYPE_LOGOUT);
        }
    }

    /**
     * Local changes are uploaded first, when there are any; then the project list or the logout
     * follows.
     */
    private void upLoadDataThen(final int type) {
        if (!new PublicManager().GET_IS_DATA_NEED_UPDATE()) {
            afterUpload(type);
            return;
        }
        new PublicOperation().upLoadData((BaseEuFragmentActivity) getActivity(), type, new PublicOperation.UploadDataCallback() {
            @Override
            public void onSuccess() {
                afterUpload(type);
            }

            @Override
            public void onFail() {
            }

            @Override
            public void logoutAnyway() {
                afterUpload(type);
            }
        });
    }

    private void afterUpload(int type) {
        if (type == PublicOperation.UPLOAD_DATA_TYPE_LOGOUT) {
            new LogoutUtil().logout(getActivity());
        } else {
            forward(ProjectSwitchActivity.class);
        }
    }
}
