/*
 * Holds a flat copy of one rule's parameters so that Gson can turn it into JSON.
 * IftttMotionRemoteControlLight fills it through the setters and passes it to Gson, which reads
 * the fields directly, so each field name becomes a JSON key and renaming a field changes the text
 * produced. Primitive fields that the filler leaves alone keep 0 or the initial values given here,
 * and Gson writes those as well. The class also implements Serializable, so the same fields can
 * pass through Java serialization.
 */
package com.ixvizo.sdk.model;

import java.io.Serializable;

public class IftttNoJson implements Serializable{

  private int showstate;//0:默认关  1:开
  private int openstate;


  private int ruleInstID;//对应规则数据库里的RuleInstID
  private int groupNo;
  private long ruleTmp1ID;// 规则模版ID

  private int ruleAttr;
  private int sensorGpNo;// 传感器的组号
  /**
   * This class has no accessor for it, yet Gson still writes it, as false unless it is set some
   * other way.
   */
  private boolean joinNobodyScene;//是否要联动无人场景

  private int doId;
  private int delayTime;
  private int bright;
  /**
   * Gson writes a byte array as a JSON array of numbers, so the encoded rule message is carried
   * inside the JSON text.
   */
  private byte[] msg;

  /**
   * One group number per sensor; the count travels separately in sensorNum.
   */
  private int[] sensorGpNos;

  private String id;

  private int msgId;
  private int para;
  private int sensorThreshold;
  private int noBodyOffDelayTime;

  private int sensorNum;
  private int daylightMode;

  private int noBodyDim;

  /**
   * No method in this class changes it, so each serialized copy reports 1 unless it is set by
   * other means.
   */
  private int enable = 1;

  /**
   * Likewise has no setter here, so each JSON copy carries this constant.
   */
  private String ori = "Android";
  /**
   * The remote-controlled spot light rule sets this to 3.
   */
  private int deviceType;


  private int cct;

  public int getNobodyopenstate() {
    return nobodyopenstate;
  }

  public void setNobodyopenstate(int nobodyopenstate) {
    this.nobodyopenstate = nobodyopenstate;
  }

  private int noBodyCct;
  private int runPercent;
  private int noBodyRunPercent;
  /**
   * Both shutter angles start at 0, and the spot light rule never calls their setters, so its JSON
   * carries 0 for them.
   */
  private int shutterAngel = 0;
  private int noBodyShutterAngel = 0;
  /**
   * The spot light rule copies its angles here as separate numbers, not as the packed word used in
   * the byte message.
   */
  private int angelhorizontal = 0;// 水平角度
  private int angelvertical = 0;// 垂直角度

  //  无人时
  private int nobodyshowstate;
  /**
   * Appears only in the JSON form; the byte message built by the spot light rule has no place for
   * it.
   */
  private int nobodyopenstate;//开控：0关，1开
  private int nobodyangelhorizontal = 0;// 水平角度
  private int nobodyangelvertical = 0;// 垂直角度


  public int getSensorNum() {
    return sensorNum;
  }

  public void setSensorNum(int sensorNum) {
    this.sensorNum = sensorNum;
  }


  public int getRuleInstID() {
    return ruleInstID;
  }

  public void setRuleInstID(int ruleInstID) {
    this.ruleInstID = ruleInstID;
  }

  public int getGroupNo() {
    return groupNo;
  }

  public void setGroupNo(int groupNo) {
    this.groupNo = groupNo;
  }

  public long getRuleTmp1ID() {
    return ruleTmp1ID;
  }

  public void setRuleTmp1ID(long ruleTmp1ID) {
    this.ruleTmp1ID = ruleTmp1ID;
  }


  public int getRuleAttr() {
    return ruleAttr;
  }

  public void setRuleAttr(int ruleAttr) {
    this.ruleAttr = ruleAttr;
  }


  public int getSensorGpNo() {
    return sensorGpNo;
  }

  public void setSensorGpNo(int sensorGpNo) {
    this.sensorGpNo = sensorGpNo;
  }


  public int getDoId() {
    return doId;
  }

  public void setDoId(int doId) {
    this.doId = doId;
  }

  public int getDelayTime() {
    return delayTime;
  }

  public void setDelayTime(int delayTime) {
    this.delayTime = delayTime;
  }

  public int getBright() {
    return bright;
  }

  public void setBright(int bright) {
    this.bright = bright;
  }


  public byte[] getMsg() {
    return msg;
  }

  public void setMsg(byte[] msg) {
    this.msg = msg;
  }

  public int[] getSensorGpNos() {
    return sensorGpNos;
  }

  public void setSensorGpNos(int[] sensorGpNos) {
    this.sensorGpNos = sensorGpNos;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }


  public int getMsgId() {
    return msgId;
  }

  public void setMsgId(int msgId) {
    this.msgId = msgId;
  }

  public int getPara() {
    return para;
  }

  public void setPara(int para) {
    this.para = para;
  }


  public int getSensorThreshold() {
    return sensorThreshold;
  }

  public void setSensorThreshold(int sensorThreshold) {
    this.sensorThreshold = sensorThreshold;
  }


  public int getDaylightMode() {
    return daylightMode;
  }

  public void setDaylightMode(int daylightMode) {
    this.daylightMode = daylightMode;
  }


  public int getNoBodyDim() {
    return noBodyDim;
  }

  public void setNoBodyDim(int noBodyDim) {
    this.noBodyDim = noBodyDim;
  }


  public int getNoBodyOffDelayTime() {
    return noBodyOffDelayTime;
  }

  public void setNoBodyOffDelayTime(int noBodyOffDelayTime) {
    this.noBodyOffDelayTime = noBodyOffDelayTime;
  }


  public int getCct() {
    return cct;
  }


  public void setCct(int cct) {
    this.cct = cct;
  }

  /**
   * The parameter is named cct, but it is stored in noBodyCct, not in cct.
   */
  public void setNoBodyCct(int cct) {
    this.noBodyCct = cct;
  }


  public int getNoBodyCct() {
    return noBodyCct;
  }

  public int getRunPercent() {
    return runPercent;
  }

  public void setRunPercent(int runPercent) {
    this.runPercent = runPercent;
  }

  public int getNoBodyRunPercent() {
    return noBodyRunPercent;
  }

  public void setNoBodyRunPercent(int noBodyRunPercent) {
    this.noBodyRunPercent = noBodyRunPercent;
  }

  public int getShutterAngel() {
    return shutterAngel;
  }

  public void setShutterAngel(int shutterAngel) {
    this.shutterAngel = shutterAngel;
  }


  public int getNoBodyShutterAngel() {
    return noBodyShutterAngel;
  }

  public void setNoBodyShutterAngel(int noBodyShutterAngel) {
    this.noBodyShutterAngel = noBodyShutterAngel;
  }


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

  public int getDeviceType() {
    return deviceType;
  }

  public void setDeviceType(int deviceType) {
    this.deviceType = deviceType;
  }
}
