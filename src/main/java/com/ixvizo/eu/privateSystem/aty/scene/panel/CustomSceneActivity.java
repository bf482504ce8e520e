/*
 * Lets the user choose which room devices join a custom scene, or the no-body state, for the
 * current panel and set their target values, then stores the choice as IFTTT actions and moves to
 * the next setup screen. initData reads the edit and no-body flags, builds the device list through
 * refleshData and filterDevices, binds it to CustomSceneAdapter and records which devices start
 * out chosen. Picking an SKU in the drop-down opens AllControlActivity with values read by
 * initState. onActivityResult writes the returned values back onto the devices of that SKU, or
 * onto all devices for the entry whose class and SKU are both -1. Each device read or write goes
 * through the getValue/setValue helpers, which pick the no-body or the normal field according to
 * isnobody.
 */
package com.ixvizo.eu.privateSystem.aty.scene.panel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.eu.privateSystem.adapter.scene.CustomSceneAdapter;
import com.ixvizo.eu.privateSystem.adapter.scene.SkuControlAdapter;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.util.DaylightUtil;
import com.ixvizo.eu.privateSystem.util.DeviceUtils;
import com.ixvizo.eu.privateSystem.util.SkuListUtil;
import com.ixvizo.eu.privateSystem.view.SpinerPopWindow;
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
import java.util.Iterator;
import java.util.List;

/**
 * The fields below are shared by initState, onActivityResult and onNextClicked, so call order
 * matters: initState must run for an SKU before AllControlActivity starts, because the result is
 * applied through the same productClass and productSku.
 */
public class CustomSceneActivity extends BaseEuActivity {

    /**
     * Intent extra keys read in initData; both flags default to false when the extra is absent.
     */
    public static String IS_EDIT = "isedit";
    public static String IS_NOBODY = "isnobody";

    @BindView(R.id.custom_scene_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.rl_all_control)
    RelativeLayout mGroupControlRl;
    @BindView(R.id.group_control_txt)
    TextView mGroupControlTxt;

    private BaseControlDevice device;
    private SkuControlAdapter mSkuAdapter;
    private SpinerPopWindow<SkuControlAdapter> mSpiner;
    private CustomSceneAdapter mAdapter;
    /**
     * Working list shown by the adapter; refleshData and filterDevices clear and refill it in
     * place, so the same list object can be handed to the adapter again.
     */
    private List<BaseControlDevice> devices = new ArrayList<>();
    private List<BaseControlDevice> skuList;
    /**
     * Class and SKU of the last drop-down entry picked; the pair (-1, -1) marks the entry that
     * applies to every device, and onActivityResult uses this pair to choose which devices receive
     * the returned values.
     */
    private short productClass;
    private short productSku;
    /**
     * switch_state through joinstate are sent to AllControlActivity and overwritten from its
     * result; they keep their last values between launches, so an SKU with no matching device
     * sends whatever the previous launch left.
     */
    private int switch_state = 1;
    private int bright = 0x66;      // 默认亮度40
    private int cct = 4000;         // 默认色温

    private int motorposition = 0;        // 窗帘电机默认位置
    private int motorangel = 0;           // 电动窗帘遮阳布角度
    private boolean joinstate = true;     // 是否加入情景

    private Boolean isedit = false;                //是否是编辑灯光状态
    private Boolean isnobody = false;             //是否是为没人经历的面板进来的
    /**
     * Set by initState; getValueCct also uses it to choose the default colour temperature.
     */
    private boolean islightctcontrolbox = false; //是否是单灯色温分控盒子接的灯

