/*
 * Shows and drives the controls for one light: an on/off icon, a ten-step brightness bar with
 * minus and plus buttons, and a colour-temperature bar for Warm lights. initData takes the current
 * device from PublicManager and, when it is a Light, keeps it in the light field. Each user action
 * is sent through sendCmd with a PublicManager send call, and success handlers update the light
 * and touch views on the UI thread. broadCastReceiveNotify swaps in a newer copy of the same
 * light, matched by short ID, and redraws. initViewData maps the light's state onto all views.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.util.DeviceUtils;
import com.ixvizo.eu.privateSystem.view.CctSeekbar;
import com.ixvizo.eu.privateSystem.view.StarRatingView;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.LightOnlySwitch;
import com.ixvizo.sdk.device.LightRemoteControlSpotLight;
import com.ixvizo.sdk.device.Warm;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.LogUtils;

import java.util.List;

public class DeviceControlActivity extends BaseDeviceNotifyActivity {

    private static final String TAG = "DeviceControl";

    private LinearLayout mllbright,mllcct;
    private ImageView mivopenclose;
    private StarRatingView mseekbar;
    private CctSeekbar mcctseekbar;
    private TextView mtvper,mtvcustomcct;

    private Light light;
    /**
     * True for lights that DeviceUtils.is2AControlDevice accepts; these may go down to step 0,
     * shown as 1% and sent as brightness 3, while other lights stop at step 1.
     */
    private boolean isLightCtControlBox2A=false;


    @Override
    public void initView() {
        super.initView();

        setContentView(R.layout.activity_device_control);
        mivopenclose = findViewById(R.id.iv_openclose);
        mseekbar = findViewById(R.id.seekbar);
        mcctseekbar = findViewById(R.id.cct_seekbar);
        mtvper = findViewById(R.id.tv_per);
        mtvcustomcct = findViewById(R.id.tv_custom_cct);
        mllbright = findViewById(R.id.ll_bright);
        mllcct = findViewById(R.id.ll_cct);
        // Attaches the @OnClick handler for the minus, plus and on/off views through
        // DeviceControlActivity_ViewBinding; the other views are found by hand above.
        ButterKnife.bind(this);

    }

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
    }

    @Override
    public void initData() {

        PublicManager pm = new PublicManager();
        BaseControlDevice device = pm.GET_CURRENT_DEVICE();
        // Only a Light is handled; for any other device light stays null and the views keep their
        // layout state.
        if (device instanceof Light){
            light = (Light) device;
            isLightCtControlBox2A = DeviceUtils.is2AControlDevice(light);
            if (!isLightCtControlBox2A){
                // Keeps the star bar from reaching step 0 on non-2A lights, matching the floor of
                // 1 used by the minus button.
                mseekbar.setMinProgress(1);
            }
            initViewData();
        }

    }

    @Override
    protected void broadCastReceiveNotify(Intent intent) {
        LogUtils.d(TAG,"broadCastReceiveNotify");
        PublicManager pm = new PublicManager();
        List<? extends BaseControlDevice> datas;
        // A light without a room is looked up in the no-room list, otherwise in DeviceManager's
        // BLE list.
        if(light.getRoom()==null){
            datas = pm.GET_NO_ROOM_BLE_LIST();
        }else {
            datas = DeviceManager.getInstance().getBleList(false);
        }
        for (BaseControlDevice data : datas) {

            if(data instanceof Light){
                Light light = (Light) data;
                // Devices are matched by short ID, and the newer object replaces the field so
                // later commands and redraws use its bright and cct values.
                if(light.getShortID()==this.light.getShortID()){
                    this.light = light;
                    this.light.CHOOSE();
                    LogUtils.d(TAG,"广播更新：+bright:"+light.getBright()+" cct:"+light.getCct());
                }
            }
        }
        // Runs even when no match was found, redrawing from the object already held.
        initViewData();
    }

    @Override
    protected void broadCastReceiveProgress(String mac) {

    }

    @OnClick({R.id.v_less, R.id.v_plus, R.id.iv_openclose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_less:
                int per = mseekbar.getProgress();
                // The lowest step is 0 for 2A lights and 1 for the rest; pressing minus at that
                // step sends no command.
                if (isLightCtControlBox2A){
                    if (per==0){
                        return;
                    }
                }else {
                    if (per==1){
                        return;
                    }
                }

                per--;
                mseekbar.setProgress(per);
                // Step n is labelled n*10 percent, so step 4 reads 40%; step 0 reads 1% on 2A
                // lights and 10% otherwise.
                mtvper.setText(per==0?((isLightCtControlBox2A?1:10)+"%"):(per * 10 + "%"));
                // Brightness is the step times 25, so step 4 sends 100 and step 10 sends 250; step
                // 0 sends 3 on 2A lights and 25 on others.
                int br = (per==0?(isLightCtControlBox2A?3:25):(per * 25));
                light.setBright(br);
                setBrCmd(br, this.light);

                break;
            case R.id.v_plus:
                int per1 = mseekbar.getProgress();
                if (per1 == 10) {
                    return;
                }
                per1++;
                mseekbar.setProgress(per1);
                mtvper.setText(per1==0?((isLightCtControlBox2A?1:10)+"%"):(per1 * 10 + "%"));
                int br1 = (per1==0?(isLightCtControlBox2A?3:25):(per1 * 25));
                light.setBright(br1);
                setBrCmd(br1, this.light);

                break;
            case R.id.iv_openclose:

                int bright = light.getBright();
                // On/off is read as in initViewData: the on/off value above 0 for switch-only
                // lights, openstate equal to 1 for remote spotlights, brightness above 0 for the
                // rest; the command asks for the opposite state.
                boolean isopen = false;
                if (light instanceof LightOnlySwitch){
                    isopen = ((LightOnlySwitch) light).getOnOff() > 0;
                }else if (light instanceof LightRemoteControlSpotLight){
                    isopen = ((LightRemoteControlSpotLight) light).getOpenstate() ==1;
                }else {
                    isopen = bright > 0;
                }
                setLightStateCmd(light,!isopen);
                break;
        }
    }



    @Override
    public void initEvent() {
        super.initEvent();

        mseekbar.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int rate) {
                // While dragging only the label changes; the brightness command is sent once the
                // touch ends.
                mtvper.setText(rate==0?((isLightCtControlBox2A?1:10)+"%"):(rate * 10 + "%"));

            }

            @Override
            public void onStopTrackingTouch(int per) {
                Log.d(TAG,"rate:"+per);
                // Same step-to-brightness mapping as the buttons, but the light's brightness is
                // only stored when the command succeeds.
                int br = (per==0?(isLightCtControlBox2A?3:25):(per * 25));
                setBrCmd(br, light);

            }
        });

        mcctseekbar.setOnCctSeekBarChangeListener(new CctSeekbar.OnCctSeekBarChangeListener(){
            @Override
            public void onProgressChange(CctSeekbar seekBar, int cct) {
                mtvcustomcct.setText(String.format(getResources().getString(R.string.percent_ccte),cct));
            }
            @Override
            public void onStopTouch(CctSeekbar seekBar) {
                // The temperature is sent once, when the touch ends, using the bar's current
                // progress.
                final int cct = seekBar.getProgress();
                setCctCmd(cct, light);
            }

        });

    }

    /**
     * Sends a brightness value; on success stores it on the light, calls CHOOSE and redraws all
     * controls; on failure shows the failure dialog with the returned code.
     */
    private void setBrCmd(final int bright, final Light light) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                PublicManager pm = new PublicManager();
                pm.SEND_SINGLE_DIM(bright, light, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int what, String msg, List<?> data) {
                light.setBright(bright);
                light.CHOOSE();
                // Redrawing through runOnUiThread keeps view changes on the main thread whatever
                // thread delivers the callback.
                DeviceControlActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initViewData();
                    }
                });
            }

            @Override
            public void fail(int what, String msg, List<?> data) {
                DeviceControlActivity.this.cmdFailDialog(what);
            }
        }, false);
    }

    private void setLightStateCmd(final Light light, final Boolean isopen) {
        LogUtils.d(TAG,"开关灯:"+isopen);
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                PublicManager pm = new PublicManager();
                pm.SEND_SINGLE_OPEN_CLOSE(isopen, light, callback);
            }
        }, new AppCmdCallback.Callback() {
            // Nothing is redrawn here; the icon changes only when initViewData runs again, for
            // example from broadCastReceiveNotify.
            @Override
            public void success(int what, String msg, List<?> data) {
            }
            @Override
            public void fail(int what, String msg, List<?> data) {
                DeviceControlActivity.this.cmdFailDialog(what);
            }
        }, false);
    }

    private void setCctCmd(final int cct, final Light light) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                PublicManager pm = new PublicManager();
                pm.SEND_SINGLE_CCT(cct, light, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int what, String msg, List<?> data) {
                // Only the light's cct and the CCT label are updated, not the whole view.
                light.setCct(cct);
                light.CHOOSE();
                DeviceControlActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mtvcustomcct.setText(String.format(getResources().getString(R.string.percent_ccte),cct));
                    }
                });

            }

            @Override
            public void fail(int what, String msg, List<?> data) {
                DeviceControlActivity.this.cmdFailDialog(what);
            }
        }, false);
    }


    /**
     * Reads only the light field and isLightCtControlBox2A, so it can be rerun after any change to
     * either.
     */
    private void initViewData() {
        int bright = light.getBright();

        boolean isopen = false;
        if (light instanceof  LightOnlySwitch){
            isopen = ((LightOnlySwitch) light).getOnOff() > 0;
        }else if (light instanceof LightRemoteControlSpotLight){
            isopen = ((LightRemoteControlSpotLight) light).getOpenstate() ==1;
        }else {
            isopen = light.getBright()>0;
        }

        mivopenclose.setBackgroundResource(isopen?R.drawable.icon_open:R.drawable.icon_close);

        if (DeviceUtils.isOnlySwich(light)){
            mllbright.setVisibility(View.GONE);
        }else {
            // The inverse of the button mapping: brightness 100 gives step 4 and 40%, 250 gives
            // step 10, and anything under 25 gives step 0.
            int per = bright < 25 ? 0 : bright / 25;
            String percent = per==0?(isLightCtControlBox2A?"1":"10")+"%":(10 * per) + "%";
            if (isLightCtControlBox2A){
                mseekbar.setProgress(per);
            }else {
                // Non-2A lights never show step 0, so a low brightness puts the bar at step 1.
                mseekbar.setProgress(per==0?1:(per));

            }
            mtvper.setText(percent);
            mllbright.setVisibility(bright > 0 ? View.VISIBLE : View.GONE);
        }


        if (light instanceof Warm){
            int currentCctdata = light.getCct();
            // Only the shown value is clamped to 2700..6500, so 7000 shows as 6500 and 2000 as
            // 2700; the light's cct is left as is.
            if (currentCctdata>6500){
                currentCctdata = 6500;
            }
            if (currentCctdata<2700){
                currentCctdata=2700;
            }
            mcctseekbar.setProgress(currentCctdata);
            // The CCT row appears only for Warm lights that are on.
            mllcct.setVisibility(isopen?View.VISIBLE:View.GONE);
            mtvcustomcct.setText(String.format(getResources().getString(R.string.percent_ccte),currentCctdata));
        }else {
            mllcct.setVisibility(View.GONE);
        }

    }

}
