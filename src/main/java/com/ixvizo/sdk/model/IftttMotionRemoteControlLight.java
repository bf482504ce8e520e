/*
 * Encodes and decodes a rule for a motion-sensor spot light that has one set of light settings for
 * when someone is present and another for when nobody is. saveToByteMsg packs the inherited rule
 * fields, the sensor group numbers and both light settings into msg. updateActionsAndTriggers
 * reads such a msg back and copies the decoded settings onto matching devices. setJsonIfttt
 * serializes the same settings to JSON. Both byte methods first write the payload offsets into
 * static BLEProtocal fields and then use them, so each call overwrites offsets shared with every
 * other message laid out the same way.
 */
package com.ixvizo.sdk.model;

import com.google.gson.Gson;
import com.j256.ormlite.table.DatabaseTable;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.LightRemoteControlSpotLight;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.LogUtils;

import java.io.Serializable;
import java.util.List;

// 红外人体+移动式遥控射灯
@DatabaseTable
public class IftttMotionRemoteControlLight extends IftttMotion implements Serializable{
  //  有人时
  private int showstate;//0:默认关  1:开
  private int openstate;
  /**
   * Packed above bit 7 of a two-byte word, and decoding keeps nine bits there, so values 0–511
   * come back unchanged.
   */
  private int angelhorizontal = 0;// 水平角度
  /**
   * Occupies the low seven bits of that word, so values 0–127 decode back unchanged.
   */
  private int angelvertical = 0;// 垂直角度

  //  无人时
  private int nobodyshowstate;
  /**
   * Carried only into the JSON form, because the byte message has no place for it.
   */
  private int nobodyopenstate;//开控：0关，1开
  private int nobodyangelhorizontal = 0;// 水平角度
  private int nobodyangelvertical = 0;// 垂直角度

  public int getShowstate() {
    return showstate;
  }

  public void setShowstate(int showstate) {
    this.showstate = showstate;
  }

  public int getOpenstate() {
    return openstate;
  }

  public void setOpenstate(int openstate) {
    this.openstate = openstate;
  }

  public int getAngelhorizontal() {
    return angelhorizontal;
  }

  public void setAngelhorizontal(int angelhorizontal) {
    this.angelhorizontal = angelhorizontal;
  }

  public int getAngelvertical() {
    return angelvertical;
  }

  public void setAngelvertical(int angelvertical) {
    this.angelvertical = angelvertical;
  }

  public int getNobodyshowstate() {
    return nobodyshowstate;
  }

  public void setNobodyshowstate(int nobodyshowstate) {
    this.nobodyshowstate = nobodyshowstate;
  }

  public int getNobodyopenstate() {
    return nobodyopenstate;
  }

  public void setNobodyopenstate(int nobodyopenstate) {
    this.nobodyopenstate = nobodyopenstate;
  }

  public int getNobodyangelhorizontal() {
    return nobodyangelhorizontal;
  }

  public void setNobodyangelhorizontal(int nobodyangelhorizontal) {
    this.nobodyangelhorizontal = nobodyangelhorizontal;
  }

  public int getNobodyangelvertical() {
    return nobodyangelvertical;
  }

  public void setNobodyangelvertical(int nobodyangelvertical) {
    this.nobodyangelvertical = nobodyangelvertical;
  }