    // ifttt 传进来的要编辑的设备组
    private List<BaseControlDevice> editTempDevices = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_custom_scene);
        ButterKnife.bind(this);
        // The list's own size does not depend on its contents, so RecyclerView can skip resizing
        // itself when items change.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // Starts with the down arrow; onAllControlClicked swaps in the up arrow and the dismiss
        // listener restores it.
        setTextImage(mGroupControlTxt, R.drawable.list_down_icon);
        // The same skuList feeds the drop-down adapter and is indexed by click position in
        // initState, so both must stay on this one list.
        skuList = SkuListUtil.skuOfLightAndDefault(this, SkuListUtil.skuList());
        mSkuAdapter = new SkuControlAdapter(this, skuList);
        mSpiner = new SpinerPopWindow<>(this, mSkuAdapter, R.layout.popwindow_sku_list, R.id.custom_scene_sku_recycleview);
    }

    @Override
    public void initTitleBar() {
        setTitle(getString(R.string.custom_scene));
        setLeftButtonDefaultClick();
    }

    @Override
    public void initData() {
        super.initData();
        // The panel type decides device filtering, how the starting choice is recorded and which
        // screen onNextClicked forwards to.
        device = new PublicManager().GET_CURRENT_DEVICE();
        isedit = getIntent().getBooleanExtra(IS_EDIT, false);
        isnobody = getIntent().getBooleanExtra(IS_NOBODY, false);
        // Must run after both flags are read, because refleshData takes its data from a different
        // source depending on isedit and isnobody.
        refleshData(isedit); // 设置设备默认参数
        // 当前面板是虚拟自动面板时过滤设备，否则不过滤
        filterDevices();
        mAdapter = new CustomSceneAdapter(this, devices, isnobody, isedit);
        recyclerView.setAdapter(mAdapter);
        // 记录初始选中的设备：虚拟自动面板取已在ifttt中选中的设备，其他面板取适配器当前选中的设备
        editTempDevices.clear();
        // This recorded starting choice is compared with the final choice in onNextClicked to find
        // devices the user deselected.
        if (this.device instanceof PanelVirtualAuto) {
            for (BaseControlDevice baseControlDevice : devices) {
                if (DeviceUtils.isDeviceInIftttChoose(baseControlDevice)) {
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
        // Restores the down arrow on every dismiss, whether the popup closed from a pick or from a
        // touch outside it.
        mSpiner.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setTextImage(mGroupControlTxt, R.drawable.list_down_icon);
            }
        });
        mSkuAdapter.setSkuControlClickListener(new SkuControlAdapter.SkuControlClickListener() {
            @Override
            public void onItemClick(int position) {
                mSpiner.dismiss();
                // 在进入全控页面前，要对传进来的设备参数们，进行一些初始化处理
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
                LogUtils.d("jas", "发送的值bright：" + bright + "  cct：" + cct + "   switch_state：" + switch_state + "   productSku：" + productSku + "  joinstate：" + joinstate);
                // Request code 111 is matched in onActivityResult, which reads back the keys
                // bright, SwitchState, device_cct, process_position, process_angel and join_state.
                startActivityForResult(intent, 111);
            }
        });
    }

    // 全部设备操作
    @OnClick(R.id.rl_all_control)
    public void onAllControlClicked() {
        setTextImage(mGroupControlTxt, R.drawable.list_up_icon);
        // The popup width is set to the trigger row's width before showing, so the list lines up
        // under it.
        mSpiner.setWidth(mGroupControlRl.getWidth());
        mSpiner.showAsDropDown(mGroupControlRl);
    }

    /**
     * Nothing happens for other panel types. Each validation failure returns with a message before
     * any IFTTT state is changed, so the user can correct the input and press again.
     */
    @OnClick(R.id.next_btn)
    public void onNextClicked() {
        // 仅自定义面板、虚拟自动面板和虚拟APP面板执行这一步操作
        if (this.device instanceof PanelEuScene || this.device instanceof PanelVirtualAuto || this.device instanceof PanelVirtualAPP) {
            // 获取已存在的感应器，并判断是否可用
            List<BaseControlDevice> canUseSensors = DaylightUtil.obtainCanMotionSensor();
            // 采集数据，赋值setdoactions
            List<BaseControlDevice> iftttActionDevices = mAdapter.getChooseDeviceList();          // ifttt  自定义面板选择的动作设备集合
            if (ListUtil.isEmpty(iftttActionDevices)) {
                MyToast.showShort(R.string.ifttt_no_action_devices);
                return;
            }
            // 晶石灯设备的特殊的
            for (BaseControlDevice act : iftttActionDevices) {
                // The vertical angle is checked against 360 first, then against 90 when showstate
                // is 1 and against 35 otherwise. For example, an angle of 50 passes with showstate
                // 1 but is rejected with showstate 0. The first failing device stops the whole
                // step.
                if (act instanceof LightRemoteControlSpotLight) {
                    LightRemoteControlSpotLight crystal = (LightRemoteControlSpotLight) act;
                    int anglevetical = crystal.getAngelvertical();
                    int state = crystal.getShowstate();
                    if (anglevetical > 360) {
                        Toast.makeText(this, R.string.tip_angelhozizontal_max, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (state == 1) {
                        if (anglevetical > 90) {
                            Toast.makeText(this, R.string.tip_angelvertical_outside_max, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        if (anglevetical > 35) {
                            Toast.makeText(this, R.string.tip_angelvertical_inside_max, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
            }
            // 关闭的灯亮度置0，打开但亮度为0的灯默认亮度25
            for (BaseControlDevice act : iftttActionDevices) {
                // Only the fields of the active mode are changed; for example, in no-body mode a
                // light with switch state 1 and dim 0 gets dim 25, and its normal brightness is
                // left as it was.
                if (act instanceof Light) {
                    if (isnobody) {
                        if (((Light) act).getNoBodySwitchState() == 0) {
                            ((Light) act).setNoBodyDim(0);
                        } else {
                            if (((Light) act).getNoBodyDim() == 0) {
                                ((Light) act).setNoBodyDim(25);
                            }
                        }
                    } else {
                        if (((Light) act).getSwitchState() == 0) {
                            ((Light) act).setBright(0);
                        } else {
                            if (((Light) act).getBright() == 0) {
                                ((Light) act).setBright(25);
                            }
                        }
                    }
                }
            }
            // Deselection is worked out only when editing or for a virtual auto panel: each device
            // in editTempDevices whose MAC is absent from the chosen actions goes to
            // setMoveActions. For example, a starting choice of A and B and a final choice of B
            // and C gives [A]. Otherwise an empty list is passed.
            if (isedit || this.device instanceof PanelVirtualAuto) {
                List<BaseControlDevice> temps = new ArrayList<>();
                temps.clear();
                for (BaseControlDevice baseControlDevice : editTempDevices) {
                    boolean isExist = false;
                    for (BaseControlDevice action : iftttActionDevices) {
                        // Matching is by MAC, so the starting and final lists can hold different
                        // objects for the same device, as happens when refleshData works on
                        // clones.
                        if (baseControlDevice.getMac().equals(action.getMac())) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        temps.add(baseControlDevice);
                    }
                }
                for (BaseControlDevice temp : temps) {
                    LogUtils.d("jas", "重新设置ifttt，反选的设备：" + temp.getDeviceName() + "   实体类：" + temp.getClass().getSimpleName());
                }
                IftttManager.getInstance().setMoveActions(temps);
            } else {
                IftttManager.getInstance().setMoveActions(new ArrayList<BaseControlDevice>());
            }
            // Stored after the move actions are set and before any early exit, so the no-body path
            // also saves its choice.
            new PublicManager().UPDATE_IFTTT_ACTIONS(iftttActionDevices);
            // 如果直接点击没人功能进来的，就直接关闭
            if (isnobody) {
                finish();
                return;
            }
            // 自定义面板和虚拟APP面板
            if (this.device instanceof PanelEuScene || this.device instanceof PanelVirtualAPP) {
                // With at least one usable sensor, the user chooses sensors unless some chosen
                // device cannot work with sensors; with no usable sensor the flow goes straight to
                // naming.
                if (canUseSensors.size() > 0) {
                    // 选择的动作设备中有不支持感应器的设备时，直接进入名称界面
                    if (DeviceSdkUtils.hasNoSupportSensorSevice(iftttActionDevices)) {
                        // 执行按钮
                        new PublicManager().UPDATE_IFTTT_DOID(12);
                        // 准备进入名称界面
                        new PublicManager().UPDATE_IFTTT_RULETMPID(17);
                        Bundle b = new Bundle();
                        b.putBoolean(ChooseSensorsActivity.IS_EDIT, isedit);
                        forward(NamedButtonActivity.class, b);
                    }
                    else {
                        Bundle b = new Bundle();
                        b.putBoolean(ChooseSensorsActivity.IS_EDIT, isedit);
                        forward(ChooseSensorsActivity.class, b);
                    }
                } else {
                    // 执行按钮
                    new PublicManager().UPDATE_IFTTT_DOID(12);
                    // 准备进入名称界面
                    new PublicManager().UPDATE_IFTTT_RULETMPID(17);
                    Bundle b = new Bundle();
                    b.putBoolean(ChooseSensorsActivity.IS_EDIT, isedit);
                    forward(NamedButtonActivity.class, b);
                }
            } else if (this.device instanceof PanelVirtualAuto) {
                // 可用感应器超过10个时先选择感应器
                if (canUseSensors.size() > 10) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(ChooseSensorsActivity.IS_EDIT, isedit);
                    forward(ChooseSensorsActivity.class, bundle);
                } else {
                    // 更新ifttt源列表中的触发感应器设备
                    new PublicManager().UPDATE_IFTTT_TRIGGERS(canUseSensors);
                    forward(NobodyDetectedActivity.class);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 全控页面的回调
        if (requestCode == 111) {
            // A result other than RESULT_OK, or missing data, leaves every value as it was.
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                // Missing extras fall back to 0, or to true for join_state, not to the values that
                // were sent.
                bright = data.getIntExtra("bright", 0);
                switch_state = data.getIntExtra("SwitchState", 0);
                cct = data.getIntExtra("device_cct", 0);
                motorposition = data.getIntExtra("process_position", 0);
                motorangel = data.getIntExtra("process_angel", 0);
                joinstate = data.getBooleanExtra("join_state", true);
                LogUtils.d("jas", "回调的值bright：" + bright + "  cct：" + cct + "   switch_state：" + switch_state + "  joinstate：" + joinstate);
                // For the (-1, -1) entry, switch state goes to every device, and brightness and,
                // for Warm lights, colour temperature go to every light. For a specific SKU,
                // curtain motors get join state and position, plus angle for shutters, while
                // lights get switch state, brightness and temperature.
                for (BaseControlDevice item : devices) {
                    if (productClass == (short) -1 && productSku == (short) -1) {
                        setValueSwitchState(item, switch_state);
                        if (item instanceof Light) {
                            setValueBright((Light) item, bright);
                            if (item instanceof Warm) {
                                setValueCct((Light) item, cct);
                            }
                        }
                    } else {
                        if (item.getProductClass() == productClass && item.getProductSku() == productSku) {
                            if (item instanceof LightCurtainMotor) {
                                setValueJoinScene((LightCurtainMotor) item, joinstate);
                                setValuePosition((LightCurtainMotor) item, motorposition);
                                if (item instanceof LightCurtainMotorShutter) {
                                    setValueAngel((LightCurtainMotorShutter) item, motorangel);
                                }
                            } else if (item instanceof Light) {
                                setValueSwitchState(item, switch_state);
                                if (item instanceof Light) {
                                    setValueBright((Light) item, bright);
                                    if (item instanceof Warm) {
                                        setValueCct((Light) item, cct);
                                    }
                                }
                            }
                        }
                    }
                }
                // The adapter is given the updated list again and fully redrawn, because any
                // number of rows may have changed.
                mAdapter.initData(devices);
                mAdapter.notifyDataSetChanged();
            }
        }
        // 选完感应器的回调交给适配器处理
        else if (requestCode == CustomSceneAdapter.REQUEST_EDIT_HORIZONTAL || requestCode == CustomSceneAdapter.REQUEST_EDIT_VERTICAL) {
            mAdapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void dataChangeHander(int whichWay, Bundle b) {
        super.dataChangeHander(whichWay, b);
        // The list is rebuilt with the same two steps initData uses; editTempDevices is not
        // rebuilt and keeps the devices recorded at start.
        if (whichWay == BroadTag.CUSTOMSCENE_LIST_REFRESH) {
            refleshData(isedit);
            filterDevices();
            mAdapter.initData(devices);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Works in place on devices because the adapter holds that list. Virtual auto panels keep only
     * devices that support sensors, and other panels keep all devices.
     */
    private void filterDevices() {
        if (this.device instanceof PanelVirtualAuto) {
            List<BaseControlDevice> tempdevices = new ArrayList<>();
            for (BaseControlDevice temp : devices) {
                if (DeviceSdkUtils.isSupportSensorDevice(temp)) {
                    tempdevices.add(temp);
                }
            }
            devices.clear();
            devices.addAll(tempdevices);
        }
    }

    /**
     * Places the arrow drawable at the right of the text, sized 16 by 10 dp; setBounds is needed
     * because setCompoundDrawables draws using the drawable's own bounds.
     */
    private void setTextImage(TextView view, int id) {
        Resources res = getResources();
        Drawable image = res.getDrawable(id);
        image.setBounds(0, 0, DisplayUtil.dip2px(16.0F), DisplayUtil.dip2px(10.0F));
        view.setCompoundDrawables(null, null, image, null);
    }

    /**
     * 判断设备参数有效性，判断哪些属性传进来
     */
    private void initState(int position) {
        // position indexes skuList, the list shown by the drop-down adapter.
        BaseControlDevice device = skuList.get(position);
        productClass = device.getProductClass();
        productSku = device.getProductSku();
        // Reset on every pick so an earlier pick cannot leave it true.
        islightctcontrolbox = false;
        // 如果列表没东西

        if (null == devices || 0 == devices.size()) {
            return;
        }
        // 默认是一个值，只需要传一台设备
        if (productClass == (short) -1 && productSku == (short) -1) {
            // Brightness and colour temperature are read only when this first device is a light;
            // otherwise their earlier values remain.
            BaseControlDevice temp = devices.get(0);
            switch_state = getValueSwitchState(temp);
            if (temp instanceof Light) {
                bright = getValueBright((Light) temp);
                cct = getValueCct((Light) temp);
            }
            // 所有灯都是单灯色温分控盒子接的灯时，才认为是分控盒子
            List<Light> lights = new ArrayList<>();
            for (BaseControlDevice equipment : devices) {
                if (equipment instanceof Light) {
                    lights.add((Light) equipment);
                }
            }
            // With no lights at all it stays false; with lights, one light failing
            // is2AControlDevice makes it false.
            if (ListUtil.isNotEmpty(lights)) {
                islightctcontrolbox = true;
                for (Light light : lights) {
                    if (!DeviceUtils.is2AControlDevice(light)) {
                        islightctcontrolbox = false;
                        break;
                    }
                }
            }
            return;
        }

        // Only the first matching device is read; for example, three lights of the picked SKU send
        // the first one's brightness. islightctcontrolbox is set before cct is read, so that
        // device's default temperature follows from it.
        for (BaseControlDevice equipment : devices) {
            if (productClass == equipment.getProductClass() && productSku == equipment.getProductSku()) {
                switch_state = getValueSwitchState(equipment);
                if (equipment instanceof LightCurtainMotor) {
                    joinstate = getValueJoinScene((LightCurtainMotor) equipment);
                    motorposition = getValuePosition((LightCurtainMotor) equipment);
                    if (equipment instanceof LightCurtainMotorShutter) {
                        motorangel = getValuePAngel((LightCurtainMotorShutter) equipment);
                    }
                } else if (equipment instanceof Light) {
                    if (DeviceUtils.is2AControlDevice((Light) equipment)) {
                        islightctcontrolbox = true;
                    }
                    bright = getValueBright((Light) equipment);
                    cct = getValueCct((Light) equipment);
                }
                break;
            }
        }
    }

    /**
     * 根据是否无人模式取开关状态
     */
    private int getValueSwitchState(BaseControlDevice device) {
        return isnobody ? device.getNoBodySwitchState() : device.getSwitchState();
    }

    /**
     * Writes only the current mode's field; the other mode's switch state is untouched.
     */
    private void setValueSwitchState(BaseControlDevice device, int state) {
        if (isnobody) {
            device.setNoBodySwitchState(state);
        } else {
            device.setSwitchState(state);
        }
    }

    private int getValueBright(Light light) {
        // Examples: a stored 0 with switch state 1 gives 25, a stored 0 with switch state 0 gives
        // 0, and a stored 60 gives 60.
        int bright = isnobody ? light.getNoBodyDim() : light.getBright();
        // 亮度为0且开关为开时，默认亮度25
        return 0 == bright && getValueSwitchState(light) == 1 ? 25 : bright;
    }

    private void setValueBright(Light light, int value) {
        if (isnobody) {
            light.setNoBodyDim(value);
        } else {
            light.setBright(value);
        }
    }

    private int getValueCct(Light light) {
        int cct = isnobody ? light.getNoBodyCct() : light.getCct();
        // For example, a stored 0 or -1 becomes 2700 when islightctcontrolbox is set and 3000
        // otherwise, while a stored 4500 is returned as is. islightctcontrolbox must therefore be
        // set before this is called, as initState does.
        return cct <= 0 ? islightctcontrolbox ? 2700 : 3000 : cct;      // 根据是否是分控色温盒子，得到默认色温
    }

    private void setValueCct(Light light, int value) {
        if (isnobody) {
            light.setNoBodyCct(value);
        } else {
            light.setCct(value);
        }
    }

    /**
     * The motor and shutter getters and setters below follow one rule: they use the no-body fields
     * when isnobody is set and the normal ones otherwise.
     */
    private boolean getValueJoinScene(LightCurtainMotor motor) {
        return isnobody ? motor.isJoinNobodyScene() : motor.isJoinScene();
    }


    private void setValueJoinScene(LightCurtainMotor motor, boolean state) {
        if (isnobody) {
            motor.setJoinNobodyScene(state);
        } else {
            motor.setJoinScene(state);
        }
    }

    private int getValuePosition(LightCurtainMotor motor) {
        return isnobody ? motor.getNoBodyRunPercent() : motor.getPercent();
    }

    private void setValuePosition(LightCurtainMotor motor, int state) {
        if (isnobody) {
            motor.setNoBodyRunPercent(state);
        } else {
            motor.setPercent(state);
        }
    }

    /**
     * Called only after an instanceof LightCurtainMotorShutter check, so the parameter is never a
     * plain motor.
     */
    private int getValuePAngel(LightCurtainMotorShutter ls) {
        return isnobody ? ls.getNoBodyShutterAngle() : ls.getAngel();
    }

    private void setValueAngel(LightCurtainMotorShutter ls, int state) {
        if (isnobody) {
            ls.setNoBodyShutterAngle(state);
        } else {
            ls.setAngel(state);
        }
    }

    /**
     * 根据进来的是编辑还是新建的自定义，来从不同地方获取数据。
     */
    private void refleshData(Boolean isEdit) {
        // Cleared in place so the list object held by the adapter stays the same.
        devices.clear();
        if (isEdit) {
            // When editing, devices come from the current room rather than from the IFTTT source
            // list.
            List<BaseControlDevice> equipments = new PublicManager().GET_CURRENT_ROOM().REFRESH_DATA(true, (short) 0, (short) 0);
            // 过滤：去掉感应器和面板
            for (int i = 0; i < equipments.size(); i++) {
                if (equipments.get(i) instanceof Sensor || equipments.get(i) instanceof Panel) {
                    // Stepping i back after a removal keeps the next element from being skipped.
                    // With [Sensor, Panel, Light], removing index 0 shifts Panel to index 0, and
                    // i-- makes the next check look at index 0 again.
                    equipments.remove(i--);
                }
            }

            for (BaseControlDevice equipment : equipments) {
                if (equipment instanceof Light) {
                    // What gets listed is the value returned by
                    // DeviceUtils.isDeviceInIftttChooseDevice for each light, not the room's
                    // object itself.
                    devices.add(DeviceUtils.isDeviceInIftttChooseDevice(equipment));
                }
            }

            for (BaseControlDevice equipment : devices) {
                if (equipment instanceof Light) {
                    // Switch states are derived from stored brightness, separately for the normal
                    // and no-body modes: 0 means off and any other value means on.
                    equipment.setSwitchState(((Light) equipment).getBright() == 0 ? 0 : 1);
                    equipment.setNoBodySwitchState(((Light) equipment).getNoBodyDim() == 0 ? 0 : 1);
                } else if (equipment instanceof LightRemoteControlSpotLight) {
                    equipment.setSwitchState(((LightRemoteControlSpotLight) equipment).getOpenstate());
                    equipment.setNoBodySwitchState(((LightRemoteControlSpotLight) equipment).getNobodyopenstate());
                }
            }
        } else {
            if (isnobody) {
                // 从ifttt 源列表里面中自定义面板的动作列表获取
                TriggerActionIfttt ifttt = new PublicManager().GET_TRIGGER_ACTION_IFTTT();
                if (ifttt != null) {
                    for (BaseControlDevice equipment : ifttt.getActionDevices()) {
                        if (equipment instanceof Light) {
                            devices.add(equipment);
                        }
                    }
                }
                // Switch states are derived from brightness in the same way as in the edit branch.
                for (BaseControlDevice equipment : devices) {
                    if (equipment instanceof Light) {
                        equipment.setSwitchState(((Light) equipment).getBright() == 0 ? 0 : 1);
                        equipment.setNoBodySwitchState(((Light) equipment).getNoBodyDim() == 0 ? 0 : 1);
                    } else if (equipment instanceof LightRemoteControlSpotLight) {
                        equipment.setSwitchState(((LightRemoteControlSpotLight) equipment).getOpenstate());
                        equipment.setNoBodySwitchState(((LightRemoteControlSpotLight) equipment).getNobodyopenstate());
                    }
                }
            } else {
                // 默认所有的设备
                List<BaseControlDevice> equipments = new PublicManager().GET_CURRENT_ROOM().REFRESH_DATA(true, (short) 0, (short) 0);
                // 过滤：去掉感应器和面板
                for (int i = 0; i < equipments.size(); i++) {
                    if (equipments.get(i) instanceof Sensor || equipments.get(i) instanceof Panel) {
                        equipments.remove(i--);
                    } else if (equipments.get(i) instanceof Light) {
                        Light light = (Light) equipments.get(i);
                        // An offline light counts as off in both modes even if it has stored
                        // brightness; for example, an offline light with brightness 80 gets switch
                        // state 0.
                        int switchstate = light.isOnline() && light.getBright() != 0 ? 1 : 0;
                        int nobodyswitchstate = light.isOnline() && light.getNoBodyDim() != 0 ? 1 : 0;
                        light.setSwitchState(switchstate);
                        light.setNoBodySwitchState(nobodyswitchstate);
                    } else if (device instanceof LightRemoteControlSpotLight) {
                        LightRemoteControlSpotLight light = (LightRemoteControlSpotLight) device;
                        device.setSwitchState(light.getOpenstate());
                        device.setNoBodySwitchState(light.getNobodyopenstate());
                    }
                }
                // 因为之后要改变传入设备里参数的值，不能直接传源列表中的引用，要clone一个出来用
                for (BaseControlDevice temp : equipments) {
                    try {
                        // Each remaining device is cloned, and only clones of lights are kept; a
                        // device that cannot be cloned is logged and left out.
                        BaseControlDevice tempdev = (BaseControlDevice) temp.clone();
                        if (temp instanceof Light) {
                            devices.add(tempdev);
                        }
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
