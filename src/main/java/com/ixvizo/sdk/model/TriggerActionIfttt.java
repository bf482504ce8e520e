/*
 * Holds one automation rule as a plain bean: an optional button, the trigger and action devices,
 * the linked Ifttt entries, and integer rule settings such as delay, threshold, daylight mode and
 * the no-body dimming and off-delay values. Nothing here checks or links these fields. Callers
 * fill them through setters and read them back, and a rule can be serialized or copied with
 * clone().
 */
package com.ixvizo.sdk.model;

import com.ixvizo.sdk.device.BaseControlDevice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TriggerActionIfttt implements Serializable,Cloneable {

    private Button button;
    private List<BaseControlDevice> actionDevices;
    private List<BaseControlDevice> triggerDevices;
    private List<Ifttt> ifttts;
    private int delayParam = 0;
    private int iftttDoId;
    private long ruleTmpId;
    private int thresHold;
    private int daylightMode;
    private int ruleAttr;
    private int allNoBodyDim = 0;
    private int noBodyOffDelayTime = 0;

    /**
     * Object.clone() copies fields shallowly, so a clone shares the same Button and the same
     * device and Ifttt list objects, and a change made to a list through either copy shows in
     * both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public Button getButton() {
        return button;
    }

    public void setButton(Button button) {
        this.button = button;
    }

    /**
     * Creates and keeps an empty list on the first call, so this getter never returns null and
     * callers can add to its result; getTriggerDevices and getIfttts have no such fallback and
     * return null until they are set.
     */
    public List<BaseControlDevice> getActionDevices() {
        if(actionDevices == null){
            actionDevices = new ArrayList<>();
        }
        return actionDevices;
    }

    public void setActionDevices(List<BaseControlDevice> actionDevices) {
        this.actionDevices = actionDevices;
    }

    public List<BaseControlDevice> getTriggerDevices() {
        return triggerDevices;
    }

    public void setTriggerDevices(List<BaseControlDevice> triggerDevices) {
        this.triggerDevices = triggerDevices;
    }

    public List<Ifttt> getIfttts() {
        return ifttts;
    }

    public void setIfttts(List<Ifttt> ifttts) {
        this.ifttts = ifttts;
    }

    public int getDelayParam() {
        return delayParam;
    }

    public void setDelayParam(int delayParam) {
        this.delayParam = delayParam;
    }

    public int getIftttDoId() {
        return iftttDoId;
    }

    public void setIftttDoId(int iftttDoId) {
        this.iftttDoId = iftttDoId;
    }

    public long getRuleTmpId() {
        return ruleTmpId;
    }

    public void setRuleTmpId(long ruleTmpId) {
        this.ruleTmpId = ruleTmpId;
    }

    public void setThresHold(int thresHold) {
        this.thresHold = thresHold;
    }

    public int getThresHold() {
        return thresHold;
    }

    public void setDaylightMode(int daylightMode) {
        this.daylightMode = daylightMode;
    }

    public int getDaylightMode() {
        return daylightMode;
    }

    public int getRuleAttr() {
        return ruleAttr;
    }

    public void setRuleAttr(int ruleAttr) {
        this.ruleAttr = ruleAttr;
    }

    public int getNoBodyOffDelayTime() {
        return noBodyOffDelayTime;
    }

    public void setNoBodyOffDelayTime(int noBodyOffDelayTime) {
        this.noBodyOffDelayTime = noBodyOffDelayTime;
    }

    public int getAllNoBodyDim() {
        return allNoBodyDim;
    }

    public void setAllNoBodyDim(int allNoBodyDim) {
        this.allNoBodyDim = allNoBodyDim;
    }
}
