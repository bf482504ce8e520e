/*
 * Keeps one trigger-action rule bundle (TriggerActionIfttt) in memory while it is edited, and
 * links it to the stored IFTTT tables that DataBaseUtil reads and writes. Rule instance ids come
 * from a pool of free numbers, and the pool is rebuilt each time per-device Ifttt objects are
 * built. Stored rules are read back into the bundle and into editActions, and stored links are
 * deleted when a device goes away. The usual order is setCurrentIfttts, then updateActions and
 * updateRuleTmpId, then initIfttts, because those methods read the shared bundle without null
 * checks. Deletion runs under the class lock, and cleanup is skipped for users whose level is 2.
 */
package com.ixvizo.sdk.manger;

import com.google.gson.Gson;
import com.ixvizo.sdk.bleinterface.IMethod_NoMotion;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.DeviceFactory;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.LightCurtainMotor;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelEuScene;
import com.ixvizo.sdk.device.PanelVirtualAuto;
import com.ixvizo.sdk.device.PanelVirtualDaylight;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.ButtonCanEnable;
import com.ixvizo.sdk.model.ButtonDayLight;
import com.ixvizo.sdk.model.DeviceIfttt;
import com.ixvizo.sdk.model.Ifttt;
import com.ixvizo.sdk.model.IftttDaylight;
import com.ixvizo.sdk.model.IftttMotion;
import com.ixvizo.sdk.model.IftttMotionCutrain;
import com.ixvizo.sdk.model.IftttMotionRemoteControlLight;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.model.TriggerActionIfttt;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.DeviceSdkUtils;
import com.ixvizo.sdk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance holds one editing session, so the bundle, the edit lists and the id pool are
 * per process, not per rule.
 */
public class IftttManager {
    /** 规则类型 人体感应 **/
    public static final int TYPE_MOTION = 0;
    /** 规则类型 昼夜感应 **/
    public static final int TYPE_DAYLIGHT = 1;
    /** 关灯类型 立即关灯 **/
    public static final int TYPE_NOBODY_TURN_OFF_IMMEDIATELY = 1;
    /** 关灯类型 不关灯 **/
    public static final int TYPE_NOBODY_NOT_TURN_OFF = 2;
    /** 关灯类型 延时关灯 **/
    public static final int TYPE_NOBODY_TURN_OFF_DELAY_TIME = 3;
    /** 关灯类型 自定义 **/
    public static final int TYPE_NOBODY_TURN_OFF_DELAY_TIME_CUSTOM = 4;
    /** 不关灯时的延时值 **/
    public static final int TIME_DELAY_NOT_TURN_OFF = 255;
    /**
     * The field is volatile so the double-checked read in getInstance sees a fully built instance.
     */
    private static volatile IftttManager iftttManager;
    /**
     * Filled by getButtonEditDevices and handed out as the same list object, so changes a caller
     * makes show up here.
     */
    List<BaseControlDevice> editActions = new ArrayList<BaseControlDevice>();
    List<BaseControlDevice> editTriggers = new ArrayList<BaseControlDevice>();
    /** 当前编辑的场景规则数据 **/
    private TriggerActionIfttt triggerActionIfttt;
    /** 规则号临时表 所有设备　所有ifttts ，用于补齐规则号的分配*/
    private List<Ifttt> iftttList;
    /** 未被使用过的！ifttt规则号 **/
    private List<Integer> unGivenRuleInstId = new ArrayList<>();
    //无人状态
    public static final int BIT_PUSH_NO_PEOPLE = 0x10;
    //有人状态
    public static final int BIT_PUSH_HAS_PEOPLE = 0x01;
    //无状态
    public static final int BIT_PUSH_NO_STATE = 0x100;
    //无激活
    public static final int BIT_PUSH_NO_ACTIVIE = 0x1000;
    /**　当前需要的模版标题id　1 有人亮　2 人走延时 **/
    public static final int  MODEL_ID_11 = 0x11;
    /**
     * 0x11 and 0x12 are 17 and 18, the ruleTmpId values that initDeviceIfttts and initAttr test
     * for.
     */
    public static final int  MODEL_ID_12 = 0x12;
    /** 集团固件支持昼夜感应规则 最小版本号 **/
    public static final int VERSION_SUPPORT_DAYLIGHT = 0x1010;
    /** 集团固件支持有人调光 最小版本号 **/
    public static final int VERSION_SUPPORT_NOBODY_DIM = 0x1080;
    /** 不添加规则ID常量 **/
    public static final int RULE_ID_QUIT_GROUP = 0xFFFF;
    /** 不更改规则ID 常量 **/
    public static final short RULE_ID_ADD_GROUP = 0;
    /** 昼夜灯滑块 无效值 常量(没有模式) **/
    public static final int VALUE_NO_EFFECT = -1;
    /** 最大光感控制数目**/
    public static final int NUM_MAX_SENSOR = 10;


    /**
     * 取用于编辑的场景数据--执行
     * @return 编辑的执行灯
     */
    public List<BaseControlDevice> getEditActions() {
        // Returns the live list, not a copy. getButtonEditDevices clears and refills it in place,
        // so a held reference sees the new contents.
        if (editActions != null) {
            LogUtils.d("jas" , "编辑的数目aaaa:" + editActions.size());
        }
        return editActions;
    }

