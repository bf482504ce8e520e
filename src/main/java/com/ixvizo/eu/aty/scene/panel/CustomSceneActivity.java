/*
 * Lets the user choose which lights and curtain motors take part in a scene and set their switch,
 * brightness, colour temperature, position and angle. These are either the normal scene values or
 * the no-body values, selected by the IS_NOBODY extra. initData builds the device list through
 * refleshData and filterDevices, hands it to CustomSceneAdapter, and records which devices were
 * chosen on entry. Picking an entry in the SKU drop-down seeds the shared control fields from a
 * matching device and opens AllControlActivity; the returned values are written back to every
 * matching device. onNextClicked validates the chosen devices, evens out light brightness, reports
 * devices deselected since entry to IftttManager, updates the IFTTT actions and moves to the next
 * screen according to the current panel type.
 */
package com.ixvizo.eu.aty.scene.panel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.adapter.scene.CustomSceneAdapter;
import com.ixvizo.eu.adapter.scene.SkuControlAdapter;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.constant.BroadTag;
import com.ixvizo.eu.util.DaylightUtil;
import com.ixvizo.eu.util.DeviceUtils;
import com.ixvizo.eu.util.ListUtil;
import com.ixvizo.eu.util.SkuListUtil;
import com.ixvizo.eu.view.SpinerPopWindow;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.LightCurtainMotor;
import com.ixvizo.sdk.device.LightCurtainMotorShutter;
import com.ixvizo.sdk.device.LightRemoteControlSpotLight;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelEuScene;
import com.ixvizo.sdk.device.PanelVirtualAPP;
import com.ixvizo.sdk.device.PanelVirtualAuto;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.device.Warm;
import com.ixvizo.sdk.manger.IftttManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.TriggerActionIfttt;
import com.ixvizo.sdk.util.DeviceSdkUtils;
import com.ixvizo.sdk.util.LogUtils;
import com.renvinix.znlib.common.DisplayUtil;
import com.renvinix.znlib.common.MyToast;

import java.util.ArrayList;
import java.util.List;

