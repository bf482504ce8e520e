/*
 * Translucent activity that turns its launch intent into an opened-notification event. It copies
 * the EXTRA_PARAMS string into a new PushNotificationMessage, broadcasts it through CenterManager
 * as ON_NOTIFY_MESSAGE_OPENED, then finishes at once.
 */
package com.ixvizo.framework.push.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.ixvizo.framework.push.PushNotificationMessage;
import com.ixvizo.framework.push.base.utils.LogUtil;

/**
 * 推送透传判断
 */
public class IxvizoPushMessageBaseActivity extends Activity {
    private String TAG = IxvizoPushMessageBaseActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("IxvizoPushMessageActivity----->", "");

        try {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            PushNotificationMessage mPushMessage = new PushNotificationMessage();

            //接收自定义参数
            String extras = getIntent().getStringExtra(CenterManager.EXTRA_PARAMS);
            // Without the extra, notificationExtras keeps whatever default PushNotificationMessage
            // gives it.
            if (extras != null) {
                mPushMessage.notificationExtras = extras;
            }

            //读取小米推送参数（未使用）
            getIntent().getSerializableExtra(CenterManager.EXTRA_XIAOMI_PARAMS);

            // Relies on CenterManager.init having run; if this throws, the catch logs it and
            // finish() is skipped, leaving the activity open.
            CenterManager.getInstance().sendBroadCast(mPushMessage, ActionType.ON_NOTIFY_MESSAGE_OPENED);
            finish();
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("push--", "e" + e.getMessage());
        }
    }
}
