/*
 * Builds the React Native route for a tapped family-sharing invite: the invite JSON string that
 * ShowMessageUtils puts in the intent is forwarded, with a back flag, to the
 * NativeClickReceiveShareRouter route.
 */
package com.ixvizo.eu.gatewaySystem.push.pushmessage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvizo.eu.common.base.activity.OPRNEuBaseActivity;
import com.ixvizo.eu.gatewaySystem.push.pushmessage.common.Constant;
import com.ixvizo.oprnbase.module.OPRNRouterViewParams;

public class HandlerInviteMessageActivity extends OPRNEuBaseActivity {
    private static final String PUSH_CONTENT = "PushContent";
    public static final String KEY_BACK = "needBack";


    @Override
    public OPRNRouterViewParams getRNRouter() {
        // Stays null when the intent is missing or its InviteMessage extra is null or empty, and
        // that null is what the method returns.
        OPRNRouterViewParams routerParams = null;
        Intent intent = getIntent();
        if (intent != null) {
            String pushContent = intent.getStringExtra(Constant.INVITE_MESSAGE_KEY);
            if (!TextUtils.isEmpty(pushContent)) {
                try {
                    Bundle bundle = new Bundle();
                    // needBack is set to true for every route this method builds.
                    bundle.putBoolean(KEY_BACK, true);
                    bundle.putString(PUSH_CONTENT, pushContent);
                    routerParams = new OPRNRouterViewParams("NativeClickReceiveShareRouter", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return routerParams;
    }

}
