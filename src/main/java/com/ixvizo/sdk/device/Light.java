/*
 * Base class for lamp devices: it holds the lamp's live brightness and colour temperature, its
 * start-up (power-on) settings, and its fade and reset options, and it turns control calls into
 * short byte payloads that FastPacketUtil sends with a 3000 ms timeout. Data comes back in three
 * ways: processNotify reads the current brightness from a notify frame, dealSeifBusiness loads
 * start-up and fade values from the stored detail JSON, and dealSmartParam with dealAllLightParam
 * parses smart-parameter replies. Start-up and reset-mode writes go through the inherited
 * setAllSmartParam, which takes parallel arrays of keys, byte values and value lengths. DELETE
 * removes the lamp locally, then refreshes areas, the device list and server data in a nested
 * callback chain. List icons are chosen from online state, brightness and the high nibble of
 * getState().
 */
package com.ixvizo.sdk.device;

import com.ixvizo.questionfeedback.utils.JSONUtil;
import com.ixvizo.sdk.R;
import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.bleinterface.IMethod_Light;
import com.ixvizo.sdk.bleinterface.IMethod_Settings;
import com.ixvizo.sdk.bleinterface.IMethod_StartUpSettings;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.macro.MsgType;
import com.ixvizo.sdk.manger.AreaManager;
import com.ixvizo.sdk.manger.BusinessManager;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.FastPacketUtil;
import com.ixvizo.sdk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 灯的父类
 */