  @Override
  public void setJsonIfttt() {

    // Copies the inherited rule fields and both light states into a plain object for Gson. bright
    // is taken as currently held, so if saveToByteMsg ran first, the value sent here has already
    // been rounded up to even.
    IftttNoJson jsonHuman = new IftttNoJson();
    jsonHuman.setDoId(getDoId());
    jsonHuman.setGroupNo(getGroupNo());
    jsonHuman.setId(getId());
    jsonHuman.setMsg(getMsg());
    jsonHuman.setDelayTime(getDelayTime());
    jsonHuman.setRuleAttr(getRuleAttr());
    jsonHuman.setRuleInstID(getRuleInstID());
    jsonHuman.setRuleTmp1ID(getRuleTmp1ID());
    jsonHuman.setSensorGpNo(getSensorGpNo());
    jsonHuman.setSensorGpNos(getSensorGpNos());
    jsonHuman.setSensorNum(getSensorNum());
    jsonHuman.setMsgId(getMsgId());
    jsonHuman.setPara(getPara());
    jsonHuman.setNoBodyOffDelayTime(getNoBodyOffDelayTime());
    jsonHuman.setBright(getBright());
    jsonHuman.setShowstate(showstate);
    jsonHuman.setAngelhorizontal(angelhorizontal);
    jsonHuman.setAngelvertical(angelvertical);

    jsonHuman.setNobodyshowstate(nobodyshowstate);
    jsonHuman.setNobodyangelhorizontal(nobodyangelhorizontal);
    jsonHuman.setNobodyangelvertical(nobodyangelvertical);
    jsonHuman.setDeviceType(3);
    jsonHuman.setNobodyopenstate(nobodyopenstate);
    // Gson writes IftttNoJson under its field names, and the resulting text replaces the inherited
    // jsonIfttt string.
    jsonIfttt = new Gson().toJson(jsonHuman);

  }


