/*
 * Shows the power, total energy and status of the currently selected control device and keeps them
 * current. initData reads the device and the optional "from" extra, draws the stored state through
 * sysnDeviceState, then sends a refresh command. A loading dialog, and the swipe spinner when the
 * user pulled, stay visible until dismissLoading runs on success, on failure or on a NOTIFY
 * broadcast. The receiver is registered only between onResume and onPause, and it redraws from the
 * BLE-list device whose MAC matches.
 */
package com.ixvizo.eu.aty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.util.DeviceStateUtil;
import com.ixvizo.eu.view.dialog.LoadingDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.PublicManager;

import java.util.List;

public class ElectricRelayActivity extends BaseEuActivity {
    private LoadingDialog loadingDialog;
    protected BaseControlDevice device;
    protected String from;
    private MyBroadCastReceiver receiver;
    @Bind(R.id.relay_power)
    TextView mPowerTxt;
    @Bind(R.id.relay_total_energy)
    TextView mTotalEnergyTxt;
    @Bind(R.id.relay_end_of_life_prompt_txt)
    TextView mStatusPromptTxt;
    @Bind(R.id.relay_status_txt)
    TextView mStatusTxt;
    @Bind(R.id.grey_view)
    View mGreyView;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;



    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        // The settings screen receives the same "from" value this activity was started with, under
        // the same key.
        setRightButtonClick(R.drawable.set_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("from",from);
                forward(DeviceSetActivity.class,bundle);
            }
        });
        // device must already be set by initData here, since its name becomes the title.
        setTitle(device.getDeviceName());
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_electric_relay);
        // Binding has to follow setContentView, because the bound fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.main_color);
    }

    /**
     * A new receiver is made on each call, and onResume and onPause pair it with
     * unRegisterReceiver so it listens only while the screen is in the foreground.
     */
    protected void registerReceiver(){
        receiver = new MyBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("NOTIFY");
        registerReceiver(receiver,intentFilter);
    }

    protected void unRegisterReceiver(){
        if (receiver != null){
            unregisterReceiver(receiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unRegisterReceiver();
    }

    @Override
    public void initData() {
        super.initData();
        from = getIntent().getStringExtra("from");
        device = new PublicManager().GET_CURRENT_DEVICE();
        // The stored state is drawn first so the screen has values before the refresh answer
        // arrives.
        sysnDeviceState(device);
        refresh();
    }

    @Override
    public void initEvent() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * One dialog is created on the first refresh and reused afterwards. Both callbacks end in
     * dismissLoading, and a failure also shows cmdFailDialog with its code.
     */
    private void refresh(){
        if (loadingDialog == null){
            loadingDialog = LoadingDialog.createDialog(this);
            loadingDialog.setMessage(R.string.dialog_refresh_sensor_status);
        }
        loadingDialog.show();
        try {
            // This blocks the calling thread for 320 ms after the dialog is shown, before the
            // command is sent.
            Thread.sleep(320);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                new PublicManager().SEND_REFRESH_SINGLE_DEVICE(device,cmdMsgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int i, String s, List<?> list) {
                dismissLoading();
            }

            @Override
            public void fail(int i, String s, List<?> list) {
                dismissLoading();
                cmdFailDialog(i);
            }
        },false);
    }

    /**
     * The spinner is switched off only if it is running, which covers refreshes that did not come
     * from a swipe.
     */
    protected void stopRefresh(){
        if (swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void dismissLoading(){
        stopRefresh();
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }


    /**
     * The device is a parameter, so either the stored current device or a fresh copy from the BLE
     * list can be drawn. The bound views must exist when this is called.
     */
    protected void sysnDeviceState(BaseControlDevice device){
        DeviceStateUtil.sysnDeviceState(this,device,mPowerTxt,mTotalEnergyTxt,mStatusPromptTxt,mGreyView,mStatusTxt);
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null){
            if (loadingDialog.isShowing()) loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void dataChangeHander(int tag, Bundle bundle) {
        super.dataChangeHander(tag, bundle);
        // Tag 19 closes the screen; any other tag does nothing here beyond the base handler.
        switch (tag){
            case 19:{
                finish();
                break;
            }
            default:{
                break;
            }
        }
    }

    public class MyBroadCastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Other actions are ignored, and so is the case where no device has been loaded yet.
            // The action name is compared without regard to case.
            if (action == null || !action.equalsIgnoreCase("NOTIFY") || device == null){
                return;
            }
            dismissLoading();
            // MACs are compared case-insensitively and only the first match is drawn. If nothing
            // matches, the loading state is still cleared but the old values stay on screen.
            List<BaseControlDevice> devices = DeviceManager.getInstance().getBleList(false);
            for (int i =0;i<devices.size();i++){
                if (devices.get(i).getMac().equalsIgnoreCase(device.getMac())){
                    sysnDeviceState(devices.get(i));
                    return;
                }
            }
        }
    }
}
