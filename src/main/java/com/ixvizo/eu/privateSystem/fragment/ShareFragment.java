/*
 * Shows the user's shares in a pull-to-refresh list and lets the user create a share, delete one,
 * view one's QR code, or email all QR codes. Each server action goes through sendHttp: a RunAction
 * issues the request and a CallHttp handles its success or failure. The adapter renders the
 * fragment's own shares list, so each result handler changes that list in place and then calls
 * isNoData. isNoData keeps the empty-state text, the email button and the refresh spinner in step
 * with the list. initEvent and initData depend on the views and adapter that initFragmentView
 * creates.
 */
package com.ixvizo.eu.privateSystem.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.adapter.ShareAdapter;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuFragment;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuFragmentActivity;
import com.ixvizo.eu.privateSystem.aty.name.CreateShareNameActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.mode.PublicOperation;
import com.ixvizo.eu.privateSystem.util.RecyclerViewAndRefresh;
import com.ixvizo.eu.privateSystem.view.MarqueButton;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.eu.privateSystem.view.dialog.ShareDialog;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Share;
import com.ixvizo.sdk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShareFragment extends BaseEuFragment {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView noDataTxt;
    private MarqueButton addShareBtn; // create share
    private Button sendEmailBtn;

    private ShareAdapter adapter;
    /**
     * The adapter is given this same list instance, so it is only cleared, filled and trimmed in
     * place. Assigning a new list here would leave the adapter showing the old one.
     */
    private List<Share> shares = new ArrayList<>();

    /**
     * Replaced by a freshly created dialog on every QR code tap.
     */
    private ShareDialog shareDialog;
    private Context context;


    @Override
    protected View initFragmentView() {
        View view = getInflater().inflate(R.layout.fragment_share, null);
        context = getContext();

        noDataTxt = view.findViewById(R.id.recyclerview_no_data_txt);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        recyclerView = view.findViewById(R.id.recyclerview);
        addShareBtn = view.findViewById(R.id.share_add_share_btn);
        sendEmailBtn = view.findViewById(R.id.share_add_send_email_btn);
        RecyclerViewAndRefresh.setRecyclerViewAndRefresh(context, recyclerView, swipeRefreshLayout, true, false);

        // Binds the adapter to the shares list, which is still empty until the first request
        // succeeds.
        adapter = new ShareAdapter(context, shares);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // Only this first load passes true to show a progress indicator. Swipe refreshes and
        // broadcast refreshes pass false.
        refreshShareList(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("Project_dev", "ShareFragment");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public void initEvent() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passes false because the swipe spinner already shows progress. isNoData stops
                // that spinner when the request ends.
                refreshShareList(false);
            }
        });

        // create share
        addShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When local data still needs uploading, the user is asked to upload it first. Yes
                // runs upLoadData, which opens the create screen only after the upload succeeds.
                // No closes the dialog without opening anything.
                if (new PublicManager().GET_IS_DATA_NEED_UPDATE()) {
                    new CommonDialog(context, R.string.upload_data_tip, R.string.yes, R.string.no)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which) {
                                    upLoadData();
                                }
                            }).createDialog().show();
                } else {
                    forward(CreateShareNameActivity.class);
                }
            }
        });

        // share all qrcode to email
        sendEmailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email is read once and reused for both the prompt text and the request, so
                // the address shown is the address sent to.
                final String myEmail = new PublicManager().GET_CUR_USER().getEmail();
                String msg = String.format(getString(R.string.dialog_send_all_qrcode_to_email), myEmail);
                new CommonDialog(getContext(), msg, R.string.ok, R.string.cancel)
                        .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which) {
                                sendQrCodeToEmail(myEmail);
                            }
                        }).createDialog().show();
            }
        });

        adapter.setOnDeleteClickListener(new ShareAdapter.OnDeleteClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The Share is captured when delete is tapped. Confirming the dialog then deletes
                // that same object, even if a refresh reorders the list while the dialog is open.
                final Share share = shares.get(position);
                String title = String.format(getString(R.string.share1), share.getSharename());
                // Nests the delete reminder built from the share title inside the sure_warn
                // template, giving the dialog's body text.
                String warn = String.format(getString(R.string.sure_warn), String.format(getString(R.string.del_remind), title));
                new CommonDialog(getContext(), title, warn, R.string.yes, R.string.no)
                        .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which) {
                                delShare(share);
                            }
                        }).createDialog().show();
            }
        });

        adapter.setOnQRCodeClickListener(new ShareAdapter.OnQRCodeClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Builds a new dialog for each tap, showing the share code of the tapped row.
                shareDialog = ShareDialog.createDialog(getActivity());
                shareDialog.setQRCode(shares.get(position).getSharecode());
                shareDialog.show();
            }
        });
    }

    /**
     * Asks the server to email every QR code to the given address, showing the sending string
     * while the request runs.
     */
    private void sendQrCodeToEmail(final String myEmail) {
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().ISEND_QRCODE_TO_EMAIL(myEmail, callback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject json, String obj) {
                new CommonDialog(context, R.string.toast_vcode_send_success, R.string.ok).createDialog().show();
            }

            @Override
            public void fail(int cmdIndex, String err) {

                // When isCommonHttpFailDialog returns true, this handler returns without showing a
                // dialog of its own.
                if (isCommonHttpFailDialog(cmdIndex)){
                    return;
                }

                String tip;
                // Code 11 gets a message specific to emailing. Every other code uses the generic
                // failure text. Both formats include the code, so a failure with code 42 shows the
                // generic message with 42 in it.
                if (cmdIndex == 11) {
                    tip = String.format(getString(R.string.tip_http_send_qrcode_to_email), cmdIndex);
                }else {
                    tip = String.format(getString(R.string.tip_http_normal_failed), cmdIndex);
                }

                new CommonDialog(context, tip, R.string.ok).createDialog().show();
            }
        }, R.string.sending);
    }

    /**
     * Reacts to broadcast data changes. Only SHARE_LIST_REFRESH is handled here, and it reloads
     * the list without a progress indicator.
     */
    @Override
    public void dataChangeHander(int type, Bundle data) {
        super.dataChangeHander(type, data);
        switch (type) {
            case BroadTag.SHARE_LIST_REFRESH: // share list changed
                refreshShareList(false);
                break;
        }
    }

    /**
     * Fetches all shares from the server. On success it replaces the list's contents with the list
     * PublicManager holds after the request.
     */
    private void refreshShareList(boolean showProgress) {
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().IGET_ALL_SHARES(callback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject json, String obj) {
                // Clearing before addAll stops rows from being duplicated when the list is
                // refreshed again.
                if (shares != null && shares.size() > 0) shares.clear();
                shares.addAll(new PublicManager().GET_SHARE_LIST());
                isNoData();
            }

            @Override
            public void fail(int cmdIndex, String err) {
                // Code 127 empties the list and shows the empty state with no error dialog. Any
                // other code keeps the current rows and shows httpFailDialog. isNoData runs on
                // both paths so the spinner always stops.
                if (cmdIndex == 127) shares.clear();
                isNoData();
                if (cmdIndex == 127) {
                    return;
                }


                httpFailDialog(cmdIndex);
            }

        }, showProgress);
    }

    /**
     * Deletes one share on the server with a progress indicator.
     */
    private void delShare(final Share share) {
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                share.DELETE(callback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject json, String obj) {
                // Removes the share captured when delete was tapped, only after the server
                // confirms, so a failed delete leaves the row in place.
                shares.remove(share);
                isNoData();
            }

            @Override
            public void fail(int cmdIndex, String err) {
                // On failure the row stays in the list and only the failure dialog appears.
                httpFailDialog(cmdIndex);
            }
        }, true);

    }

    private void upLoadData() {
        // The cast requires the host activity to be a BaseEuFragmentActivity. onFail and
        // logoutAnyway are empty, so a failed upload leaves the user on this screen without
        // opening the create screen.
        new PublicOperation().upLoadData((BaseEuFragmentActivity) getActivity(), PublicOperation.UPLOAD_DATA_TYPE_DEFAULT, new PublicOperation.UploadDataCallback() {
            @Override
            public void onSuccess() {
                forward(CreateShareNameActivity.class);
            }

            @Override
            public void onFail() {

            }

            @Override
            public void logoutAnyway() {

            }
        });
    }

    /**
     * Must run after every change to shares. It refreshes the adapter, toggles the empty-state
     * text, and enables email sending only when there is at least one share to send.
     */
    private void isNoData() {
        if (shares.size() > 0) {
            noDataTxt.setVisibility(View.GONE);
            sendEmailBtn.setEnabled(true);
        } else {
            noDataTxt.setVisibility(View.VISIBLE);
            noDataTxt.setText(getString(R.string.no_share));
            sendEmailBtn.setEnabled(false);
        }

        adapter.notifyDataSetChanged();
        // Stops the spinner only if a swipe or refresh started it.
        if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
    }
}
