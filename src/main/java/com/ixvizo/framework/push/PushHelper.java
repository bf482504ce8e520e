/*
 * Sets up push at construction. It initialises CenterManager and then a JiguangPush, both with the
 * same application and debug flag. Brand and token queries are answered by CenterManager.
 */
package com.ixvizo.framework.push;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.ixvizo.framework.push.base.BasePush;
import com.ixvizo.framework.push.base.CenterManager;
import com.ixvizo.framework.push.jiguang.JiguangPush;

class PushHelper {

    private BasePush channelPush;

    public PushHelper(Application application, boolean isDebug) {

        // CenterManager is initialised before the JiguangPush instance is created and initialised.
        CenterManager.getInstance().init(application, isDebug);

        new JiguangPush(application, isDebug).init();
    }

    private BasePush getChannelPush(Application application, boolean isDebug) {
        String manufacturer = android.os.Build.MANUFACTURER.toUpperCase();
        if (!TextUtils.isEmpty(manufacturer)) {
            switch (manufacturer) {
                case "XIAOMI":
                    break;
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * Answered by CenterManager directly; channelPush plays no part.
     */
    public int getPushBrand() {
        return CenterManager.getInstance().getPushType();
    }

    public String getPushToken() {
        return CenterManager.getInstance().getPushToken();
    }


}