  @Override
  public void saveToByteMsg() {
    // The superclass runs first, but msg is then replaced by a fresh array below, so any msg it
    // built does not survive.
    super.saveToByteMsg();
    if(sensorGpNos != null){
      // The fixed header ends at byte 17, and each sensor group number adds two bytes from offset
      // 18. For example, two sensors give delay 22, percent 23, angle 24–25, nobody percent 26,
      // nobody angle 27–28, off delay 29 and a total length of 30.
      BLEProtocal.POS_IFTTT_MOVE_DELAY_TIME = sensorGpNos.length * 2 + 18; // 移动式传感器数据字节开始位置
    }else{
      BLEProtocal.POS_IFTTT_MOVE_DELAY_TIME = 18;
    }
    BLEProtocal.POS_IFTTT_MOVE_PERCENT = BLEProtocal.POS_IFTTT_MOVE_DELAY_TIME + 1; // 有人百分比
    BLEProtocal.POS_IFTTT_MOVE_SHUTTER_ANGLE = BLEProtocal.POS_IFTTT_MOVE_PERCENT + 1; // 有人角度
    BLEProtocal.POS_IFTTT_NOBODY_PERCENT = BLEProtocal.POS_IFTTT_MOVE_SHUTTER_ANGLE + 2; // 无人百分比
    BLEProtocal.POS_IFTTT_NOBODY_SHUTTER_ANGLE = BLEProtocal.POS_IFTTT_NOBODY_PERCENT + 1; // 无人角度
    BLEProtocal.POS_IFTTT_NOBODY_OFF_DELAY_TIME = BLEProtocal.POS_IFTTT_NOBODY_SHUTTER_ANGLE + 2; // 无人开始后延时
    BLEProtocal.LENGTH_IFTTT_MOVE = BLEProtocal.POS_IFTTT_NOBODY_OFF_DELAY_TIME + 1; // 移动式遥控射灯的总字节数

    msg = new byte[BLEProtocal.LENGTH_IFTTT_MOVE];
    // Header layout: enable 0, rule instance ID 1–4, template ID 5–6, rule attribute 7, doId 8,
    // group 9–10, message ID 11–12, para 13–16, sensor count 17.
    System.arraycopy(ByteUtil.short8ToByte((short) enable), 0, msg, 0, 1);
    System.arraycopy(ByteUtil.intToByte(ruleInstID), 0, msg, 1, 4);
    System.arraycopy(ByteUtil.shortToByte((short) ruleTmp1ID), 0, msg, 5, 2);
    System.arraycopy(ByteUtil.short8ToByte((short) ruleAttr), 0, msg, 7, 1);
    System.arraycopy(ByteUtil.short8ToByte((short) doId), 0, msg, 8, 1);
    System.arraycopy(ByteUtil.shortToByte((short) groupNo), 0, msg, 9, 2);
    System.arraycopy(ByteUtil.shortToByte((short) msgId), 0, msg, 11, 2);
    System.arraycopy(ByteUtil.intToByte(para), 0, msg, 13, 4);
    // With no sensor array, byte 17 stays 0 in the new array, which is what the decoder reads to
    // pick the 18-byte header. sensorNum is written separately from the array length, so the two
    // must agree or the decoder looks for the payload at the wrong offset.
    if(sensorGpNos != null){
      System.arraycopy(ByteUtil.short8ToByte((short) sensorNum), 0, msg, 17, 1);
      for(int i = 0;i <sensorGpNos.length; i++){
        System.arraycopy(ByteUtil.shortToByte((short) sensorGpNos[i] ), 0, msg, i * 2 + 18, 2);
        LogUtils.d("Jas", "ifttt设定遥控射灯 sensorNum:" + sensorNum +" sensorGpNos["+i+"]):"+ sensorGpNos[i]);

      }
    }

    // 如果是奇数则+1变为偶数
    LogUtils.d("Jas", "ifttt设定遥控射灯 1bright:" + bright );
    // Brightness is stored halved in seven bits, so an odd value is rounded up first and the field
    // itself changes. For example, 55 becomes 56, is written as 28, and decodes back to 56.
    bright = (isOdd(bright))? bright + 1: bright;
    LogUtils.d("Jas", "ifttt设定遥控射灯 2bright:" + bright );
    // The top bit holds the on state, and only showstate exactly 1 sets it. The low seven bits
    // hold the halved brightness, capped at 127. For example, showstate 1 with bright 56 gives 128
    // | 28 = 156, while bright 255 becomes 256 and is capped to 127.
    int showstatebright = showstate == 1 ? (1 << 7) : 0;
    showstatebright  |= (bright / 2 < 128 ? bright / 2 : 127);    // 最高位表示开或关，低7位为亮度


    int a = showstate == 1 ? (1 << 7) : 0;
    int b = (bright / 2 < 128 ? bright / 2 : 127);
    // Horizontal goes above bit 7 and vertical into the low seven bits of one 16-bit word. For
    // example, 90 and 45 give 11520 | 45 = 11565. A vertical value above 127 would spill into the
    // horizontal bits.
    int c = angelhorizontal << 7;
    int d = angelvertical;

    int angelhorizontalvertical = c | d;
    LogUtils.d("Jas", "数据结构有人== a:" + a + " b:" + b + " showstatebright:" + showstatebright);
    LogUtils.d("Jas", "数据结构有人== c:" + c + " d:" + d + " angelhorizontalvertical:" + angelhorizontalvertical);

    // 无人时灯的开控百分比
    // 如果是奇数则+1变为偶数
    noBodyDim = (isOdd(noBodyDim))? noBodyDim + 1: noBodyDim;


    // Uses the same bit layout as the present-state byte, built from nobodyshowstate and
    // noBodyDim.
    int aa = nobodyshowstate == 1 ? (1 << 7) : 0;
    // Here the half is also capped at 127, so bb stays out of the on
    // bit. Line 178 also rounds the field itself up to even.
    int bb = (noBodyDim / 2 < 128 ? noBodyDim / 2 : 127);
    int cc = nobodyangelhorizontal << 7;
    int dd = nobodyangelvertical;
    int nobodyshowstatebright = aa | bb;
    int nobodyangelhorizontalvertical = cc | dd;
    LogUtils.d("Jas", "数据结构无人== aa:" + aa + " bb:" + bb + " nobodyshowstatebright:" + nobodyshowstatebright);
    LogUtils.d("Jas", "数据结构有人== cc:" + cc + " dd:" + dd + " nobodyangelhorizontalvertical:" + nobodyangelhorizontalvertical);


    System.arraycopy(ByteUtil.short8ToByte((short) delayTime), 0, msg, BLEProtocal.POS_IFTTT_MOVE_DELAY_TIME, 1);
    System.arraycopy(ByteUtil.short8ToByte((short) showstatebright), 0, msg, BLEProtocal.POS_IFTTT_MOVE_PERCENT, 1);
    System.arraycopy(ByteUtil.shortToByte((short) angelhorizontalvertical), 0, msg, BLEProtocal.POS_IFTTT_MOVE_SHUTTER_ANGLE, 2);

    System.arraycopy(ByteUtil.short8ToByte((short) nobodyshowstatebright), 0, msg, BLEProtocal.POS_IFTTT_NOBODY_PERCENT, 1);
    System.arraycopy(ByteUtil.shortToByte((short) nobodyangelhorizontalvertical), 0, msg, BLEProtocal.POS_IFTTT_NOBODY_SHUTTER_ANGLE, 2);
    System.arraycopy(ByteUtil.short8ToByte((short) noBodyOffDelayTime), 0, msg, BLEProtocal.POS_IFTTT_NOBODY_OFF_DELAY_TIME, 1);


    LogUtils.d("Jas", "遥控射灯场景设置参数 enable:" + enable + " ruleInstID:" + ruleInstID + " ruleTmp1ID:" + ruleTmp1ID +" ruleAttr:" + ruleAttr
            + " doId：" + doId  +  " groupNo:" + groupNo +  " msgId:" + msgId +  " para:" + para + " delayTime:"+delayTime
    );


    LogUtils.d("Jas", "遥控射灯场景设置有人showstate:" + showstate+ " bright:"+ bright + " angelhorizontal:" + angelhorizontal+
            " angelvertical:" + angelvertical );


    LogUtils.d("Jas", "遥控射灯场景设置无人nobodyshowstate:" + nobodyshowstate +" noBodyDim:" + noBodyDim
            + " nobodyangelhorizontal:" + nobodyangelhorizontal + " nobodyangelvertical:" + nobodyangelvertical +
            " noBodyOffDelayTime:" + noBodyOffDelayTime


    );


  }