public abstract class Light extends BaseControlDevice implements
        IMethod_Light, IMethod_Settings, IMethod_StartUpSettings {

    //无人亮度，默认关闭
    private int noBodyDim = 0;
    //无人色温，默认无值
    private int noBodyCct = 0xffff;
    //支持的智能参数
    public static final byte KEY_SMART_PARAM_DRAGFORCE = -128;//阻尼
    /**
     * Key byte -18 is the only key the constructor registers. sendStartUp writes it as the literal
     * -18, and dealAllLightParam matches the first byte of a reply against it.
     */
    public static final byte KEY_SMART_PARAM_START_UP_SETTING = -18;//开机设置
    public static final byte KEY_SMART_PARAM_MIN_TEMP = 6;//最小色温
    public static final byte KEY_SMART_PARAM_CUT_POSITION = 7;//切相位置
    public static final byte KEY_SMART_PARAM_GRADUAL_CHANGE_ENABLE = -128;//开关机是否渐变
    public static final byte KEY_SMART_PARAM_GRADUAL_CHANGE_TIME = -127;//渐变时长
    /**
     * Key for the one-byte reset mode written by sendResetMode, whose expected values are
     * RESET_MODE_NORMAL and RESET_MODE_PROFESSIONAL; setResetMode itself accepts any int.
     */
    public static final byte KEY_SMART_PARAM_RESET_MODE = -126;  //复位重置模式

    //支持的智能参数选项值
    public static final int RESET_MODE_NORMAL = 1;//一般重置模式
    public static final int RESET_MODE_PROFESSIONAL = 2;//专业重置模式

    public static final short VERSION_HAS_START_UP_BRIGHT_SETTING = 4266;  //支持开机亮度设置的版本

    //灯的故障状态
    public static final short STATE_FAULT = 0x10;//灯的故障状态
    public static final short STATE_LIFE_END = 0x20;//灯寿命到期
    public static final short STATE_EMERGENCY = 0x40;//灯的紧急状态
    public static final short STATE_LIGHT_FAULT = 0x30;//灯的故障状态
    public static final short STATE_NORMAL = 0x00;//灯的正常状态
    /**
     * Markers meaning "unset": 0xff for one-byte fields and 0xffff for two-byte colour
     * temperature, the same marker noBodyCct starts with.
     */
    public static final int VALUE_BRIGHT_NO_VALUE = 0xff;//灯的亮度无值
    public static final int VALUE_CCT_NO_VALUE = 0xffff;//灯的色温无值
    public static final int VALUE_R_NO_VALUE = 0xff;//灯的r无值
    public static final int VALUE_G_NO_VALUE = 0xff;//灯的g无值
    public static final int VALUE_B_NO_VALUE = 0xff;//灯的b无值

    //复位重置模式
    protected int resetMode = RESET_MODE_NORMAL;
    //灯的最小色温
    protected int minTemp;
    //灯的切相
    protected int cutPosition;
    //灯的渐变是否开关
    protected boolean fadeEnable;
    //灯的渐变时间
    protected int fadeChangeTime;
    //当前的灯亮度值
    protected int bright;
    //当前的灯色温值
    protected int cct;
    //灯的开机亮度设置
    protected int startUpBright;
    // 开机设置的类型，见TYPE_START_UP_SETTING_*
    protected int startUpType;
    // 开机色温设置
    protected int startUpCct;
    // 开机R设置
    protected int startUpR;
    // 开机G设置
    protected int startUpG;
    //开机B设置
    protected int startUpB;

    /**
     * With LAST_OFF (0), sendStartUp overwrites every other value with no-value markers. Only
     * CUSTOM (1) makes dealAllLightParam read brightness and colour temperature from a reply.
     */
    public static final byte TYPE_START_UP_SETTING_LAST_OFF = 0;
    public static final byte TYPE_START_UP_SETTING_CUSTOM = 1;

    /**
     * Boxed copy of SUPPORT_SMART_PARAM_KEYS, filled only in this constructor, so it reflects the
     * array as it stood at that moment.
     */
    protected List<Byte> lightSupportSmartParamKeys = new ArrayList<>();

    /**
     * Replaces whatever the superclass constructor put in SUPPORT_SMART_PARAM_KEYS with the
     * start-up setting key alone, then mirrors the array into the list. dealSmartParam later loops
     * once per entry of that array.
     */
    public Light() {
        super();
        SUPPORT_SMART_PARAM_KEYS = new byte[1];
        SUPPORT_SMART_PARAM_KEYS[0] = KEY_SMART_PARAM_START_UP_SETTING;

        lightSupportSmartParamKeys.clear();
        for (int i = 0; i < SUPPORT_SMART_PARAM_KEYS.length; i++) {
            lightSupportSmartParamKeys.add(SUPPORT_SMART_PARAM_KEYS[i]);
        }
    }

    public int getResetMode() {
        return resetMode;
    }

    public void setResetMode(int resetMode) {
        this.resetMode = resetMode;
    }

    public int getMinTemp() {
        return minTemp;
    }

    public void setMinTemp(int minTemp) {
        this.minTemp = minTemp;
    }

    public int getCutPosition() {
        return cutPosition;
    }

    public void setCutPosition(int cutPosition) {
        this.cutPosition = cutPosition;
    }

    public boolean isFadeEnable() {
        return fadeEnable;
    }

    public void setFadeEnable(boolean fadeEnable) {
        this.fadeEnable = fadeEnable;
    }

    public int getFadeChangeTime() {
        return fadeChangeTime;
    }

    /**
     * 灯的渐变时间
     */
    public int getFadeChangeTimeValue() {
        // Divides the stored fade time by 1000 as a float and rounds half up, e.g. 1500 gives 2,
        // 1499 gives 1 and 400 gives 0.
        int value = Math.round((float) fadeChangeTime / 1000); //获取实际时间
        LogUtils.d("jas", "渐变时间  fadeChangeTime:" + fadeChangeTime + " value:" + value);
        return value;
    }

    public void setFadeChangeTime(int fadeChangeTime) {
        this.fadeChangeTime = fadeChangeTime;
    }

    public int getBright() {
        return bright;
    }

    public void setBright(int bright) {
        this.bright = bright;
    }

    public int getCct() {
        return cct;
    }

    public void setCct(int cct) {
        this.cct = cct;
    }

    public int getStartUpBright() {
        return startUpBright;
    }

    public void setStartUpBright(int startUpBright) {
        this.startUpBright = startUpBright;
    }

    public int getNoBodyDim() {
        return noBodyDim;
    }

    public void setNoBodyDim(int noBodyDim) {
        this.noBodyDim = noBodyDim;
    }

    public int getNoBodyCct() {
        return noBodyCct;
    }

    public void setNoBodyCct(int noBodyCct) {
        this.noBodyCct = noBodyCct;
    }

    public int getStartUpType() {
        return startUpType;
    }

    public void setStartUpType(int startUpType) {
        this.startUpType = startUpType;
    }

    public int getStartUpCct() {
        return startUpCct;
    }

    public void setStartUpCct(int startUpCct) {
        this.startUpCct = startUpCct;
    }

    public int getStartUpR() {
        return startUpR;
    }

    public void setStartUpR(int startUpR) {
        this.startUpR = startUpR;
    }

    public int getStartUpG() {
        return startUpG;
    }

    public void setStartUpG(int startUpG) {
        this.startUpG = startUpG;
    }

    public int getStartUpB() {
        return startUpB;
    }

    public void setStartUpB(int startUpB) {
        this.startUpB = startUpB;
    }

    @Override
    public void SEND_BRIGHT_SET(int bright, final IMsgCallBack back) {
        LogUtils.d("Jas", "开始亮度设置" + bright);
        // One-byte payload, keeping only the single byte short8ToByte yields for the brightness.
        byte[] DATA = new byte[1];
        //将亮度转换成字节
        byte[] bright_data = ByteUtil.short8ToByte((short) bright);
        //放入DATA数组
        System.arraycopy(bright_data, 0, DATA, 0, 1);
        // Message type 787 is sent with a 3000 ms timeout and null as the callback; the back
        // argument is not handed on.
        FastPacketUtil.FastData(Light.this,
                (short) 787, DATA, 3000,
                null);
    }

    @Override
    public void dealSeifBusiness() {
        // Base handling runs first; then start-up and fade values from the stored detail JSON are
        // laid over the fields.
        super.dealSeifBusiness();
        String detailJsonStr = this.getDetailJson();
        // A null detail string or a null parse result leaves every field as it was.
        if (detailJsonStr != null) {
            JSONObject detailJsonObject = JSONUtil.parse(detailJsonStr);

            if (detailJsonObject != null) {
                // Each key is read on its own. A missing key keeps the current value, and a value
                // of the wrong type only prints a stack trace, so later keys are still read.
                if (detailJsonObject.has("startUpType")) {
                    try {
                        this.startUpType = detailJsonObject.getInt("startUpType");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (detailJsonObject.has("startUpBright")) {
                    try {
                        this.startUpBright = detailJsonObject.getInt("startUpBright");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (detailJsonObject.has("startUpCct")) {
                    try {
                        this.startUpCct = detailJsonObject.getInt("startUpCct");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (detailJsonObject.has("fadeEnable")) {
                    try {
                        this.fadeEnable = detailJsonObject.getBoolean("fadeEnable");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (detailJsonObject.has("fadeChangeTime")) {
                    try {
                        this.fadeChangeTime = detailJsonObject.getInt("fadeChangeTime");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void SEND_BRIGHT_STEP(int destBright, int bright_step,
                                 int steptime, int mantissaSeconds, IMsgCallBack back) {
        LogUtils.d("Jas", "开始步长调节亮度" + destBright + " " + bright_step + " " + steptime + " " + mantissaSeconds);

        // Six-byte payload: byte 0 is the target brightness, byte 1 the step size, bytes 2-3 the
        // step time and bytes 4-5 mantissaSeconds. The two-byte fields come from shortToByte after
        // (short) casts that keep only the low 16 bits.
        byte[] DATA = new byte[6];
        byte[] destBright_data = ByteUtil.short8ToByte((short) destBright);
        System.arraycopy(destBright_data, 0, DATA, 0, 1);

        byte[] bright_step_data = ByteUtil.short8ToByte((short) bright_step);
        System.arraycopy(bright_step_data, 0, DATA, 1, 1);

        byte[] steptime_data = ByteUtil.shortToByte((short) steptime);
        System.arraycopy(steptime_data, 0, DATA, 2, 2);

        byte[] mantissaseconds_data = ByteUtil.shortToByte((short) mantissaSeconds);
        System.arraycopy(mantissaseconds_data, 0, DATA, 4, 2);
        // Message type 789, 3000 ms timeout, null callback.
        FastPacketUtil.FastData(Light.this,
                (short) 789, DATA, 3000,
                null);
    }

    @Override
    public void SEND_RGB_SET(int r_value, int g_value, int b_value,
                             IMsgCallBack back) {
        // Each channel is cast to short, and only the single byte from short8ToByte is copied,
        // giving a three-byte R, G, B payload sent as RGB_SET_REQ.
        short r = (short) r_value;
        short g = (short) g_value;
        short b = (short) b_value;
        LogUtils.d("Jas", "开始调节RGB " + r + " " + g + " " + b);

        byte[] DATA = new byte[3];
        byte[] r_data = ByteUtil.short8ToByte(r);
        System.arraycopy(r_data, 0, DATA, 0, 1);

        byte[] g_data = ByteUtil.short8ToByte(g);
        System.arraycopy(g_data, 0, DATA, 1, 1);

        byte[] b_data = ByteUtil.short8ToByte(b);
        System.arraycopy(b_data, 0, DATA, 2, 1);

        FastPacketUtil.FastData(this, MsgType.RGB_SET_REQ,
                DATA, 3000, null);
    }

    @Override
    public void SEND_RGB_STEP(int destR_value, int destG_value,
                              int destB_value, int r_value, int g_value, int b_value, IMsgCallBack back) {
        short destr = (short) destR_value;
        short destg = (short) destG_value;
        short destb = (short) destB_value;
        short r = (short) r_value;
        short g = (short) g_value;
        short b = (short) b_value;
        LogUtils.d("Jas", "开始步长调节RGB " + destr + " " + destg + " " + destb + " " + r + " " + g + " " + b);

        // Bytes 0-2 carry the target R, G and B. Bytes 3-5 carry the r_value, g_value and b_value
        // arguments in that order.
        byte[] DATA = new byte[6];
        byte[] destr_data = ByteUtil.short8ToByte(destr);
        System.arraycopy(destr_data, 0, DATA, 0, 1);
        byte[] destg_data = ByteUtil.short8ToByte(destg);
        System.arraycopy(destg_data, 0, DATA, 1, 1);
        byte[] destb_data = ByteUtil.short8ToByte(destb);
        System.arraycopy(destb_data, 0, DATA, 2, 1);
        byte[] r_data = ByteUtil.short8ToByte(r);
        System.arraycopy(r_data, 0, DATA, 3, 1);
        byte[] g_data = ByteUtil.short8ToByte(g);
        System.arraycopy(g_data, 0, DATA, 4, 1);
        byte[] b_data = ByteUtil.short8ToByte(b);
        System.arraycopy(b_data, 0, DATA, 5, 1);

        FastPacketUtil.FastData(this, MsgType.RGB_STEP_REQ,
                DATA, 3000, null);
    }

    @Override
    public void SEND_CCT(int cct, IMsgCallBack back) {
        LogUtils.d("Jas", "开始调节色温: " + cct);

        // Two-byte payload from shortToByte; the (short) cast keeps the low 16 bits, so a value
        // such as 6500 passes through unchanged.
        byte[] DATA = new byte[2];
        byte[] cct_data = ByteUtil.shortToByte((short) cct);
        System.arraycopy(cct_data, 0, DATA, 0, 2);

        FastPacketUtil.FastData(this, MsgType.CCT_SET_REQ,
                DATA, 3000, null);
    }

    @Override
    public void SEND_CCT_STEP(int destCct, int cctStep,
                              int steptime, int mantissaSeconds, IMsgCallBack back) {
        short destcct = (short) destCct;
        short cctstep = (short) cctStep;
        LogUtils.d("Jas", "开始步长调节色温: " + destcct + " " + cctstep + " " + steptime + " " + mantissaSeconds);

        // Same six-byte layout as SEND_BRIGHT_STEP: one byte each from destcct and cctstep via
        // short8ToByte, then two bytes each of step time and mantissaSeconds.
        byte[] DATA = new byte[6];
        byte[] destcct_data = ByteUtil.short8ToByte(destcct);
        System.arraycopy(destcct_data, 0, DATA, 0, 1);
        byte[] cctstep_data = ByteUtil.short8ToByte(cctstep);
        System.arraycopy(cctstep_data, 0, DATA, 1, 1);
        byte[] steptime_data = ByteUtil.shortToByte((short) steptime);
        System.arraycopy(steptime_data, 0, DATA, 2, 2);
        byte[] mantissaseconds_data = ByteUtil.shortToByte((short) mantissaSeconds);
        System.arraycopy(mantissaseconds_data, 0, DATA, 4, 2);

        FastPacketUtil.FastData(this, MsgType.CCT_STEP_REQ,
                DATA, 3000, null);
    }

    @Override
    public void processNotify(byte[] body) {
        // After base parsing, byte 7 of the frame becomes the current brightness. body must
        // therefore hold at least 8 bytes, or an ArrayIndexOutOfBoundsException is thrown. cct is
        // logged but not changed here.
        super.processNotify(body);
        bright = ByteUtil.byteToShort(body[7]);//得到亮度
        LogUtils.d("Jas", getMac() + " 设置亮度: " + bright + "  cct:" + cct);
    }

    /**
     * 删除设备
     */
    @Override
    public void DELETE(final IMsgCallBack callBack, boolean sendDeleteCmd) {
        // Local removal comes first: the database row and the in-memory device entry go, then the
        // calling thread sleeps 500 ms before the refresh chain starts.
        DataBaseUtil.deleteDevice(this);
        DeviceManager.getInstance().removeBleDevice(this);
        try {
            Thread.sleep(500);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        // The chain runs strictly in order: areas, then the BLE device list, then deletion of
        // IFTTT rules tied to this lamp, then a full data update from the server. A failure in
        // either of the first two steps goes straight to callBack and stops the chain.
        AreaManager.getInstance().init(new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String result, List<?> objects) {
                DeviceManager.getInstance().initBleList(new IMsgCallBack() {
                    @Override
                    public void onSuccess(int code, String msg,
                                          List<?> obj) {
                        //清除设备相关的IFTTT
                        DataBaseUtil.deleteDeviceIftttByDevice(Light.this);
                        BusinessManager.getInstance().updateAllDatas(new IHttpCallBack() {
                            @Override
                            public void onSuccess(JSONObject jsonObject, String msg) {
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e1) {
                                    e1.printStackTrace();
                                }
                                // The success path sleeps a further 500 ms on the callback's
                                // thread, then reports code 200 with a null message and a null
                                // list.
                                callBack.onSuccess(200,
                                        null, null);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e1) {
                                    e1.printStackTrace();
                                }
                                // Only codes 104 and 131 from the server update count as a failed
                                // delete. Any other failure is reported as success 200, since the
                                // device has already been removed locally.
                                if (code == 104 || code == 131) {
                                    callBack.onFail(code,
                                            null, null);
                                } else {
                                    callBack.onSuccess(200,
                                            null, null);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(int code, String msg,
                                       List<?> obj) {
                        callBack.onFail(code, msg, obj);
                    }
                });
            }

            @Override
            public void onFail(int code, String msg,
                               List<?> objects) {
                callBack.onFail(code, msg, objects);
            }
        });
    }

    /**
     * 设置通知信息
     */
    @Override
    public void setNotifyInfo(BaseControlDevice device) {
        super.setNotifyInfo(device);
        // After the base copy, only brightness is taken from another Light; colour temperature is
        // kept, and a device that is not a Light adds nothing here.
        if (device instanceof Light) {
            Light newLight = (Light) device;
            bright = newLight.getBright();
        }
    }

    /**
     * 单播下发删除ifttt命令
     */
    public void SEND_DEL_IFTTT(final int IFTTTx_id, IMsgCallBack callBack) {
        LogUtils.d("Jas", getMac() + " 单播删除IFTTT: " + IFTTTx_id);
        // The rule id is sent as the bytes from ByteUtil.intToByte under DELETE_IFTTT_REQ, and
        // callBack is passed to the sender so the caller learns the result.
        FastPacketUtil.FastData(this, MsgType.DELETE_IFTTT_REQ, ByteUtil.intToByte(IFTTTx_id), 3000, callBack);
    }

    @Override
    public void keepUserInput(BaseControlDevice device) {
        super.keepUserInput(device);
        // Copies both brightness and colour temperature from another Light, whereas setNotifyInfo
        // copies brightness only.
        if (device instanceof Light) {
            Light newLight = (Light) device;
            this.setBright(newLight.getBright());
            this.setCct(newLight.getCct());
        }
    }

    // 获取IFTT亮度设置的色温值
    public int getIftttSettingCct() {
        //认为是关闭状态调节，无色温，否则色温大于6500 按6500，小于2700 按2700
        if (bright == 0) {
            return 0xffff;
        } else if (cct > 6500) {
            return 6500;
        } else if (cct < 2700) {
            return 2700;
        }
        // Clamps to 2700..6500: cct 7000 gives 6500, 2000 gives 2700 and 4000 comes back
        // unchanged. Brightness 0 takes precedence over any cct.
        return cct;
    }

    @Override
    public void sendStartUp(int type, int bright, int cct, int showState,
                            int angelHorizontal, int angelVertical, IMsgCallBack back) {
        LogUtils.d("Jas", "开始启动亮度设定，使用智能设备参数接口 type:" + type + " bright:" + bright + " cct:" + cct
                + " showstate:" + showState + " angelhorizontal:" + angelHorizontal + " angelvertical:" + angelVertical);
        // Single key -18 (KEY_SMART_PARAM_START_UP_SETTING). For type 0
        // (TYPE_START_UP_SETTING_LAST_OFF), the parameters are overwritten locally, so no-value
        // markers are sent instead of the caller's values.
        int[] keys = new int[]{-18};
        if (type == 0) {
            bright = 0xFF;
            cct = 0xFFFF;
            showState = 0xFF;
            angelHorizontal = 0xFFFF;
            angelVertical = 0xFF;
        }
        // Remote-control spotlights use a six-byte value: type, brightness, showState, two bytes
        // of horizontal angle and one byte of vertical angle. Colour temperature is not sent.
        if (this instanceof LightRemoteControlSpotLight) {
            int[] valueLengths = new int[]{6};
            byte[][] values = new byte[1][6];
            byte[] type_data = ByteUtil.short8ToByte((short) type);
            System.arraycopy(type_data, 0, values[0], 0, 1);

            byte[] bright_data = ByteUtil.short8ToByte((short) bright);
            System.arraycopy(bright_data, 0, values[0], 1, 1);

            byte[] showstate_data = ByteUtil.short8ToByte((short) showState);
            System.arraycopy(showstate_data, 0, values[0], 2, 1);

            byte[] angelh_data = ByteUtil.shortToByte((short) angelHorizontal);
            System.arraycopy(angelh_data, 0, values[0], 3, 2);

            byte[] angelv_data = ByteUtil.short8ToByte((short) angelVertical);
            System.arraycopy(angelv_data, 0, values[0], 5, 1);
            setAllSmartParam(keys, values, valueLengths, true, back);
        } else {
            // Other lamps use seven bytes: type, brightness, two bytes of colour temperature, then
            // one byte each for R, G and B. The colour bytes are all built from 0xFFFF rather than
            // from any argument.
            int[] valueLengths = new int[]{7};
            byte[][] values = new byte[1][7];
            byte[] type_data = ByteUtil.short8ToByte((short) type);
            System.arraycopy(type_data, 0, values[0], 0, 1);

            byte[] bright_data = ByteUtil.short8ToByte((short) bright);
            System.arraycopy(bright_data, 0, values[0], 1, 1);

            byte[] cct_data = ByteUtil.shortToByte((short) cct);
            System.arraycopy(cct_data, 0, values[0], 2, 2);

            byte[] r_data = ByteUtil.short8ToByte((short) 0xFFFF);
            System.arraycopy(r_data, 0, values[0], 4, 1);

            byte[] g_data = ByteUtil.short8ToByte((short) 0xFFFF);
            System.arraycopy(g_data, 0, values[0], 5, 1);

            byte[] b_data = ByteUtil.short8ToByte((short) 0xFFFF);
            System.arraycopy(b_data, 0, values[0], 6, 1);
            setAllSmartParam(keys, values, valueLengths, true, back);
        }
    }

    /**
     * Reads one start-up entry from value: byte 0 is the key and byte 1 the start-up type; for
     * CUSTOM, byte 2 is brightness and bytes 3-4 colour temperature. offset stays 0, so the result
     * depends only on value[0]: 7 when it is the -18 key (the entry length dealSmartParam skips),
     * else 0.
     */
    public int dealAllLightParam(byte[] value) {
        byte[] keys = this.SUPPORT_SMART_PARAM_KEYS;
        LogUtils.d("Jas", "param 智能参数启动亮度解析keys：" + ByteUtil.byteToHexStringNoBlank(keys));
        int offset = 0;
        for (int i = 0; i < keys.length; i++) {
            byte key = value[offset];
            LogUtils.d("Jas", "param 智能参数启动亮度解析key:" + key + " body：" + ByteUtil.byteToHexStringNoBlank(value));
            if (key == KEY_SMART_PARAM_START_UP_SETTING) {//解析开机百分比设置 -18
                startUpType = ByteUtil.byteToInt(value[offset+1]);
                // With LAST_OFF or any other type, startUpBright and startUpCct keep their earlier
                // values.
                if(startUpType == Light.TYPE_START_UP_SETTING_CUSTOM){
                    startUpBright = ByteUtil.byteToShortNew(value, offset + 2, 1);
                    startUpCct = ByteUtil.byteToShortNew(value, offset + 3, 2);
                }
                LogUtils.d("Jas", "(普通灯)智能参数启动亮度解析startUpType：" + startUpType + " startUpBright：" + startUpBright + " startUpCct:" + startUpCct);
                return 7;
            }
        }
        return 0;
    }

    public void sendResetMode(int resetMode, IMsgCallBack back) {
        LogUtils.d("Jas", "开始复位模式设置，使用智能设备参数接口: " + resetMode);
        // One key with a one-byte value: resetMode is cast to short and cut to the single byte
        // short8ToByte returns, e.g. RESET_MODE_PROFESSIONAL 2 goes out as one byte.
        int[] keys = new int[]{KEY_SMART_PARAM_RESET_MODE};
        int[] valueLengths = new int[]{1};
        byte[][] values = new byte[1][1];
        int[] datas = new int[valueLengths.length];
        datas[0] = resetMode;
        values[0] = ByteUtil.short8ToByte((short) datas[0]);
        setAllSmartParam(keys, values, valueLengths, true, back);
    }

    @Override
    public void dealSmartParam(byte[] body) {
        byte[] keys = this.SUPPORT_SMART_PARAM_KEYS;
        for (int i = 0; i < keys.length; i++) {
            LogUtils.d("Jas", "body = " + ByteUtil.byteToHexStringNoBlank(body));
            // A zero first byte ends parsing; otherwise the entry is handed to dealAllLightParam.
            if (body[0] != (byte) 0) {
                int parseLength = dealAllLightParam(body);
                // With the default single key, the loop runs once and returns here after the first
                // entry.
                if (i == keys.length - 1) {
                    // 已经解析完, 直接结束函数
                    return;
                } else {
                    // 还未解析完, 切割body
                    byte[] bodyNew = new byte[body.length - 1 - parseLength - 4];
                    // Drops the parsed entry plus five more bytes: with parseLength 7, a 20-byte
                    // body loses its first 12 bytes and keeps 8. If parseLength is 0, only 5 bytes
                    // are cut. A body shorter than the cut gives a negative array size and throws
                    // NegativeArraySizeException.
                    System.arraycopy(body, parseLength + 1 + 4, bodyNew, 0, body.length - 1 - parseLength - 4);
                    body = bodyNew;
                }
            } else {
                LogUtils.d("Jasparam", "解析结束");
                return;
            }
        }
    }

    /**
     * 获取显示icon
     */
    public int getImage(boolean isOpen) {
        // When isOpen is false, the on icon is returned whatever the state. Otherwise being
        // offline wins over brightness, and brightness above 0 shows the on icon.
        if (isOpen) {
            if (isOnline()) {
                if (this.bright > 0) {
                    return R.drawable.device_light_on;
                } else {
                    return R.drawable.device_light_off;
                }
            } else {
                return R.drawable.device_light_offline;
            }
        } else {
            return R.drawable.device_light_on;
        }
    }

    /**
     * 获取故障图片
     */
    public int getErrorImage() {
        // -1 means no error icon.
        int resId = -1;
        // Only the high nibble of getState() is compared: state 0x35 masks to 0x30 and shows
        // light_close, while 0x40 (STATE_EMERGENCY) or 0x00 matches nothing and leaves -1.
        if ((getState() & 0xf0) == STATE_FAULT) {
            resId = R.drawable.fault_icon;
        } else if ((getState() & 0xf0) == STATE_LIFE_END) {
            resId = R.drawable.relay_end_icon;
        } else if ((getState() & 0xf0) == STATE_LIGHT_FAULT) {
            resId = R.drawable.light_close;
        }
        return resId;
    }
}
