package com.ixvizo.sdk.model;

/**
 * 恒照度面板的按键
 */
public class ButtonDayLight extends ButtonCanEnable {

}