  @Override
  public void updateActionsAndTriggers(TriggerActionIfttt triggerActionIfttt, short devicedid, List<BaseControlDevice> actionDevices) {

    // msg must already hold at least the 18-byte header. The offsets are rebuilt from the stored
    // sensor count, which matches the layout saveToByteMsg derived from the sensor array.
    byte bflag = msg[17];

    // 默认共18个字节，当sensorNum >0则需要加上额外个数
    short sensorNum = ByteUtil.byteToShort(bflag);
    if(sensorNum > 0){
      BLEProtocal.POS_IFTTT_MOVE_DELAY_TIME = sensorNum * 2 + 18; // 移动式传感器数据字节开始位置
    }else{
      BLEProtocal.POS_IFTTT_MOVE_DELAY_TIME = 18;
    }
    BLEProtocal.POS_IFTTT_MOVE_PERCENT = BLEProtocal.POS_IFTTT_MOVE_DELAY_TIME + 1; // 有人百分比
    BLEProtocal.POS_IFTTT_MOVE_SHUTTER_ANGLE = BLEProtocal.POS_IFTTT_MOVE_PERCENT + 1; // 有人角度
    BLEProtocal.POS_IFTTT_NOBODY_PERCENT = BLEProtocal.POS_IFTTT_MOVE_SHUTTER_ANGLE + 2; // 无人百分比
    BLEProtocal.POS_IFTTT_NOBODY_SHUTTER_ANGLE = BLEProtocal.POS_IFTTT_NOBODY_PERCENT + 1; // 无人角度
    BLEProtocal.POS_IFTTT_NOBODY_OFF_DELAY_TIME = BLEProtocal.POS_IFTTT_NOBODY_SHUTTER_ANGLE + 2; // 无人开始后延时

    // 有人时灯的参数
    short showstatebright = ByteUtil.byteToShort(msg[BLEProtocal.POS_IFTTT_MOVE_PERCENT]);
    // The top bit gives showstate, and the low seven bits times two give brightness. For example,
    // 156 gives showstate 1 and bright 56, so an odd brightness that was saved comes back one
    // higher.
    int showstate = showstatebright >> 7;
    int bright = (showstatebright & 127) * 2;        // 取低7位为亮度，此时应×2。


    // The word is split back into the upper nine and lower seven bits. For example, 11565 gives
    // horizontal 90 and vertical 45.
    int angelhorizontalvertical = ByteUtil.byteToShortNew(msg, BLEProtocal.POS_IFTTT_MOVE_SHUTTER_ANGLE, 2);
    int angelhorizontal = (angelhorizontalvertical >> 7) & 511;//取9位
    int angelvertical = angelhorizontalvertical & 127;//取7位


    // 无人时灯的参数
    short nobodyshowstatebright = ByteUtil.byteToShort(msg[BLEProtocal.POS_IFTTT_NOBODY_PERCENT]);
    // The nobody byte and angle word are split the same way, and the doubled low bits go to the
    // device's noBodyDim.
    int nobodyshowstate = nobodyshowstatebright >> 7;
    int nobodybright = (nobodyshowstatebright & 127) * 2;//取低7位为亮度，此时应×2。


    int nobodyangelhorizontalvertical = ByteUtil.byteToShortNew(msg, BLEProtocal.POS_IFTTT_NOBODY_SHUTTER_ANGLE, 2);
    int nobodyangelhorizontal = (nobodyangelhorizontalvertical >> 7) & 511;//取9位
    int nobodyangelvertical = nobodyangelhorizontalvertical & 127;//取7位


    // Every device whose short ID equals devicedid is updated, not only the first one. A device
    // with that ID that is not a spot light is left unchanged.
    for(int i = 0; i < actionDevices.size(); i++) {
      BaseControlDevice device = actionDevices.get(i);

      if (device.getShortID() == devicedid) {

        if(device instanceof LightRemoteControlSpotLight){
          LogUtils.d("JasSceneEdit", "遥控射灯场景解析数据有人showstate："+showstate+" bright："+bright+ "  angelhorizontal："+angelhorizontal+ "  angelvertical："+angelvertical );
          LogUtils.d("JasSceneEdit", "遥控射灯场景解析数据无人nobodyshowstate："+nobodyshowstate+" nobodybright："+nobodybright+ "  nobodyangelhorizontal："+nobodyangelhorizontal+ "  nobodyangelvertical："+nobodyangelvertical );

          LightRemoteControlSpotLight lightRemoteControlSpotLight = (LightRemoteControlSpotLight)device;
          lightRemoteControlSpotLight.setShowstate(showstate);
          lightRemoteControlSpotLight.setBright(bright);
          lightRemoteControlSpotLight.setAngelhorizontal(angelhorizontal);
          lightRemoteControlSpotLight.setAngelvertical(angelvertical);
          lightRemoteControlSpotLight.setNobodyshowstate(nobodyshowstate);
          lightRemoteControlSpotLight.setNoBodyDim(nobodybright);
          lightRemoteControlSpotLight.setNobodyangelhorizontal(nobodyangelhorizontal);
          lightRemoteControlSpotLight.setNobodyangelvertical(nobodyangelvertical);


        }

      }
    }

    // The same list object, already changed in place, is handed to the trigger.
    triggerActionIfttt.setActionDevices(actionDevices);

  }

  /**
   * Used only to round brightnesses up to even before halving. Returns true when the remainder by
   * two is 1.
   */
  private boolean isOdd(int value){
    boolean odd = false;
    if(value % 2 == 1){
      odd = true;
    }

    return odd;
  }





}
