/*
 * Shows the menu of scene types for the current room. initData looks for panel scene devices, for
 * any sensor, and for sensors that support daylight, and enables or greys out the matching rows.
 * The click handlers for the app, auto and daylight rows each run REFRESH_DATA on the current room
 * with fixed arguments, call CHOOSE on the first device it returns, and open the matching scene
 * screen. The panel handler opens its screen directly. The auto and daylight handlers first refuse
 * with a toast when their sensor flag is false. onResume starts an upload whenever PublicManager
 * reports that data needs an update.
 */
package com.ixvizo.eu.privateSystem.aty.scene;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.aty.scene.app.AppScenesActivity;
import com.ixvizo.eu.privateSystem.aty.scene.auto.AutoScenesActivity;
import com.ixvizo.eu.privateSystem.aty.scene.daylight.DayLightScenesActivity;
import com.ixvizo.eu.privateSystem.aty.scene.panel.PanelScenesActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.mode.PublicOperation;
import com.ixvizo.eu.privateSystem.util.DaylightUtil;
import com.ixvizo.eu.privateSystem.util.UploadData;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.PanelEuScene;
import com.ixvizo.sdk.manger.PublicManager;
import com.renvinix.znlib.common.MyToast;

import java.util.List;

public class ScenesActivity extends BaseEuActivity {

    @BindView(R.id.rl_panel)
    RelativeLayout rlpanel;
    @BindView(R.id.rl_app)
    RelativeLayout rlapp;
    @BindView(R.id.rl_auto)
    RelativeLayout rlauto;
    @BindView(R.id.rl_daylight)
    RelativeLayout rldaylight;
    @BindView(R.id.scene_panel_txt)
    TextView tvpannel;
    @BindView(R.id.scene_app_txt)
    TextView tvapp;
    @BindView(R.id.scene_auto_txt)
    TextView tvauto;
    @BindView(R.id.scene_daylight_txt)
    TextView tvdaylight;


    /**
     * Both flags hold the result of the last initData call, and the click handlers read them
     * instead of querying again.
     */
    private boolean hasSensor = false;
    private boolean hasLuxSensor = false;
    /**
     * The PublicManager.GET_CURRENT_ROOM() devices of type PanelEuScene, found in initData; an
     * empty list disables the panel row.
     */
    private List<BaseControlDevice> panels;


    @Override
    public void initView() {
        setContentView(R.layout.activity_scenes);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the foreground, so the upload is tried again on each resume
        // for as long as the flag stays set.
        if (new PublicManager().GET_IS_DATA_NEED_UPDATE()) {
            upLoadData();
        }
    }

    @Override
    public void initTitleBar() {
        setTitle(getString(R.string.scenes));
        setLeftButtonDefaultClick();
    }

    @Override
    public void initData() {
        super.initData();

        //是否有panel
        panels = new PublicManager().GET_CURRENT_ROOM().REFRESH_DATA_hasPanelDimingMoudle(PanelEuScene.class);
        boolean result = ListUtil.isNotEmpty(panels);
        // For panels the row itself is disabled, and a disabled view does not deliver taps, so
        // onPanelClick needs no check of its own.
        rlpanel.setEnabled(result);
        tvpannel.setEnabled(result);

        //是否有sensor
        hasSensor = ListUtil.isNotEmpty(DaylightUtil.obtainAllSensor());
        // Only the label is greyed out here and rlauto stays enabled, so a tap still reaches
        // onAutoClick, which explains the missing sensor with a toast.
        tvauto.setEnabled(hasSensor);

        //是否有支持日光联动的sensor
        hasLuxSensor = ListUtil.isNotEmpty(DaylightUtil.getSupportDayLightSensor());
        tvdaylight.setEnabled(hasLuxSensor);
    }

    @OnClick(R.id.rl_panel)
    public void onPanelClick() {
        forward(PanelScenesActivity.class);
    }

    @OnClick(R.id.rl_app)
    public void onAppClicked() {
        //设置app模式
        PublicManager publicManager = new PublicManager();
        // The first element of the result is cast to BaseControlDevice and chosen before the
        // screen opens, so this expects a non-empty list.
        List<?> list = publicManager.GET_CURRENT_ROOM().REFRESH_DATA(false, (short) 6, (short) 6);
        ((BaseControlDevice) list.get(0)).CHOOSE();
        forward(AppScenesActivity.class);
    }

    @OnClick(R.id.rl_auto)
    public void onAutoClick() {
        //设置自动模式
        if (!hasSensor) {
            MyToast.showShort(R.string.please_hav_a_sensor_first);
            return;
        }
        PublicManager publicManager = new PublicManager();
        // Same select-then-forward pattern as onAppClicked, with 7 as the third argument instead
        // of 6.
        List<?> list = publicManager.GET_CURRENT_ROOM().REFRESH_DATA(false, (short) 6, (short) 7);
        ((BaseControlDevice) list.get(0)).CHOOSE();
        forward(AutoScenesActivity.class);
    }

    @OnClick(R.id.rl_daylight)
    public void onDaylight() {
        if (!hasLuxSensor) {
            MyToast.showShort(R.string.please_hav_a_sensor_first);
            return;
        }
        PublicManager publicManager = new PublicManager();
        // Same pattern again with the arguments 12288 and 8; it runs only after hasLuxSensor has
        // passed.
        List<?> list = publicManager.GET_CURRENT_ROOM().REFRESH_DATA(false, (short) 12288, (short) 8);
        ((BaseControlDevice) list.get(0)).CHOOSE();
        forward(DayLightScenesActivity.class);
    }


    /**
     * Sends the connect-device-detail command. On success it makes the same device choice as
     * onAppClicked and opens AppScenesActivity. On failure it shows cmdFailDialog with the error
     * code.
     */
    private void connectDeviceDetail() {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_CONNECT_DEVICE_DETAIL(callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int cmdHead, String msg, List<?> list) {
                //选取app灯
                PublicManager publicManager = new PublicManager();
                List<?> devices = publicManager.GET_CURRENT_ROOM().REFRESH_DATA(false, (short) 6, (short) 6);
                ((BaseControlDevice) devices.get(0)).CHOOSE();
                forward(AppScenesActivity.class);
            }

            @Override
            public void fail(int err, String errState, List<?> list) {
                cmdFailDialog(err);
            }
        });
    }


    /**
     * Uploads with the default type. onSuccess and logoutAnyway do nothing, and only a failure
     * leaves a trace.
     */
    private void upLoadData() {
        new PublicOperation().upLoadData(this, PublicOperation.UPLOAD_DATA_TYPE_DEFAULT, new PublicOperation.UploadDataCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void logoutAnyway() {

            }

            @Override
            public void onFail() {
                // Stores the time of the failure, in epoch milliseconds, in the shared
                // UploadData.timeStamp.
                UploadData.timeStamp = System.currentTimeMillis();
            }
        });
    }

}