    /**
     * 取用于编辑的场景数据--触发
     * @return 编辑的触发灯
     */
    public List<BaseControlDevice> getEditTriggers() {
        // getButtonEditDevices clears this list, but no method shown here adds to it.
        return editTriggers;
    }

    /**
     * 用于复制，移动，删除 操作！！！
     */
    private List<BaseControlDevice> moveActions = new ArrayList<BaseControlDevice>();

    /**
     * Stores the caller's list by reference and replaces the initial empty list.
     */
    public void setMoveActions(List<BaseControlDevice> moveActions) {
        this.moveActions = moveActions;
    }

    public List<BaseControlDevice> getMoveActions() {
        return moveActions;
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check stops two threads from each creating one.
     */
    public static IftttManager getInstance() {
        if (iftttManager == null) {
            synchronized (IftttManager.class) {
                if (iftttManager == null) {
                    iftttManager = new IftttManager();
                }
            }
        }
        return iftttManager;
    }

    /**
     * Returns null until setCurrentIfttts has been called.
     */
    public TriggerActionIfttt getTriggerActionIfttt() {
        if (triggerActionIfttt != null) {
            LogUtils.d("Jas", "1:" + triggerActionIfttt.toString());
        } else {
            LogUtils.d("Jas", "1:triggerActionIfttt null");
        }
        return triggerActionIfttt;
    }

    /**
     * The update methods, initIfttts, initIftttsNew and updateActions all dereference this field,
     * so it must be set first.
     */
    public void setCurrentIfttts(TriggerActionIfttt triggerActionIfttt) {
        this.triggerActionIfttt = triggerActionIfttt;
    }

    /**
     * Builds one Ifttt per action device of the current bundle. childPosition -1 asks for ids from
     * the free pool; any other value is used unchanged as the rule instance id.
     */
    public List<Ifttt> initDeviceIfttts(int childPosition) {
        // Rebuilds the free pool before any id is handed out, so ids already stored or held by
        // virtual panel buttons are not issued again.
        removeHasSetedRuleInstId();
        /** 返回的当前ifttts **/
        List<Ifttt> iftttList = new ArrayList<Ifttt>();
        /** ifttts 临时表　　设备　所有ifttts **/
        List<DeviceIfttt> deviceIftttList = DataBaseUtil.getBaseControlDeviceIftttList();

        // ruleTmpId selects the branch: 17 gives each device its own id, and 18 (or a
        // ButtonCanEnable button) gives all devices one shared id. Any other value with a plain
        // button returns an empty list.
        long ruleId = triggerActionIfttt.getRuleTmpId();
        Button button = triggerActionIfttt.getButton();
        if (ruleId == 17 && !(button instanceof ButtonDayLight)) {

            for (int i = 0; i < triggerActionIfttt.getActionDevices().size(); i++) {
                //init 必须是默认类型
                Ifttt ifttt = IftttFactory.getInstance().getIfttt(triggerActionIfttt.getActionDevices().get(i), ruleId);
                /** 默认新建规则号 动态 **/
                int iftttruleid = assignRuleInstId(childPosition);
                LogUtils.d("jas", "1iftttruleid设置：" + iftttruleid);
                ifttt.setRuleInstID(iftttruleid);
                // A stored link is reused only if gpNo, device shortId, msgType and content all
                // match and both gpNo and ruleInstID are nonzero. Links with rule 0 are never
                // reused.
                for (int j = 0; j < deviceIftttList.size(); j++) {
                    if (deviceIftttList.get(j).getGpNo() == triggerActionIfttt.getButton().getGpNo() &&
                            deviceIftttList.get(j).getDeviceShortId() == triggerActionIfttt.getActionDevices().get(i).getShortID() &&
                            deviceIftttList.get(j).getGpNo() != 0 && deviceIftttList.get(j).getRuleInstID() != 0 &&
                            deviceIftttList.get(j).getMsgType() == triggerActionIfttt.getButton().getMsgType() &&
                            deviceIftttList.get(j).getContent() == triggerActionIfttt.getButton().getContent()) {
                        // The first matching stored link decides the id for this device.
                        iftttruleid = deviceIftttList.get(j).getRuleInstID();
                        LogUtils.d("jas", "2iftttruleid设置" + iftttruleid);
                        ifttt.setRuleInstID(iftttruleid);
                        LogUtils.d("Jas", triggerActionIfttt.getActionDevices().get(i).getMac() + " 有老规则 规则号：" + iftttruleid);
                        break;
                    }
                }
                LogUtils.d("Jas", triggerActionIfttt.getActionDevices().get(i).getMac() + "规则号:" + ifttt.getRuleInstID());
                iftttList.add(ifttt);
            }
        }
        // Example: devices A and B, where A has no stored link and B has one with rule 1200. A
        // finds nothing, B sets 1200, the loop stops, and both Ifttts get 1200.
        if ((ruleId == 18) || (button instanceof ButtonCanEnable)) {
            LogUtils.d("Jasifttt", "统一ruleid");
            /** 统一规则号 默认值**/
            int iftttruleid = -1;

            for (int i = 0; i < triggerActionIfttt.getActionDevices().size(); i++) {
                for (int j = 0; j < deviceIftttList.size(); j++) {
                    if (deviceIftttList.get(j).getGpNo() == triggerActionIfttt.getButton().getGpNo() &&
                            deviceIftttList.get(j).getDeviceShortId() == triggerActionIfttt.getActionDevices().get(i).getShortID() &&
                            deviceIftttList.get(j).getGpNo() != 0 && deviceIftttList.get(j).getRuleInstID() != 0 &&
                            deviceIftttList.get(j).getMsgType() == triggerActionIfttt.getButton().getMsgType() &&
                            deviceIftttList.get(j).getContent() == triggerActionIfttt.getButton().getContent()) {
                        iftttruleid = deviceIftttList.get(j).getRuleInstID();
                        break;
                    }
                }
                // Stops at the first device that has a stored id, so one rule number is shared by
                // the whole bundle.
                if(iftttruleid != -1) {
                    break;
                }
            }

            // A new id is taken from the pool only when no device had a stored link.
            if (iftttruleid == -1) {
                iftttruleid = assignRuleInstId(childPosition);
                LogUtils.d("Jasifttt", " 没有老规则 新规则号：" + iftttruleid);
            } else {
                LogUtils.d("Jasifttt", " 有老规则 规则号：" + iftttruleid);
            }

            // Every Ifttt built here gets the same id, including for devices that had no stored
            // link.
            for (int i = 0; i < triggerActionIfttt.getActionDevices().size(); i++) {
                //init 必须是默认类型
                Ifttt ifttt = IftttFactory.getInstance().getIfttt(triggerActionIfttt.getActionDevices().get(i), ruleId);

                LogUtils.d("jas", "3iftttruleid设置" + iftttruleid);
                ifttt.setRuleInstID(iftttruleid);

                iftttList.add(ifttt);
            }
        }

        return iftttList;
    }


    /**
     * 取得每个按钮的ifttts
     */
    public List<Ifttt> initDeviceIftttsNew(int childPosition) {
        // The argument is passed straight on as a rule instance id, whatever its name says.
        return DataBaseUtil.getIftttByRuleInstId(childPosition);
    }

    /**
     * 初始化未被使用的规则号，移除已被占用的
     */
    private void removeHasSetedRuleInstId() {
        // The pool holds 1000 to 0xFFFF in ascending order, 64536 values, so assignRuleInstId
        // hands out the lowest free id first.
        unGivenRuleInstId.clear();
        for (int i = 1000; i <= 0xFFFF; i++) {
            unGivenRuleInstId.add(i);
        }
        // The snapshot of the ifttt table is kept in the iftttList field, apart from the local
        // list of the same name in initDeviceIfttts.
        iftttList = DataBaseUtil.getIftttList();
        for (int i = 0; i < iftttList.size(); i++) {
            int id = iftttList.get(i).getRuleInstID();
            for (int j = 0; j < unGivenRuleInstId.size(); j++) {
                // The Integer is unboxed for the comparison. remove(j) uses the int-index
                // overload, so it removes by position; if j were boxed, the value overload would
                // be chosen.
                if (id == unGivenRuleInstId.get(j)) {
                    unGivenRuleInstId.remove(j);
                    break;
                }
            }
        }
        /** 从房间面板找出 昼夜感应的设备 ，避免重复使用**/
        List<BaseControlDevice> baseControlDeviceList = new PublicManager().GET_CURRENT_ROOM().REFRESH_DATA(false, (short) 0x3000, (short) 0x08);
        // Only ButtonCanEnable buttons hold a rule id, and those ids are taken out of the pool so
        // a new rule cannot collide with them.
        for (Button button : ((PanelVirtualDaylight) baseControlDeviceList.get(0)).getButtons()) {
            if (button instanceof ButtonCanEnable) {
                int currentButtonRuleid = ((ButtonCanEnable) button).getRuleInstID();
                for (int i = 0; i < unGivenRuleInstId.size(); i++) {
                    if (currentButtonRuleid == unGivenRuleInstId.get(i)) {
                        unGivenRuleInstId.remove(i);
                        break;
                    }
                }
            }
        }

        /** 从房间面板找出 这个自动点按的设备 ，避免重复使用**/
        List<BaseControlDevice> baseControlDeviceListAuto = new PublicManager().GET_CURRENT_ROOM().REFRESH_DATA(false, (short) 0x06, (short) 0x07);
        // Same removal for the PanelVirtualAuto buttons, with the same need for a non-empty
        // result.
        List<Button> buttonsAuto = ((PanelVirtualAuto)baseControlDeviceListAuto.get(0)).getButtons();
        for (Button button : buttonsAuto) {
            if (button instanceof ButtonCanEnable) {
                int currentButtonRuleidAuto = ((ButtonCanEnable) button).getRuleInstID();
                for (int i = 0; i < unGivenRuleInstId.size(); i++) {
                    if (currentButtonRuleidAuto == unGivenRuleInstId.get(i)) {
                        unGivenRuleInstId.remove(i);
                        break;
                    }
                }
            }

        }
    }

    /** 分配　规则号，-1 时从未使用的规则号中取出 **/
    public int assignRuleInstId(int ruleInstId) {
        // -1 is the request for a new id; any other value is returned as is. Example: with 1000
        // stored, the pool starts at 1001, so -1 yields 1001 and removes it.
        if (ruleInstId == -1) {
            // The pool is empty until removeHasSetedRuleInstId has run, and get(0) on an empty
            // list throws IndexOutOfBoundsException.
            ruleInstId = unGivenRuleInstId.get(0);
            unGivenRuleInstId.remove(0);
        }
        return ruleInstId;
    }

    public void updateActions(List<BaseControlDevice> actionDevices) {
        if (actionDevices != null) {
            LogUtils.d("Jas", "update actions:" + triggerActionIfttt + " actions size:" + actionDevices.size());
        }
        // Only the device list is replaced. The bundle's Ifttt list still reflects the old devices
        // until initIfttts runs again.
        triggerActionIfttt.setActionDevices(actionDevices);
    }

    public void updateTriggers(List<BaseControlDevice> triggerDevices) {
        triggerActionIfttt.setTriggerDevices(triggerDevices);
    }

    /**
     * ruleTmpId and the action devices must be set before this, because initDeviceIfttts reads
     * both to build the list.
     */
    public void initIfttts(int childPosition) {
        List<Ifttt> iftttList = initDeviceIfttts(childPosition);
        // initAttr runs after the Ifttts are built and sets the rule attribute from the same
        // ruleTmpId.
        initAttr();
        if (iftttList != null)
            LogUtils.d("Jas", "init ifttts complete size:" + iftttList.size());
        triggerActionIfttt.setIfttts(iftttList);
    }

    /**
     *
     * @param childPosition child position
     * @function 赋值给当前规则号的所有规则信息集合
     */
    public void initIftttsNew(int childPosition) {
        // Loads stored Ifttts for an existing rule instead of building new ones, then applies the
        // same attribute rule.
        List<Ifttt> iftttList = initDeviceIftttsNew(childPosition);
        initAttr();
        if (iftttList != null)
            LogUtils.d("Jas", "init ifttts complete size:" + iftttList.size());
        triggerActionIfttt.setIfttts(iftttList);
    }

    private void initAttr() {
        // 17 sets attribute 0 and 18 sets attribute 1. Any other template leaves the attribute
        // unchanged.
        if (triggerActionIfttt.getRuleTmpId() == 17) {
            triggerActionIfttt.setRuleAttr(0);
        }
        if (triggerActionIfttt.getRuleTmpId() == 18) {
            triggerActionIfttt.setRuleAttr(1);
        }
    }

    /**
     * Call this before initIfttts, because the template id chooses between per-device and shared
     * rule ids.
     */
    public void updateRuleTmpId(int ruleTmpId) {
        triggerActionIfttt.setRuleTmpId(ruleTmpId);
    }

    public void updateDoId(int iftttDoId) {
        triggerActionIfttt.setIftttDoId(iftttDoId);
    }

    public void updateParm(int delayParm) {
        triggerActionIfttt.setDelayParam(delayParm);
    }

    public void updateThreshold(int threshold) {
        triggerActionIfttt.setThresHold(threshold);
    }

    public void updateDaylightMode(int daylightmode){
        triggerActionIfttt.setDaylightMode(daylightmode);
    }

    public  void  updateNobodyOffDelayTime(int time){
        triggerActionIfttt.setNoBodyOffDelayTime(time);
    }

    /**
     * 设置默认模版的属性！！！　注意：　modelId 非数组索引
     */
    public TriggerActionIfttt getDefaulModel(int modelId, TriggerActionIfttt currentIfttt) {
        // Works on the objects returned by clone() rather than on the room list's entries. A
        // device whose clone throws is left out after its stack trace is printed.
        List<BaseControlDevice> baseControlDevices = new ArrayList<>();
        Room room = new PublicManager().GET_CURRENT_ROOM();
        List<BaseControlDevice> c32Devices = room.REFRESH_DATA(true, (short) 0x0000, (short) 0x0000);
        for (int i = 0; i < c32Devices.size(); i++) {
            try {
                baseControlDevices.add((BaseControlDevice) c32Devices.get(i).clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        // Brightness by model, in integer arithmetic: 1 keeps 255, 2 gives 80*255/100 = 204, 3
        // gives 60*255/100 = 153, 4 keeps 255, and any other value gives 0.
        int bright = 0xff;
        /** 首先取得亮度 **/
        switch (modelId) {
            case TYPE_NOBODY_TURN_OFF_IMMEDIATELY: //100%
                currentIfttt.setRuleTmpId(17);
                currentIfttt.setIftttDoId(3);
                currentIfttt.setDelayParam(0);
                break;
            case TYPE_NOBODY_NOT_TURN_OFF:
                currentIfttt.setRuleTmpId(17);
                currentIfttt.setIftttDoId(3);
                currentIfttt.setDelayParam(0);
                // 80*255 = 20400, and 20400/100 = 204 with no remainder.
                bright = 80 * 0xff / 100;
                break; //80%
            case TYPE_NOBODY_TURN_OFF_DELAY_TIME:
                currentIfttt.setRuleTmpId(17);
                currentIfttt.setIftttDoId(3);
                currentIfttt.setDelayParam(0);
                bright = 60 * 0xff / 100;
                break; //60%
            case TYPE_NOBODY_TURN_OFF_DELAY_TIME_CUSTOM:
                currentIfttt.setRuleTmpId(17);
                currentIfttt.setIftttDoId(3);
                currentIfttt.setDelayParam(0);
                /** 设置无人时亮度为　20% 20%/100 * 255 = 51;**/
                for(int i = 0; i < baseControlDevices.size(); i++){
                    if(baseControlDevices.get(i) instanceof  Light){
                        ((Light) baseControlDevices.get(i)).setNoBodyDim(51);
                    }
                    if(baseControlDevices.get(i) instanceof  LightCurtainMotor){
                        ((LightCurtainMotor) baseControlDevices.get(i)).setJoinScene(false);
                        ((LightCurtainMotor) baseControlDevices.get(i)).setJoinNobodyScene(false);
                    }
                }
                // 255 is the delay value that getNobodyType reads as "do not turn off".
                currentIfttt.setNoBodyOffDelayTime(TIME_DELAY_NOT_TURN_OFF);
                break;
            default:
                bright = 0;
                break;
        }
        LogUtils.d("Jas", "当前设定亮度：" + bright);
        // After a removal, i-- makes the loop check the element that moved into position i.
        for (int i = 0; i < baseControlDevices.size(); i++) {
            if (baseControlDevices.get(i) instanceof Panel || baseControlDevices.get(i) instanceof Sensor) {
                baseControlDevices.remove(i);
                i--;
            } else if (baseControlDevices.get(i) instanceof Light) {
                ((Light) baseControlDevices.get(i)).setBright(bright);
            }
        }

        /** 赋值给执行灯 **/
        List<BaseControlDevice> actions = new ArrayList<>();
        for (BaseControlDevice baseControlDevice : baseControlDevices) {
            // Only Lights accepted by DeviceSdkUtils.isSupportSensorDevice become actions. Panels
            // and Sensors were already dropped above.
            if (baseControlDevice instanceof Light && DeviceSdkUtils.isSupportSensorDevice(baseControlDevice)) {
                actions.add(baseControlDevice);
            }
        }

        // Writes the actions into the current edit bundle through PublicManager, not into
        // currentIfttt.
        new PublicManager().UPDATE_IFTTT_ACTIONS(actions);


        /** 赋值给触发体 **/
        List<BaseControlDevice> allSensors = new PublicManager().GET_CURRENT_ROOM().REFRESH_DATA(Sensor.class);

        List<BaseControlDevice> triggers = new ArrayList<>();
        for (int i = 0; i < allSensors.size(); i++) {
            // Sensors implementing IMethod_NoMotion are dropped, and every other sensor in the
            // room becomes a trigger.
            if (allSensors.get(i) instanceof IMethod_NoMotion) {
                allSensors.remove(i);
                i--;
            }
        }
        if (allSensors.size() > 0) {
            triggers.addAll(allSensors);
        }
        currentIfttt.setTriggerDevices(triggers);


        // Returns the same object it was given, after changing it.
        return currentIfttt;
    }

    /**
     * 检查所有设备下面也没有手动点击，光感等触发时，所有有关的场景都要移除
     */
    public void checkEmptyIfttt() {
        PublicManager publicManager = new PublicManager();
        // Users whose level is 2 skip this cleanup entirely.
        if(publicManager.GET_CUR_USER().getLevel() != 2){
            List<BaseControlDevice> baseControlDevices= DeviceManager.getInstance().getBleList(true);
            List<BaseControlDevice> allTrigggers = new ArrayList<BaseControlDevice>();
            for(int i = 0; i < baseControlDevices.size(); i++){
                if(baseControlDevices.get(i) instanceof PanelEuScene || baseControlDevices.get(i) instanceof Sensor)
                    allTrigggers.add(baseControlDevices.get(i));
            }
            // Every stored ifttt is deleted only when no PanelEuScene and no Sensor is found in
            // the BLE device list.
            if(allTrigggers.size() == 0){
                DataBaseUtil.deleteAllIfttts();
            }
        }
    }

    /** 检查是否  客人的云控面板　所需要的关系 ，如果没有，清空**/
    public void checkEmptyIftttDevice() {
        PublicManager publicManager = new PublicManager();
        if (publicManager.GET_CUR_USER().getLevel() != 2) {
            List<BaseControlDevice> baseControlDevices = DeviceManager.getInstance().getBleList(true);
            List<BaseControlDevice> allTrigggers = new ArrayList<BaseControlDevice>();
            for (int i = 0; i < baseControlDevices.size(); i++) {
                if (baseControlDevices.get(i) instanceof PanelEuScene)
                    allTrigggers.add(baseControlDevices.get(i));
            }
            // Narrower than checkEmptyIfttt: only PanelEuScene devices count, and only the
            // device-to-ifttt link table is cleared.
            if (allTrigggers.size() == 0) {
                DataBaseUtil.deleteAllBaseControlDeviceIfttts();
            }
        }
    }


    /**
     * 删除与当前这个设备关联的ifttt规则
     *
     */
    public void deleteDeviceIfttt(BaseControlDevice device) {
        // Uses the same class-level lock as getInstance's creation block, so concurrent deletions
        // run one at a time.
        synchronized (IftttManager.class) {
            /** 根据不同的category 　采取不同的策略删除　ifttts  **/
            LogUtils.d("Jas", "factory8");
            // The category comes from a fresh factory instance built from the device's sku and
            // class, not from the passed object's runtime type. The passed device is then cast to
            // match.
            BaseControlDevice newDevice = DeviceFactory.getInstance().getDevice(device.getProductSku(), device.getProductClass());
            /** ifttts 临时表　　设备　所有ifttts **/
            List<DeviceIfttt> deviceIftttList = DataBaseUtil.getBaseControlDeviceIftttList();
            if (newDevice instanceof Light) {
                /** 单灯的删除直接根据设备 **/
                DataBaseUtil.deleteDeviceIftttByDevice(device);
            } else if (newDevice instanceof Panel) {
                for (int i = 0; i < deviceIftttList.size(); i++) {
                    // The panel's links are found by the gpNo of its first command button, so a
                    // panel with no command buttons throws here.
                    if (deviceIftttList.get(i).getGpNo() == ((Panel) device).getCommandButtons().get(0).getGpNo()) {
                        DataBaseUtil.deleteBaseControlDeviceIfttt(deviceIftttList.get(i));
                        //删除一个IFTTT临时表就要在IFTTT表中也删除
                        if (deviceIftttList.get(i).getRuleInstID() != 0) {
                            /** 取得当前规则号的集合 如果当前集合为空，则在ifttt表中删除 **/
                            List<DeviceIfttt> deviceIfttts;
                            // An ifttt row is removed only after the last link using its rule id
                            // is gone. Example: rule 1200 linked to two panels keeps its row until
                            // both panels are deleted.
                            deviceIfttts = DataBaseUtil.getBaseControlDeviceIftttByRuleId(deviceIftttList.get(i).getRuleInstID());
                            if (deviceIfttts.size() == 0) {
                                DataBaseUtil.deleteIftttByRuleInstId(deviceIftttList.get(i).getRuleInstID());
                            }
                        }
                    }
                }
                /** 把场景删除 **/
                List<Button> sceneButtons = new ArrayList<>();
                // Only scene buttons that still have links are collected, and their links are
                // deleted with the same cascade below.
                List<Button> buttons = ((Panel) device).getSceneButtons();
                for (int i = 0; i < buttons.size(); i++) {
                    List<DeviceIfttt> deviceIfttts = DataBaseUtil.getBaseControlDeviceIftttByGpNo(buttons.get(i).getGpNo());
                    if (deviceIfttts != null && deviceIfttts.size() > 0) {
                        sceneButtons.add(buttons.get(i));
                    }
                }

                for (int i = 0; i < sceneButtons.size(); i++) {
                    for (int j = 0; j < deviceIftttList.size(); j++) {
                        if (deviceIftttList.get(j).getGpNo() == sceneButtons.get(i).getGpNo()) {
                            DataBaseUtil.deleteBaseControlDeviceIfttt(deviceIftttList.get(j));
                            if (deviceIftttList.get(j).getRuleInstID() != 0) {
                            /** 取得当前规则号的集合 如果当前集合为空，则在ifttt表中删除 **/
                                List<DeviceIfttt> deviceIfttts;
                                deviceIfttts = DataBaseUtil.getBaseControlDeviceIftttByRuleId(deviceIftttList.get(j).getRuleInstID());
                                if (deviceIfttts.size() == 0) {
                                    DataBaseUtil.deleteIftttByRuleInstId(deviceIftttList.get(j).getRuleInstID());
                                }
                            }
                        }
                    }
                }

            } else if (newDevice instanceof Sensor) {
                for (int i = 0; i < deviceIftttList.size(); i++) {
                    // A sensor is matched by the gpNo of its first sensor event. The cascade
                    // removes only the rows for this rule and this sensor gpNo.
                    if (deviceIftttList.get(i).getSensorGpNo() == ((Sensor) device).getSensorEvents().get(0).getGpNo()) {
                        DataBaseUtil.deleteBaseControlDeviceIfttt(deviceIftttList.get(i));
                        if (deviceIftttList.get(i).getRuleInstID() != 0) {
                            /** 取得当前规则号的集合 如果当前集合为空，则在ifttt表中删除 **/
                            List<DeviceIfttt> deviceIfttts;
                            deviceIfttts = DataBaseUtil.getBaseControlDeviceIftttByRuleId(deviceIftttList.get(i).getRuleInstID());
                            if (deviceIfttts.size() == 0) {
                                DataBaseUtil.deleteIftttByRuleInstIdAndSensor(deviceIftttList.get(i).getRuleInstID(),
                                        deviceIftttList.get(i).getSensorGpNo());
                            }
                        }
                    }
                }
            }
        }
    }

    /** 清空０号规则的ifttt*/

    public void clearRuleInstIdZero() {
        // The cascades above skip rule id 0, so rows with id 0 are removed only here.
        DataBaseUtil.deleteIftttByRuleInstId(0);
    }

    /**
     * 取得当前模板的场景编辑返回的所有类型ifttts对象
     *
     * @return ifttts
     */
    public TriggerActionIfttt getButtonTriggerActionIfttts(Button button, List<BaseControlDevice> actionDevices, List<BaseControlDevice> triggerDevices) {
        /** 动态加载场景按钮 **/
        button.SET_SCENE();
        /** ifttts 临时表　　设备　所有ifttts **/
        List<DeviceIfttt> deviceIftttList = DataBaseUtil.getBaseControlDeviceIftttByButton(button);
        LogUtils.d("JasSceneEdit", " deviceIfttt size:" + deviceIftttList.size());
        // Records are grouped by consecutive (ruleInstID, deviceShortId) pairs. Example: (1200,5),
        // (1200,5), (1200,7) is processed as 1200/5 and 1200/7. Because both start at 0, a first
        // record of (0,0) counts as already seen.
        int ruleId = 0;
        short deviceShortId = 0;
        /** 有触发体不重复赋值一次  **/
        int hasAddtriggers = 0;
        for (int i = 0; i < deviceIftttList.size(); i++) {
            /** ruleid 只用于判断规则号和shortid是不是同一个，　并拆分部分item规则号一致成两个ifttt **/
            if (deviceIftttList.get(i).getRuleInstID() != ruleId || deviceIftttList.get(i).getDeviceShortId() != deviceShortId) {
                ruleId = deviceIftttList.get(i).getRuleInstID();
                deviceShortId = deviceIftttList.get(i).getDeviceShortId();
                /** 是否重新获取triggers数据变量 **/
                List<Ifttt> ifttts = DataBaseUtil.getIftttByRuleInstId(ruleId);
                LogUtils.d("JasSceneEdit", " ifttts size:" + ifttts.size());
                // The action device is the one with the group's short id; a group whose device
                // is not in actionDevices is ignored.
                BaseControlDevice actionDevice = null;
                // There is no break, so if several action devices share the shortId, the last one
                // wins.
                for (int j = 0; j < actionDevices.size(); j++) {
                    if (actionDevices.get(j).getShortID() == deviceShortId) {
                        actionDevice = actionDevices.get(j);
                    }
                }
                if (ifttts != null & ifttts.size() > 0 & actionDevice != null) {
                    // The stored JSON is parsed twice: first as the base Ifttt to read ruleTmp1ID,
                    // then into the concrete class that the factory picks for the action device,
                    // so subclass fields are filled.
                    String oldJson = ifttts.get(0).getJsonIfttt();
                    Ifttt ifttt = new Gson().fromJson(oldJson, Ifttt.class);
                    LogUtils.d("JasSceneEdit", "shortid:" + deviceShortId + " msg:" + ByteUtil.byteToHexStringNoBlank(ifttt.getMsg()));

                    Ifttt ifttt1 = IftttFactory.getInstance().getIfttt(actionDevice, ifttt.getRuleTmp1ID());
                    /** 转为ifttt 对象 **/
                    Ifttt newIfttt = new Gson().fromJson(oldJson, ifttt1.getClass());
                    /** 先改变 按钮的基本信息 **/
                    if ((newIfttt instanceof IftttMotion || newIfttt instanceof IftttDaylight) && !(newIfttt instanceof  IftttMotionCutrain) && hasAddtriggers == 0 ) {
                        newIfttt.updateMainInfoOfActionAndTriggers(triggerActionIfttt, triggerDevices);
                        hasAddtriggers = 1;
                    }
                    /** 改变 按钮下面的执行体信息**/
                    newIfttt.updateActionsAndTriggers(triggerActionIfttt, deviceShortId, actionDevices);

                }

            }

        }
        // Returns the shared field that the updates above changed, not a new object.
        return triggerActionIfttt;
    }

    public void getButtonEditDevices(Button button, List<BaseControlDevice> actionDevices) {
        /** ifttts 临时表　　设备　所有ifttts **/
        List<DeviceIfttt> deviceIftttList = DataBaseUtil.getBaseControlDeviceIftttByButton(button);
        // Both lists are cleared in place, so references taken earlier through the getters see the
        // new contents.
        editActions.clear();
        editTriggers.clear();

        LogUtils.d("Jas", "getButtonEditDevices 入参:");
        if (actionDevices != null && actionDevices.size() > 0) {
            for (BaseControlDevice device : actionDevices) {
                LogUtils.d("Jas", "actionDevice:" + device.getDeviceName() + " shortId:" + device.getShortID() + " mac:" + device.getMac());
            }
        }


        int ruleId = 0;
        short deviceShortId = 0;
        for (int i = 0; i < deviceIftttList.size(); i++) {
            deviceIftttList.get(i).getSensorGpNo();
            /** ruleid 只用于判断规则号和shortid是不是同一个 **/
            if (deviceIftttList.get(i).getRuleInstID() != ruleId
                    || deviceIftttList.get(i).getDeviceShortId() != deviceShortId) {
                ruleId = deviceIftttList.get(i).getRuleInstID();
                deviceShortId = deviceIftttList.get(i).getDeviceShortId();
                /** 是否重新获取triggers数据变量 **/
                List<Ifttt> ifttts = DataBaseUtil.getIftttByRuleInstId(ruleId);
                // The action devices are only scanned for a group whose rule id still has stored
                // Ifttt rows.
                if (ifttts != null & ifttts.size() > 0) {
                    //如果有执行体设备 触发体shortId一致 ，就追加到已选
                    for(int j = 0; j < actionDevices.size(); j++){
                        BaseControlDevice aDevice = actionDevices.get(j);
                        // Only Lights that are not LightCurtainMotor are added.
                        if(aDevice.getShortID() == deviceShortId && aDevice instanceof Light&& !(aDevice instanceof LightCurtainMotor)) {
                                editActions.add(aDevice);
                        }
                    }
                }
            }
        }
    }

    /** 根据设备类型取得ifttt子类 **/
    public Ifttt getIftttByDeviceType(int deviceType) {
        Ifttt ifttt;
        // 1 selects IftttMotion, 2 IftttMotionCutrain and 3 IftttMotionRemoteControlLight. Any
        // other value falls back to IftttMotion.
        switch (deviceType) {
            case 1:
                ifttt = new IftttMotion();
                break;
            case 2:
                ifttt = new IftttMotionCutrain();
                break;
            case 3:
                ifttt = new IftttMotionRemoteControlLight();
                break;
            default:
                ifttt = new IftttMotion();
                break;
        }
        return ifttt;
    }

    /** 移除不在新执行列表中的执行灯及对应的ifttt*/
    public TriggerActionIfttt updateFailActions(TriggerActionIfttt triggerActionIfttt,  List<BaseControlDevice> newActions){
        try {
            // Works on clones of the bundle and of each action device and each Ifttt, so the
            // bundle passed in is left as it was.
            TriggerActionIfttt newTriggerActionIfttt = (TriggerActionIfttt) triggerActionIfttt.clone();
            List<BaseControlDevice> actions = new ArrayList<>();
            for (int i = 0; i < newTriggerActionIfttt.getActionDevices().size(); i++) {
                actions.add((BaseControlDevice) newTriggerActionIfttt.getActionDevices().get(i).clone());
            }
            List<Ifttt> iftttList = new ArrayList<>();
            for (int i = 0; i  < newTriggerActionIfttt.getIfttts().size(); i++) {
                iftttList.add((Ifttt) newTriggerActionIfttt.getIfttts().get(i).clone());
            }
            // Assumes the Ifttt list matches the action list index by index, as initDeviceIfttts
            // builds one Ifttt per action in order. Example: actions [A,B,C] and newActions [A,C]
            // remove B and the Ifttt at index 1.
            for (int i = 0; i < actions.size(); i++) {
                boolean hasThisDevice = false;
                for (int j = 0; j < newActions.size(); j++) {
                    // Devices are matched by MAC address, ignoring case.
                    if (actions.get(i).getMac().equalsIgnoreCase(newActions.get(j).getMac())) {
                        hasThisDevice = true;
                        break;
                    }
                }
                if (!hasThisDevice) {
                    actions.remove(i);
                    iftttList.remove(i);
                    i--;
                }
            }
            newTriggerActionIfttt.setIfttts(iftttList);
            newTriggerActionIfttt.setActionDevices(actions);
            return  newTriggerActionIfttt;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // If any clone fails, the original bundle is returned unchanged.
        return triggerActionIfttt;
    }

    public int getNobodyType(TriggerActionIfttt triggerActionIfttt){
        // A stored delay of 0 means "turn off immediately", and no other check is made.
        int newNobodaOffDelayTime = triggerActionIfttt.getNoBodyOffDelayTime();
        /** 如果原有数据是0 直接返回1 立即关灯类型**/
        if(newNobodaOffDelayTime == 0){
            return TYPE_NOBODY_TURN_OFF_IMMEDIATELY;
        }

        List<BaseControlDevice> mActions = new ArrayList<>(triggerActionIfttt.getActionDevices());
        /** 过滤触发型窗帘和灯泡 **/
        BaseControlDevice actionItem;
        for(int i = 0; i < mActions.size(); i++){
            actionItem = mActions.get(i);
            if(actionItem instanceof LightCurtainMotor){
                // Curtain motors and lights with brightness 0 are removed from a copy of the list
                // returned by getActionDevices. Only lit lights take part in the check below.
                mActions.remove(i);
                i--;
            }else if(actionItem instanceof Light  && ((Light) actionItem).getBright() == 0x00){
                mActions.remove(i);
                i--;
            }

        }
        /** 检查各灯的无人亮度是不是不一样**/
        int checkDim = 0;
        // -200 is outside the 0 to 255 range, so the first Light sets the baseline instead of
        // being compared.
        int originalDim = -200;
        boolean isDimEquls = true;
        for(int i = 0; i  < mActions.size(); i++){
            if(mActions.get(i) instanceof Light){
                checkDim = ((Light) mActions.get(i)).getNoBodyDim();
                if (originalDim != -200 && checkDim != originalDim) {
                    isDimEquls = false;
                    break;
                }
                originalDim = checkDim;
            }
        }
//      无人时的亮度数据是一致的
        if(isDimEquls){
            // Writes the common no-body dim back into the bundle as a side effect. With no lit
            // lights left, checkDim stays 0, so all dims become 0 and the result is CUSTOM.
            triggerActionIfttt.setAllNoBodyDim(checkDim);
//          亮度 高于 80% 或低于 10% 时返回自定义类型
            if(checkDim > 0xCC || checkDim < 25.5){
                /** 80% * 255  = 204 **/
                return   TYPE_NOBODY_TURN_OFF_DELAY_TIME_CUSTOM;
            }else{
                 /** 分析是 不关灯 还是 延时关灯 **/
                 if(triggerActionIfttt.getNoBodyOffDelayTime() == TIME_DELAY_NOT_TURN_OFF){
                     // Example: every light at 153 with delay 255 gives NOT_TURN_OFF. The same
                     // dims with delay 30 give DELAY_TIME. A dim of 210 or 20 gives CUSTOM.
                     return TYPE_NOBODY_NOT_TURN_OFF;
                 } else {
                     return TYPE_NOBODY_TURN_OFF_DELAY_TIME;
                 }
            }
        }
        /** 其他默认返回渐缓模式类型**/
        return TYPE_NOBODY_TURN_OFF_DELAY_TIME_CUSTOM;
    }

    public Ifttt getIftttByModelNum(int modelNum) {
        // Returns null for every modelNum.
        return null;
    }

    public short getRuleInstId(){
        // Returns the constant 1 on every call.
        return 1;
    }

}
