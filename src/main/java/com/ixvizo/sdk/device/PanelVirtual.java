/*
 * Shared base for virtual panels, holding single-letter markers that subclasses can use when
 * padding generated MAC strings.
 */
package com.ixvizo.sdk.device;

public class PanelVirtual extends Panel {
    protected static final String VIRTUAL_MAC_AUTO_PANEL = "V";// 自动面板虚拟地址
    protected static final String VIRTUAL_MAC_APP_PANEL = "F";// app通用移动面板虚拟地址
    protected static final String VIRTUAL_MAC_DAYLIGHT_PANEL = "D";// 自然光面板虚拟地址


}
