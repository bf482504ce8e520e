/*
 * Shows a relay device's power, total energy and status, which DeviceStateUtil fills in from a
 * device object. initData picks the current device, draws its stored state at once and asks the
 * device to refresh. New values are drawn only when a "NOTIFY" broadcast arrives; its handler
 * finds the matching device in the BLE list by MAC and redraws. The receiver is registered only
 * between onResume and onPause. Pull-to-refresh repeats the same request, and a
 * FINISH_ELECTRIC_RELAY data-change flag closes the screen.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.util.DeviceStateUtil;
import com.ixvizo.eu.privateSystem.view.dialog.LoadingDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.PublicManager;

import java.util.List;

public class ElectricRelayActivity extends BaseEuActivity {
    @BindView(R.id.relay_power)
    TextView mPowerTxt;
    @BindView(R.id.relay_total_energy)
    TextView mTotalEnergyTxt;
    @BindView(R.id.relay_end_of_life_prompt_txt)
    TextView mStatusPromptTxt;
    @BindView(R.id.grey_view)
    View mGreyView;
    @BindView(R.id.relay_status_txt)
    TextView mStatusTxt;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Device whose state is displayed. It is set in initData and used as the MAC to match in the
     * receiver.
     */
    protected BaseControlDevice device;
    /**
     * Value of the "from" extra, passed unchanged to DeviceSetActivity under the same key.
     */
    protected String from;
    private LoadingDialog loadingDialog;
    private MyBroadCastReceiver receiver;
    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        // The settings button opens DeviceSetActivity with the "from" value.
        setRightButtonClick(R.drawable.set_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("from",from);
                forward(DeviceSetActivity.class, bundle);
            }
        });
        // device must already be set when this runs, or getDeviceName throws NullPointerException.
        setTitle(device.getDeviceName());
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_electric_relay);
        ButterKnife.bind(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.main_color);
    }


    protected void registerReceiver() {
        receiver = new MyBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        // The action registered here is matched case-insensitively in onReceive.
        filter.addAction("NOTIFY");
        registerReceiver(receiver, filter);
    }

    protected void unRegisterReceiver() {
        if (receiver != null)
            unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause pairs each registration with one removal
        // for every visible period.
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
        // Draws the last known state right away, before any refresh reply.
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

    private void refresh() {
        // The dialog is created on the first refresh and reused for every later one.
        if (this.loadingDialog == null) {
            this.loadingDialog = LoadingDialog.createDialog(this);
            this.loadingDialog.setMessage(R.string.dialog_refresh_sensor_status);
        }
        this.loadingDialog.show();
        try {
            Thread.sleep(320L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        sendCmd(new RunAction() {

            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                new PublicManager().SEND_REFRESH_SINGLE_DEVICE(device, cmdMsgCallback);
            }
        }, new AppCmdCallback.Callback() {
            // Success only hides the progress indicators; the values are redrawn by the NOTIFY
            // receiver.
            @Override
            public void success(int type, String msg, List<?> data) {
                dismissLoading();
            }

            @Override
            public void fail(int type, String msg, List<?> data) {
                // On failure, both indicators are cleared before the failure dialog for this type
                // is shown.
                dismissLoading();
                cmdFailDialog(type);
            }
        },false);
    }

    /**
     * Stops the pull-to-refresh spinner only when it is spinning.
     */
    protected void stopRefresh() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Clears both progress indicators, because a refresh can be started from initData (dialog) or
     * from a swipe (spinner).
     */
    private void dismissLoading() {
        stopRefresh();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Hands the given device and the five display views to DeviceStateUtil, which fills the views
     * in.
     */
    protected void sysnDeviceState(BaseControlDevice device) {
       DeviceStateUtil.sysnDeviceState(this,device,mPowerTxt,mTotalEnergyTxt,mStatusPromptTxt,mGreyView,mStatusTxt);
    }

    public class MyBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;

            if (action.equalsIgnoreCase("NOTIFY")) {
                // NOTIFY is ignored until initData has set device.
                if (device == null) return;
                // Loading is dismissed on any NOTIFY, even when no device in the list matches.
                dismissLoading();
                List<BaseControlDevice> list = DeviceManager.getInstance().getBleList(false);
                // Searches getBleList(false) for the first entry whose MAC matches, ignoring case,
                // and redraws from that entry. If none matches, nothing is redrawn.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getMac().equalsIgnoreCase(device.getMac())) {
                        sysnDeviceState(list.get(i));
                        break;
                    }
                }
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing and drops the reference before the activity is
        // destroyed.
        if (this.loadingDialog != null) {
            if (this.loadingDialog.isShowing())
                this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void dataChangeHander(int flag, Bundle data) {
        super.dataChangeHander(flag, data);
        // Lets another screen close this one by sending the FINISH_ELECTRIC_RELAY flag.
        if(flag == BroadTag.FINISH_ELECTRIC_RELAY) {
            finish();
        }
    }
}
