/*
 * String labels for push providers, separate from CenterManager's int type codes; nothing here
 * maps one to the other.
 */
package com.ixvizo.framework.push.base;

public class PushBrand {
    //极光推送
    public static final String TYPE_JPUSH="JPUSH";
    //华为推送
    public static final String TYPE_HUAWEI="HUAWEI";
    //vivo推送
    public static final String TYPE_VIVO="VIVO";
    //oppo推送
    public static final String TYPE_OPPO="OPPO";
    //xiaomi推送
    public static final String TYPE_XIAOMI="XIAOMI";
    //Meizu推送
    public static final String TYPE_MEIZU="MEIZU";
}
