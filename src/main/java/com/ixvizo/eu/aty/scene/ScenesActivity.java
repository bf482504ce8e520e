/*
 * Shows the scene menu for the current room and opens one of four scene screens. initData checks
 * what the room offers: panel scene modules, any sensor, and a daylight-capable sensor. It enables
 * or disables the rows and labels to match. Each click handler picks a device from the room, marks
 * it chosen with CHOOSE() and opens the matching activity. onResume starts a data upload whenever
 * the manager reports that data needs updating.
 */
package com.ixvizo.eu.aty.scene;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.aty.scene.app.AppScenesActivity;
import com.ixvizo.eu.aty.scene.auto.AutoScenesActivity;
import com.ixvizo.eu.aty.scene.daylight.DayLightScenesActivity;
import com.ixvizo.eu.aty.scene.panel.PanelScenesActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.mode.PublicOperation;
import com.ixvizo.eu.util.DaylightUtil;
import com.ixvizo.eu.util.ListUtil;
import com.ixvizo.eu.util.UploadData;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.PanelEuScene;
import com.ixvizo.sdk.manger.PublicManager;
import com.renvinix.znlib.common.MyToast;

import java.util.List;

public class ScenesActivity extends BaseEuActivity
{
    @Bind(R.id.rl_panel)
    RelativeLayout rlpanel;
    @Bind(R.id.rl_app)
    RelativeLayout rlapp;
    @Bind(R.id.rl_auto)
    RelativeLayout rlauto;
    @Bind(R.id.rl_daylight)
    RelativeLayout rldaylight;
    @Bind(R.id.scene_panel_txt)
    TextView tvpannel;
    @Bind(R.id.scene_app_txt)
    TextView tvapp;
    @Bind(R.id.scene_auto_txt)
    TextView tvauto;
    @Bind(R.id.scene_daylight_txt)
    TextView tvdaylight;

    /**
     * Panels of the current room that carry a PanelEuScene module. An empty list disables the
     * panel row.
     */
    private List<BaseControlDevice> panels;
    /**
     * Both flags are set in initData and read by the click handlers, because the auto and daylight
     * rows themselves stay clickable.
     */
    private boolean hasSensor = false;
    private boolean hasLuxSensor = false;

    @Override
    public void initView()
    {
        // ButterKnife.bind has to come after setContentView, because the binder looks the views up
        // in the layout that was just set.
        setContentView(R.layout.activity_scenes);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // This check runs on every resume, so returning from a sub-screen starts an upload
        // whenever the flag is set.
        if (new PublicManager().GET_IS_DATA_NEED_UPDATE())
        {
            upLoadData();
        }

    }

    @Override
    public void initTitleBar()
    {
        setTitle(getString(R.string.scenes));
        setLeftButtonDefaultClick();
    }

    @Override
    public void initData()
    {
        super.initData();
        panels = new PublicManager().GET_CURRENT_ROOM().REFRESH_DATA_hasPanelDimingMoudle(PanelEuScene.class);
        // Disabling rlpanel itself keeps its clicks from reaching onPanelClick, so that handler
        // needs no guard of its own.
        if (ListUtil.isNotEmpty(panels))
        {
            rlpanel.setEnabled(true);
            tvpannel.setEnabled(true);
        } else
        {
            rlpanel.setEnabled(false);
            tvpannel.setEnabled(false);
        }
        hasSensor = ListUtil.isNotEmpty(DaylightUtil.obtainAllSensor());
        // For auto and daylight only the label is disabled. The row still gets clicks, and the
        // handlers show a toast instead.
        tvauto.setEnabled(hasSensor);

        hasLuxSensor = ListUtil.isNotEmpty(DaylightUtil.getSupportDayLightSensor());
        tvdaylight.setEnabled(hasLuxSensor);
    }

    @OnClick(R.id.rl_panel)
    public void onPanelClick()
    {
        forward(PanelScenesActivity.class);
    }

    @OnClick(R.id.rl_app)
    public void onAppClicked()
    {
        // The room is asked for devices matching the two type codes, and the first match is chosen
        // before AppScenesActivity starts. The list must not be empty, since get(0) throws on an
        // empty list.
        List<BaseControlDevice> devices = new PublicManager().GET_CURRENT_ROOM().REFRESH_DATA(false, (short) 6, (short) 6);
        BaseControlDevice device = devices.get(0);
        device.CHOOSE();
        forward(AppScenesActivity.class);
    }

    @OnClick(R.id.rl_auto)
    public void onAutoClick()
    {
        // Needed because rlauto stays enabled even when no sensor exists.
        if (!hasSensor)
        {
            MyToast.showShort(R.string.please_hav_a_sensor_first);
            return;
        }
        // Same pattern as onAppClicked with a different second code. It runs only when hasSensor
        // is true.
        List<BaseControlDevice> devices = new PublicManager().GET_CURRENT_ROOM().REFRESH_DATA(false, (short) 6, (short) 7);
        BaseControlDevice device = devices.get(0);
        device.CHOOSE();
        forward(AutoScenesActivity.class);

    }

    @OnClick(R.id.rl_daylight)
    public void onDaylight()
    {
        if (!hasLuxSensor)
        {
            MyToast.showShort(R.string.please_hav_a_sensor_first);
            return;
        }
        // Uses its own pair of codes for the daylight device and is guarded by hasLuxSensor rather
        // than hasSensor.
        List<BaseControlDevice> devices = new PublicManager().GET_CURRENT_ROOM().REFRESH_DATA(false, (short) 12288, (short) 8);
        BaseControlDevice device = devices.get(0);
        device.CHOOSE();
        forward(DayLightScenesActivity.class);

    }

    private void connectDeviceDetail()
    {

        sendCmd(new RunAction()
        {
            @Override
            public void run(CmdMsgCallback callback) throws Exception
            {

                new PublicManager().SEND_CONNECT_DEVICE_DETAIL(callback);


            }
        }, new AppCmdCallback.Callback()
        {
            @Override
            public void success(int successCode, String content, List<?> returnObject)
            {
                List<BaseControlDevice> devices = new PublicManager().GET_CURRENT_ROOM().REFRESH_DATA(false, (short) 6, (short) 6);
                BaseControlDevice device = devices.get(0);
                device.CHOOSE();
                forward(AppScenesActivity.class);
            }

            @Override
            public void fail(int failCode, String content, List<?> returnObject)
            {
                cmdFailDialog(failCode);
            }
        });


    }

    private void upLoadData()
    {
        // Uploads with the default type. The success and logoutAnyway callbacks do nothing here.
        new PublicOperation().upLoadData(this, PublicOperation.UPLOAD_DATA_TYPE_DEFAULT, new PublicOperation.UploadDataCallback()
        {

            @Override
            public void onSuccess()
            {

            }

            @Override
            public void onFail()
            {
                // A failed upload stores the current time in the shared static
                // UploadData.timeStamp.
                UploadData.timeStamp = System.currentTimeMillis();
            }

            @Override
            public void logoutAnyway()
            {

            }
        });
    }

}