public class CustomSceneActivity extends BaseEuActivity {
    @Bind(R.id.custom_scene_recycleview)
    RecyclerView recyclerView;
    @Bind(R.id.group_control_txt)
    TextView mGroupControlTxt;
    @Bind(R.id.rl_all_control)
    RelativeLayout mGroupControlRl;
    /**
     * Working list shown by the adapter. refleshData clears and refills it and filterDevices may
     * shrink it, so after either the adapter is given the list again via initData.
     */
    private List<BaseControlDevice> devices = new ArrayList<>();
    private SpinerPopWindow<SkuControlAdapter> mSpiner;
    private SkuControlAdapter mSkuAdapter;
    /**
     * switch_state, bright, cct, motorposition, motorangel and joinstate travel to
     * AllControlActivity as extras. initState overwrites them from the selected device before
     * launch, and onActivityResult replaces them with the returned extras.
     */
    private int switch_state = 1;
    private int bright = 102;
    private int cct = 4000;
    private int motorposition = 0;
    private int motorangel = 0;
    public static String IS_EDIT = "isedit";
    public static String IS_NOBODY = "isnobody";
    private boolean joinstate = true;
    /**
     * isedit and isnobody are read from the intent in initData. isnobody decides whether each
     * getValue and setValue helper uses a device's normal property or its no-body counterpart.
     */
    private Boolean isedit = false;
    private Boolean isnobody = false;
    /**
     * Reset to false on every drop-down selection in initState. getValueCct also reads it to
     * choose its fallback colour temperature.
     */
    private boolean islightctcontrolbox = false;
    private CustomSceneAdapter mAdapter;
    /**
     * Entries of the SKU drop-down. The click position indexes into this list, and the chosen
     * entry's class and SKU become productClass and productSku. The pair -1/-1 is handled as the
     * all-lights entry.
     */
    private List<BaseControlDevice> skuList;
    private short productClass;
    private short productSku;
    /**
     * Current device from PublicManager. Its type decides how the list is filtered, how
     * editTempDevices is filled and where onNextClicked navigates.
     */
    private BaseControlDevice device;
    /**
     * Devices counted as chosen when the screen opened. onNextClicked compares them by MAC with
     * the final choice to find the ones that were deselected.
     */
    private List<BaseControlDevice> editTempDevices = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_custom_scene);
        ButterKnife.bind(this);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The down arrow marks the drop-down as closed. onAllControlClicked switches it to the up
        // arrow and the dismiss listener restores the down arrow.
        setTextImage(mGroupControlTxt, R.drawable.list_down_icon);
        skuList = SkuListUtil.skuOfLightAndDefault(this, SkuListUtil.skuList());
        mSkuAdapter = new SkuControlAdapter(this, skuList);
        mSpiner = new SpinerPopWindow<>(this, mSkuAdapter, R.layout.popwindow_sku_list, R.id.custom_scene_sku_recycleview);
    }

    @Override
    public void initTitleBar() {
        setTitle(getString(R.string.custom_scene));
        setLeftButtonDefaultClick();
    }


    /**
     * Order matters here. device must be loaded before filterDevices tests its type, and the list
     * must be filled and filtered before the adapter is built from it.
     */
    @Override
    public void initData() {
        super.initData();
        device = new PublicManager().GET_CURRENT_DEVICE();
        isedit = getIntent().getBooleanExtra(IS_EDIT, false);
        isnobody = getIntent().getBooleanExtra(IS_NOBODY, false);
        refleshData(isedit);

        // 添加的是智能开关，建立场景的设备需要剔除掉无感应自动的灯
        filterDevices();

        mAdapter = new CustomSceneAdapter(this, devices, isnobody, isedit);
        recyclerView.setAdapter(mAdapter);

        // 清除标记设备
        editTempDevices.clear();
        // For PanelVirtualAuto the entry snapshot comes from checking each device against the
        // IFTTT choice. For other types it is the adapter's chosen list right after creation.
        if (device instanceof PanelVirtualAuto) {
            for (BaseControlDevice baseControlDevice : devices) {
                boolean isInIfttt = DeviceUtils.isDeviceInIftttChoose(baseControlDevice);
                if (isInIfttt) {
                    editTempDevices.add(baseControlDevice);
                }
            }
        } else {
            editTempDevices.addAll(mAdapter.getChooseDeviceList());
        }

    }

    @Override
    public void initEvent() {
        super.initEvent();
        mSpiner.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setTextImage(mGroupControlTxt, R.drawable.list_down_icon);
            }
        });

        // The popup is dismissed first. initState then seeds the control fields from the selected
        // SKU, so AllControlActivity opens showing current values. Request code 111 is matched
        // again in onActivityResult.
        mSkuAdapter.setSkuControlClickListener(new SkuControlAdapter.SkuControlClickListener() {
            @Override
            public void onItemClick(int position) {
                mSpiner.dismiss();
                initState(position);

                Intent intent = new Intent(CustomSceneActivity.this, AllControlActivity.class);
                intent.putExtra("bright", bright);
                intent.putExtra("SwitchState", switch_state);
                intent.putExtra("productClass", productClass);
                intent.putExtra("productSku", productSku);
                intent.putExtra("device_cct", cct);
                intent.putExtra("process_position", motorposition);
                intent.putExtra("process_angel", motorangel);
                intent.putExtra("islightcontrolbox", islightctcontrolbox);
                intent.putExtra("join_state", joinstate);
                LogUtils.d("jas", "发送的值bright：" + bright + "  cct：" + cct + "   switch_state：" + switch_state + "   productSku：" + productSku+"  joinstate："+joinstate);
                // bright, cct, switch_state, productClass, productSku, motor position and angle,
                // join state and the control-box flag are sent as extras.
                startActivityForResult(intent, 111);
            }
        });

    }

    @OnClick(R.id.rl_all_control)
    public void onAllControlClicked() {
        setTextImage(mGroupControlTxt, R.drawable.list_up_icon);
        // The popup width is matched to the row so the drop-down lines up under it.
        mSpiner.setWidth(mGroupControlRl.getWidth());
        mSpiner.showAsDropDown(mGroupControlRl);
    }

    @OnClick(R.id.btn_next)
    public void onNextClicked() {

        // The whole handler only acts for these three panel types. For any other current device
        // the click does nothing.
        if (device instanceof PanelEuScene || device instanceof PanelVirtualAuto || device instanceof PanelVirtualAPP) {
            // Sensors are fetched up front but are only used later to decide the next screen.
            List<BaseControlDevice> sensors = DaylightUtil.obtainCanMotionSensor();
            // This local list shadows the field and holds only the devices the user has chosen.
            List<BaseControlDevice> devices = mAdapter.getChooseDeviceList();
            if (ListUtil.isEmpty(devices)) {
                MyToast.showShort(R.string.ifttt_no_action_devices);
                return;
            }

            // Spotlight angles are checked before any device is changed, and the first failing
            // device stops the handler. For example, an angle of 400 is always rejected. An angle
            // of 100 is rejected with showstate 1 (limit 90) and also with any other showstate
            // (limit 35).
            for (BaseControlDevice device : devices) {
                if (device instanceof LightRemoteControlSpotLight) {
                    LightRemoteControlSpotLight lightRemoteControlSpotLight = (LightRemoteControlSpotLight) device;
                    int angelvertical = lightRemoteControlSpotLight.getAngelvertical();
                    int showstate = lightRemoteControlSpotLight.getShowstate();
                    if (angelvertical > 360) {
                        Toast.makeText(this, R.string.tip_angelhozizontal_max, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (showstate == 1) {
                            if (angelvertical > 90) {
                                Toast.makeText(this, R.string.tip_angelvertical_outside_max, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } else {
                            if (angelvertical > 35) {
                                Toast.makeText(this, R.string.tip_angelvertical_inside_max, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }

                }

            }

            // Brightness is made to agree with the switch. A light switched off gets brightness 0,
            // and a light switched on with brightness 0 gets 25. In no-body mode the no-body
            // switch and dim pair is used instead.
            for (BaseControlDevice bd : devices) {
                if (bd instanceof Light) {
                    Light light = (Light) bd;
                    if (isnobody) {
                        if (light.getNoBodySwitchState() == 0) {
                            light.setNoBodyDim(0);
                        } else if (light.getNoBodyDim() == 0) {
                            light.setNoBodyDim(25);
                        }
                    } else {
                        if (light.getSwitchState() == 0) {
                            light.setBright(0);
                        } else if (light.getBright() == 0) {
                            light.setBright(25);
                        }
                    }
                }
            }


            // 场景的添加编辑以及，智能开关的情景模式
            // 为 IftttManager 设置移动设备（具体多余设备）
            if (isedit || device instanceof PanelVirtualAuto) {

                // Collects entry devices whose MAC matches none of the chosen devices. For
                // example, with A, B and C on entry and A and C chosen, the list is [B].
                List<BaseControlDevice> moveActions = new ArrayList<>();

                moveActions.clear();
                for (BaseControlDevice editTempDevice : editTempDevices) {
                    boolean issame = false;
                    for (BaseControlDevice baseControlDevice : devices) {
                        if (editTempDevice.getMac().equals(baseControlDevice.getMac())) {
                            issame = true;
                            break;
                        }
                    }

                    if (!issame) {
                        moveActions.add(editTempDevice);
                    }
                }

                for (BaseControlDevice moveAction : moveActions) {
                    LogUtils.d("jas", "重新设置ifttt，反选的设备：" + moveAction.getDeviceName() + "   实体类：" + moveAction.getClass().getSimpleName());
                }

                // IftttManager receives the deselected devices. The new-scene branch below passes
                // an empty list so that no earlier list carries over.
                IftttManager.getInstance().setMoveActions(moveActions);
            } else {
                // 场景的新增
                // 为 IftttManager 清除已有移动设备（具体多余设备）
                IftttManager.getInstance().setMoveActions(new ArrayList<BaseControlDevice>());

            }

            // 更新action值【设备】
            new PublicManager().UPDATE_IFTTT_ACTIONS(devices);

            // In no-body mode the screen closes right after the actions are updated, with no
            // further navigation.
            if (isnobody) {// 无感应设置完成后直接关闭页面
                finish();
            } else {

                // For these panels, if sensors exist the user goes to ChooseSensorsActivity unless
                // hasNoSupportSensorSevice is true for the chosen devices. In that case, and when
                // there are no sensors, the DOID is set to 12, the rule template is set to 17, and
                // NamedButtonActivity opens.
                if (device instanceof PanelEuScene || device instanceof PanelVirtualAPP) {
                    if (sensors.size() > 0) {
                        if (DeviceSdkUtils.hasNoSupportSensorSevice(devices)) {

                            new PublicManager().UPDATE_IFTTT_DOID(12);
                            new PublicManager().UPDATE_IFTTT_RULETMPID(17);

                            Bundle bundle = new Bundle();
                            bundle.putBoolean(ChooseSensorsActivity.IS_EDIT, isedit);
                            forward(NamedButtonActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean(ChooseSensorsActivity.IS_EDIT, isedit);
                            forward(ChooseSensorsActivity.class, bundle);
                        }

                    } else {

                        new PublicManager().UPDATE_IFTTT_DOID(12);
                        new PublicManager().UPDATE_IFTTT_RULETMPID(17);

                        Bundle bundle = new Bundle();
                        bundle.putBoolean(ChooseSensorsActivity.IS_EDIT, isedit);
                        forward(NamedButtonActivity.class, bundle);

                    }
                } else if (device instanceof PanelVirtualAuto) {
                    // 智能开关配置场景
                    if (sensors.size() > 10) {
                        // Reached only with more than ten sensors. With ten or fewer, for example
                        // four, all of them become triggers directly and NobodyDetectedActivity
                        // opens.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean(ChooseSensorsActivity.IS_EDIT, isedit);
                        forward(ChooseSensorsActivity.class, bundle);
                    } else {
                        new PublicManager().UPDATE_IFTTT_TRIGGERS(sensors);
                        forward(NobodyDetectedActivity.class);
                    }

                }
            }

        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The extras default to 0, and join_state defaults to true. A cancelled result or null
        // data leaves every field and device unchanged.
        if (requestCode == 111) {//全局控制返回监听
            if (resultCode == Activity.RESULT_OK && data != null) {
                bright = data.getIntExtra("bright", 0);
                switch_state = data.getIntExtra("SwitchState", 0);
                cct = data.getIntExtra("device_cct", 0);
                motorposition = data.getIntExtra("process_position", 0);
                motorangel = data.getIntExtra("process_angel", 0);
                joinstate = data.getBooleanExtra("join_state", true);

                LogUtils.d("jas", "回调的值bright：" + bright + "  cct：" + cct + "   switch_state：" + switch_state+"  joinstate："+joinstate);

                for (BaseControlDevice bd : devices) {
                    // All-lights entry: every device gets the switch state, lights also get the
                    // brightness, and Warm lights also get the colour temperature.
                    if (productClass == -1 && productSku == -1) {//灯具的统一控制
                        setValueSwitchState(bd, switch_state);
                        if (bd instanceof Light) {
                            Light light = (Light) bd;
                            setValueBright(light, bright);
                            if (bd instanceof Warm) {
                                setValueCct(light, cct);
                            }
                        }
                    } else {//区分sku的控制
                        // Only devices matching both class and SKU change. Motors get join state,
                        // position and, for shutters, the angle, but not the switch state. Lights
                        // get switch, brightness and colour temperature.
                        if (bd.getProductClass() == productClass && bd.getProductSku() == productSku) {
                            if (bd instanceof LightCurtainMotor) {//电机设备的特殊统一控制
                                LightCurtainMotor lightCurtainMotor = (LightCurtainMotor) bd;
                                setValueJoinScene(lightCurtainMotor, joinstate);
                                setValuePosition(lightCurtainMotor, motorposition);
                                if (bd instanceof LightCurtainMotorShutter) {
                                    LightCurtainMotorShutter lightCurtainMotorShutter = (LightCurtainMotorShutter) bd;
                                    setValueAngel(lightCurtainMotorShutter, motorangel);
                                }
                            } else if (bd instanceof Light) {//灯具的一般统一控制
                                setValueSwitchState(bd, switch_state);
                                if (bd instanceof Light) {
                                    Light light = (Light) bd;
                                    setValueBright(light, bright);
                                    if (bd instanceof Warm) {
                                        setValueCct(light, cct);
                                    }
                                }
                            }
                        }

                    }
                }
                // The adapter is refreshed with the same list, so it redraws the written values.
                mAdapter.initData(devices);
                mAdapter.notifyDataSetChanged();

            }
        } else if (requestCode == CustomSceneAdapter.REQUEST_EDIT_HORIZONTAL || requestCode == CustomSceneAdapter.REQUEST_EDIT_VERTICAL) {
            // Results for horizontal or vertical angle editing are started from the adapter and
            // passed back to it.
            mAdapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * For PanelVirtualAuto only devices that isSupportSensorDevice accepts are kept. Matches are
     * gathered into a temp list first because removing from devices while iterating it would throw
     * ConcurrentModificationException. For any other device type the list is left as it is.
     */
    private void filterDevices() {
        if (device instanceof PanelVirtualAuto) {
            List<BaseControlDevice> temp = new ArrayList<>();
            for (BaseControlDevice baseControlDevice : devices) {
                if (DeviceSdkUtils.isSupportSensorDevice(baseControlDevice)) {
                    temp.add(baseControlDevice);
                }
            }
            devices.clear();
            devices.addAll(temp);
        }
    }

    @Override
    public void dataChangeHander(int tag, Bundle b) {
        super.dataChangeHander(tag, b);
        switch (tag) {
            // Reloads the list the same way initData does but leaves editTempDevices alone, so
            // deselection is still measured against the devices chosen on entry.
            case BroadTag.CUSTOMSCENE_LIST_REFRESH:
                refleshData(isedit);
                filterDevices();
                mAdapter.initData(devices);
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    private void setTextImage(TextView txt, int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables uses the drawable's own bounds, so they are set first to 16 by 10
        // dp, converted to pixels. The icon goes in the right-hand slot.
        drawable.setBounds(0, 0, DisplayUtil.dip2px(16), DisplayUtil.dip2px(10));
        txt.setCompoundDrawables(null, null, drawable, null);
    }


    /**
     * The selected entry's class and SKU are stored before the empty check. With no devices the
     * other control fields keep their previous values.
     */
    private void initState(int position) {
        BaseControlDevice baseControlDevice = skuList.get(position);
        productClass = baseControlDevice.getProductClass();
        productSku = baseControlDevice.getProductSku();
        islightctcontrolbox = false;
        if (devices == null || devices.size() == 0) {
            return;
        }
        // All-lights entry: switch, brightness and colour temperature come from the first device
        // only, and brightness and colour temperature only if that device is a Light. getValueCct
        // runs while islightctcontrolbox is still false, so a missing colour temperature falls
        // back to 3000 here.
        if (productClass == -1 && productSku == -1) {
            BaseControlDevice device = devices.get(0);
            BaseControlDevice baseControlDevice1 = device;
            switch_state = getValueSwitchState(baseControlDevice1);
            if (baseControlDevice1 instanceof Light) {
                Light light = (Light) baseControlDevice1;
                bright = getValueBright(light);
                cct = getValueCct(light);
            }
            List<Light> lights = new ArrayList<>();
            for (BaseControlDevice bit : devices) {
                if (bit instanceof Light) {
                    Light light = (Light) bit;
                    lights.add(light);
                }
            }
            // The flag ends true only if there is at least one light and every light passes
            // is2AControlDevice. The first light that fails sets it back to false.
            if (ListUtil.isNotEmpty(lights)) {//筛选出来的设备是灯具
                islightctcontrolbox = true;
                for (Light light : lights) {
                    if (!DeviceUtils.is2AControlDevice(light)) {
                        islightctcontrolbox = false;
                        return;//存在非2A控制盒的灯具
                    }
                }
            }

        } else {
            // The first device matching both class and SKU supplies the values and ends the
            // search. If none matches, the fields keep their earlier values.
            for (BaseControlDevice bd : devices) {
                if (productClass == bd.getProductClass() && productSku == bd.getProductSku()) {
                    switch_state = getValueSwitchState(bd);

                    if (bd instanceof LightCurtainMotor) {
                        LightCurtainMotor lightCurtainMotor = (LightCurtainMotor) bd;
                        joinstate = getValueJoinScene(lightCurtainMotor);
                        motorposition = getValuePosition(lightCurtainMotor);
                        if (bd instanceof LightCurtainMotorShutter) {
                            motorangel = getValuePAngel((LightCurtainMotorShutter) bd);
                        }
                    } else if (bd instanceof Light) {
                        Light light = (Light) bd;
                        // The control-box flag is set before getValueCct is called, so a matching
                        // control-box light with no colour temperature falls back to 2700 instead
                        // of 3000.
                        if (DeviceUtils.is2AControlDevice(light)) {
                            islightctcontrolbox = true;
                        }
                        bright = getValueBright(light);
                        cct = getValueCct(light);
                    }
                    return;
                }
            }
        }

    }

    private int getValueSwitchState(BaseControlDevice baseControlDevice) {
        // Each getter and setter pair below picks the no-body property when isnobody is true and
        // the normal property otherwise.
        return isnobody ? baseControlDevice.getNoBodySwitchState() : baseControlDevice.getSwitchState();
    }

    private void setValueSwitchState(BaseControlDevice baseControlDevice, int value) {
        if (isnobody) {
            baseControlDevice.setNoBodySwitchState(value);
        } else {
            baseControlDevice.setSwitchState(value);
        }
    }

    private int getValueBright(Light light) {
        // A stored brightness of 0 on a light whose switch is on reads as 25. For example, no-body
        // dim 0 with no-body switch 1 gives 25, while with switch 0 the value stays 0.
        int value = isnobody ? light.getNoBodyDim() : light.getBright();
        if (value == 0 && getValueSwitchState(light) == 1) {
            value = 25;
        }
        return value;
    }

    private void setValueBright(Light light, int value) {
        if (isnobody) {
            light.setNoBodyDim(value);
        } else {
            light.setBright(value);
        }
    }

    private int getValueCct(Light light) {
        // Any value of zero or below counts as unset and is replaced by a fallback that depends on
        // islightctcontrolbox: 2700 when it is true, 3000 otherwise.
        int value = isnobody ? light.getNoBodyCct() : light.getCct();
        if (value <= 0) {
            if (islightctcontrolbox) {
                value = 2700;
            } else {
                value = 3000;
            }
        }
        return value;
    }

    private void setValueCct(Light light, int value) {
        if (isnobody) {
            light.setNoBodyCct(value);
        } else {
            light.setCct(value);
        }
    }

    private boolean getValueJoinScene(LightCurtainMotor lightCurtainMotor) {
        // Join state for motors follows the same pattern: the no-body join flag or the normal join
        // flag.
        return isnobody ? lightCurtainMotor.isJoinNobodyScene() : lightCurtainMotor.isJoinScene();
    }

    private void setValueJoinScene(LightCurtainMotor lightCurtainMotor, boolean value) {
        if (isnobody) {
            lightCurtainMotor.setJoinNobodyScene(value);
        } else {
            lightCurtainMotor.setJoinScene(value);
        }
    }

    private int getValuePosition(LightCurtainMotor lightCurtainMotor) {
        // Motor position is the no-body run percent or the normal percent.
        return isnobody ? lightCurtainMotor.getNoBodyRunPercent() : lightCurtainMotor.getPercent();
    }

    private void setValuePosition(LightCurtainMotor lightCurtainMotor, int value) {
        if (isnobody) {
            lightCurtainMotor.setNoBodyRunPercent(value);
        } else {
            lightCurtainMotor.setPercent(value);
        }
    }

    private int getValuePAngel(LightCurtainMotorShutter lightCurtainMotorShutter) {
        // Shutter angle is the no-body shutter angle or the normal angle.
        return isnobody ? lightCurtainMotorShutter.getNoBodyShutterAngle() : lightCurtainMotorShutter.getAngel();
    }

    private void setValueAngel(LightCurtainMotorShutter lightCurtainMotorShutter, int value) {
        if (isnobody) {
            lightCurtainMotorShutter.setNoBodyShutterAngle(value);
        } else {
            lightCurtainMotorShutter.setAngel(value);
        }
    }

    /**
     * Always empties devices first. It is then filled from one of three sources: the room for
     * editing, the current trigger-action IFTTT for a new no-body scene, or cloned room devices
     * for a new scene.
     */
    private void refleshData(Boolean isedit) {
        devices.clear();
        if (isedit) {

            // Sensors and panels are removed in place. The index is stepped back after each
            // removal so the element that shifts into that slot is still checked.
            List<BaseControlDevice> roomDevices = new PublicManager().GET_CURRENT_ROOM().REFRESH_DATA(true, (short) 0, (short) 0);
            for (int i = 0; i < roomDevices.size(); i++) {
                if (roomDevices.get(i) instanceof Sensor || roomDevices.get(i) instanceof Panel) {
                    roomDevices.remove(i--);
                }

            }

            // Only lights are kept, each replaced by the device that isDeviceInIftttChooseDevice
            // returns for it.
            for (BaseControlDevice roomDevice : roomDevices) {
                if (roomDevice instanceof Light) {
                    devices.add(DeviceUtils.isDeviceInIftttChooseDevice(roomDevice));
                }
            }

            // 刷新灯开关
            for (BaseControlDevice device : devices) {
                // The switch states are rebuilt from the stored levels: brightness 0 means off and
                // anything else means on, and the same rule applies to no-body dim.
                if (device instanceof Light) {
                    Light light = (Light) device;
                    device.setSwitchState(light.getBright() == 0 ? 0 : 1);
                    device.setNoBodySwitchState(light.getNoBodyDim() == 0 ? 0 : 1);
                } else if (device instanceof LightRemoteControlSpotLight) {
                    LightRemoteControlSpotLight lightRemoteControlSpotLight = (LightRemoteControlSpotLight) device;
                    device.setSwitchState(lightRemoteControlSpotLight.getOpenstate());
                    device.setNoBodySwitchState(lightRemoteControlSpotLight.getNobodyopenstate());
                }
            }
        } else {
            if (isnobody) {
                // If no trigger-action IFTTT is available the list stays empty. Otherwise only its
                // light action devices are added.
                TriggerActionIfttt triggerActionIfttt = new PublicManager().GET_TRIGGER_ACTION_IFTTT();
                if (triggerActionIfttt != null) {
                    List<BaseControlDevice> actiondevices = triggerActionIfttt.getActionDevices();
                    for (BaseControlDevice actiondevice : actiondevices) {
                        if (actiondevice instanceof Light) {
                            devices.add(actiondevice);
                        }
                    }
                }
                // 刷新灯开关
                for (BaseControlDevice device : devices) {
                    // The switch states are rebuilt the same way as in edit mode: level 0 means
                    // off, anything else means on.
                    if (device instanceof Light) {
                        Light light = (Light) device;
                        device.setSwitchState(light.getBright() == 0 ? 0 : 1);
                        device.setNoBodySwitchState(light.getNoBodyDim() == 0 ? 0 : 1);
                    } else if (device instanceof LightRemoteControlSpotLight) {
                        LightRemoteControlSpotLight lightRemoteControlSpotLight = (LightRemoteControlSpotLight) device;
                        device.setSwitchState(lightRemoteControlSpotLight.getOpenstate());
                        device.setNoBodySwitchState(lightRemoteControlSpotLight.getNobodyopenstate());
                    }
                }

            } else {
                List<BaseControlDevice> roomDevices = new PublicManager().GET_CURRENT_ROOM().REFRESH_DATA(true, (short) 0, (short) 0);
                for (int i = 0; i < roomDevices.size(); i++) {
                    if (roomDevices.get(i) instanceof Sensor || roomDevices.get(i) instanceof Panel) {
                        roomDevices.remove(i--);
                    } else if (roomDevices.get(i) instanceof Light) {
                        Light light = (Light) roomDevices.get(i);
                        // An offline light is always marked off, whatever its stored level. For
                        // example, an offline light at brightness 80 gets switch 0, and the same
                        // light online gets 1.
                        int swichstate = (light.isOnline() ? (light.getBright() == 0 ? 0 : 1) : 0);
                        int noBodySwitchState = (light.isOnline() ? (light.getNoBodyDim() == 0 ? 0 : 1) : 0);
                        light.setSwitchState(swichstate);
                        light.setNoBodySwitchState(noBodySwitchState);
                    } else if (device instanceof LightRemoteControlSpotLight) {
                        LightRemoteControlSpotLight lightRemoteControlSpotLight = (LightRemoteControlSpotLight) device;
                        device.setSwitchState(lightRemoteControlSpotLight.getOpenstate());
                        device.setNoBodySwitchState(lightRemoteControlSpotLight.getNobodyopenstate());
                    }

                }

                // The clone() result of each light is added instead of the room list element. A
                // device whose clone throws CloneNotSupportedException is printed and left out.
                for (BaseControlDevice roomDevice : roomDevices) {
                    BaseControlDevice device = null;
                    try {
                        device = (BaseControlDevice) roomDevice.clone();
                        if (roomDevice instanceof Light) {
                            devices.add(device);
                        }
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }

                }
            }


        }
    }

}
