/*
 * Shows the user's shares in a pull-to-refresh list, with buttons to create a share, delete one,
 * show its QR code, or email all QR codes. initFragmentView binds the views and attaches an
 * adapter over the fragment's own shares list, and initEvent then wires listeners onto those views
 * and that adapter, so it needs initFragmentView to have run first. Every network action goes
 * through sendHttp: a RunAction issues the PublicManager or Share request and a CallHttp handles
 * the result. The list-changing results edit shares in place and then call isNoData, which brings
 * the empty-state text, the email button, the adapter and the refresh spinner in line with the
 * list.
 */
package com.ixvizo.eu.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.adapter.ShareAdapter;
import com.ixvizo.eu.aty.base.BaseEuFragment;
import com.ixvizo.eu.aty.base.BaseEuFragmentActivity;
import com.ixvizo.eu.aty.name.CreateShareNameActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.constant.BroadTag;
import com.ixvizo.eu.mode.PublicOperation;
import com.ixvizo.eu.util.RecyclerViewAndRefresh;
import com.ixvizo.eu.view.MarqueButton;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.eu.view.dialog.ShareDialog;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Share;
import com.ixvizo.sdk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShareFragment extends BaseEuFragment {
    private Context context;

    private TextView noDataTxt;
    private RecyclerView recyclerView;
    private MarqueButton addShareBtn;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The adapter is built over this same instance, so the code only clears, fills and removes
     * from it and never assigns a new list; a new list here would leave the adapter showing the
     * old one.
     */
    private List<Share> shares=new ArrayList<>();
    private ShareAdapter adapter;
    private Button sendEmailBtn;
    private ShareDialog shareDialog;

    @Override
    public void initTitleBar() {
    }
    @Override
    protected View initFragmentView() {
        View view = getInflater().inflate(R.layout.fragment_share, null);
        context = getContext();
        noDataTxt=(TextView)view.findViewById(R.id.recyclerview_no_data_txt);
        swipeRefreshLayout=(SwipeRefreshLayout)view.findViewById(R.id.swiperefreshlayout);
        recyclerView=(RecyclerView)view.findViewById(R.id.recyclerview);
        addShareBtn=(MarqueButton) view.findViewById(R.id.share_add_share_btn);
        sendEmailBtn=(Button)view.findViewById(R.id.share_add_send_email_btn);

        RecyclerViewAndRefresh.setRecyclerViewAndRefresh(context, recyclerView, swipeRefreshLayout, true, false);
        adapter=new ShareAdapter(context,shares);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // The first load passes true as sendHttp's loading flag, while swipe and broadcast reloads
        // pass false.
        refreshShareList(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("Project_demo","ShareFragment");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void initEvent() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshShareList(false);
            }
        });

        addShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When data is flagged for update, the user is asked to upload first; only the
                // left button gets a listener here, and that path reaches the create screen only
                // through upLoadData's success callback.
                if(new PublicManager().GET_IS_DATA_NEED_UPDATE()){
                    new CommonDialog(context, R.string.upload_data_tip, R.string.yes, R.string.no)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String btntype, DialogInterface dialog, int which) {
                                    upLoadData();
                                }
                            }).createDialog().show();
                }else{
                    forward(CreateShareNameActivity.class);
                }

            }
        });

        sendEmailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is read at click time and feeds both the dialog text and the
                // request, so the address shown is the one the codes are sent to.
                String email=new PublicManager().GET_CUR_USER().getEmail();
                String dialogDes=String.format(getString(R.string.dialog_send_all_qrcode_to_email),email);


                new CommonDialog(getContext(),dialogDes, R.string.ok,R.string.cancel)
                        .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String btntype, DialogInterface dialog, int which) {
                                sendQrCodeToEmail(email);
                            }
                        }).createDialog().show();
            }
        });

        adapter.setOnDeleteClickListener(new ShareAdapter.OnDeleteClickListener() {
            @Override
            public void onClick(View v, int position) {
                // The position comes from the adapter and indexes shares directly. The share's
                // name is formatted into both the dialog title and the warning text.
                String shareName=String.format(getString(R.string.share1),shares.get(position).getSharename());
                final String desc=String.format(getString(R.string.sure_warn),String.format(getString(R.string.del_remind),shareName));
                new CommonDialog(getContext(),shareName, desc,R.string.yes,R.string.no)
                        .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String btntype, DialogInterface dialog, int which) {
                                // The position captured when the row was clicked is the one passed
                                // to delShare.
                                delShare(position);
                            }
                        }).createDialog().show();
            }
        });

        adapter.setOnQRCodeClickListener(new ShareAdapter.OnQRCodeClickListener() {
            @Override
            public void onClick(View v, int position) {
                // A new dialog is created on each tap and replaces the field, which always holds
                // the most recent one.
                shareDialog=ShareDialog.createDialog(getActivity());
                shareDialog.setQRCode(shares.get(position).getSharecode());
                shareDialog.show();
            }
        });

    }

    private void sendQrCodeToEmail(final String email){
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                new PublicManager().ISEND_QRCODE_TO_EMAIL(email,cmdMsgCallback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject data, String msg) {
                new CommonDialog(context,R.string.toast_vcode_send_success,R.string.ok).createDialog().show();
            }

            @Override
            public void fail(int errorcode, String msg) {
                // When isCommonHttpFailDialog returns true, it has taken care of this code, so no
                // second dialog is shown.
                if(isCommonHttpFailDialog(errorcode))return;
                String dialogDesc=null;
                // Code 11 gets its own message. Any other code uses the general failure text with
                // the number formatted in, e.g. code 5 is shown through tip_http_normal_failed.
                if (errorcode == 11) {
                    dialogDesc = String.format(getString(R.string.tip_http_send_qrcode_to_email), errorcode);
                } else {
                    dialogDesc = String.format(getString(R.string.tip_http_normal_failed),errorcode);
                }
                new CommonDialog(context,dialogDesc,R.string.ok).createDialog().show();
            }
        },R.string.sending);
    }

    @Override
    public void dataChangeHander(int type, Bundle bund) {
        super.dataChangeHander(type, bund);
        // A SHARE_LIST_REFRESH broadcast reloads the list with the loading flag off. All other
        // types are left to the superclass.
        switch (type) {
            case BroadTag.SHARE_LIST_REFRESH://分享界面数据改变
                refreshShareList(false);
                break;
            default:
                break;
        }
    }

    private void refreshShareList(boolean isloading){
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                new PublicManager().IGET_ALL_SHARES(cmdMsgCallback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject data, String msg) {
                // The contents are replaced in place with the list PublicManager holds after the
                // request, which keeps the adapter's reference valid.
                if(shares!=null&&shares.size()>0)shares.clear();
                shares.addAll(new PublicManager().GET_SHARE_LIST());
                isNoData();
            }

            @Override
            public void fail(final int errorcode, String msg) {
                // Code 127 empties the list so no stale rows remain. isNoData runs on every
                // failure so the spinner always stops, while any other code keeps the old rows and
                // shows a failure dialog.
                if(errorcode==127)shares.clear();
                isNoData();
                // 127: request succeeded but there is no data
                if(errorcode!=127){
                    httpFailDialog(errorcode);
                }
            }
        },isloading);
    }

    private void delShare(final int position){
        sendHttp(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                // The delete request is sent through the Share object at that index, not through
                // PublicManager.
                shares.get(position).DELETE(cmdMsgCallback);
            }
        }, new AppCmdCallback.CallHttp() {
            @Override
            public void success(JSONObject data, String msg) {
                // The row is removed locally only after the server confirms. For example, deleting
                // index 2 of 5 shares leaves 4, and isNoData then redraws the list.
                shares.remove(position);
                isNoData();
            }

            @Override
            public void fail(final int errorcode, String msg) {
                httpFailDialog(errorcode);
            }
        }, true);


    }

    private void upLoadData() {
        // The cast needs the host activity to be a BaseEuFragmentActivity. Only onSuccess goes on
        // to the create screen; the other two callbacks do nothing.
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
     * Syncs the screen with shares. With 0 shares the no_share text shows and the email button is
     * disabled, since there are no codes to send; with 1 or more the text hides and the button is
     * enabled.
     */
    private void isNoData(){
        if(shares.size()>0){
            noDataTxt.setVisibility(View.GONE);
            sendEmailBtn.setEnabled(true);
        }else{
            noDataTxt.setVisibility(View.VISIBLE);
            noDataTxt.setText(getString(R.string.no_share));
            sendEmailBtn.setEnabled(false);
        }
        // A full notify is needed because callers change the list in place without telling the
        // adapter.
        adapter.notifyDataSetChanged();
        // This ends the pull-to-refresh animation once a swipe-triggered request has finished,
        // whether it worked or failed.
        if(swipeRefreshLayout.isRefreshing())swipeRefreshLayout.setRefreshing(false);
    }

}
