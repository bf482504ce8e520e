/*
 * Feeds a JPush "notification opened" intent to JGPushReceiver, then hands every relayed
 * CenterManager broadcast to PushReceiver by hand. The tests check which screen starts and what
 * OPRNPushNativeModule reports to JS through a RecordingReactContext. setUp creates a started
 * activity and the module before each test. Whether login data was saved through the module into
 * SPUtils decides whether an opened invite starts PushMessageContentActivity or is stored while
 * OPGen2MainActivity starts. One test checks ShowMessageUtils alarm dialogs directly.
 */
package com.ixvizo.eu.gatewaySystem.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.JavaOnlyMap;
import com.google.gson.JsonObject;
import com.ixvizo.eu.R;
import com.ixvizo.eu.ShellTestSupport;
import com.ixvizo.eu.ShellTestSupport.RecordingPromise;
import com.ixvizo.eu.ShellTestSupport.RecordingReactContext;
import com.ixvizo.eu.common.WelcomeActivity;
import com.ixvizo.eu.gatewaySystem.main.OPGen2MainActivity;
import com.ixvizo.eu.gatewaySystem.push.pushmessage.PushMessageContentActivity;
import com.ixvizo.eu.gatewaySystem.push.pushmessage.util.ShowMessageUtils;
import com.ixvizo.eu.gatewaySystem.push.receiver.PushReceiver;
import com.ixvizo.eu.gatewaySystem.rn2native.OPRNPushNativeModule;
import com.ixvizo.framework.push.base.CenterManager;
import com.ixvizo.framework.push.jiguang.JGPushReceiver;
import com.ixvizo.sdk.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/**
 * A JPush notification the user opens: JGPushReceiver → CenterManager → PushReceiver →
 * PushMessageContentActivity and its dialog, with JS told through OPRNPushNativeModule.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    /**
     * An invite whose UCloudId "U1" and ProjectCode "P1" match the login and project saved in the
     * first test. Its MessageId 7 reappears in the messageRead event and in the stored message
     * body.
     */
    private static final String INVITE = "{\"MessageType\":1,\"UCloudId\":\"U1\",\"MessageId\":7,\"ProjectCode\":\"P1\","
            + "\"SendMessageBy\":\"Ann\",\"ProjectName\":\"Home\",\"InviteType\":5}";
    private final Application app = RuntimeEnvironment.getApplication();
    private RecordingReactContext js;
    private OPRNPushNativeModule push;

    @Before
    public void setUp() {
        // The app is open: an activity is started, so the push screens add no foreground change.
        js = ShellTestSupport.reactContext(Robolectric.buildActivity(Activity.class).setup().get());
        // The module shares the recording context, so every event it emits to JS can be read back
        // with js.lastData.
        push = ShellTestSupport.module(js, OPRNPushNativeModule.class);
    }

    /**
     * Delivers an opened notification whose extras carry the given JSON, running both receivers
     * synchronously on the test thread.
     */
    private void openNotification(String extras) {
        NotificationMessage notification = new NotificationMessage();
        notification.msgId = "7";
        notification.notificationTitle = "Invitation";
        notification.notificationExtras = extras;
        // Robolectric registers manifest receivers without their categories, so the test delivers
        // the two category-addressed broadcasts to them as Android would.
        new JGPushReceiver().onReceive(app, new Intent(JPushInterface.ACTION_RECEIVE).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_KIND, JPushInterface.KIND_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, notification));
        // getBroadcastIntents lists every broadcast sent so far. Filtering on the action passes
        // only CenterManager's relay to PushReceiver.
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            if (CenterManager.RECEIVER_ACTION.equals(broadcast.getAction())) {
                new PushReceiver().onReceive(app, broadcast);
            }
        }
    }

    @Test
    public void openedInviteShowsItsDialogForTheLoggedInUser() throws Exception {
        RecordingPromise saved = new RecordingPromise();
        // The same promise serves both calls, so the "OK" checked below is the value left by the
        // last call.
        push.saveLoginInfo(JavaOnlyMap.of("Token", "tok", "UCloudId", "U1"), saved);
        push.saveProjectCode("P1", saved);
        assertEquals("OK", saved.value);
        assertEquals("tok", SPUtils.get(OPRNPushNativeModule.IXVIZO_LOGIN_TOKEN, ""));
        assertEquals("U1", SPUtils.get(OPRNPushNativeModule.IXVIZO_LOGIN_UCLOUDID, ""));
        assertEquals("P1", SPUtils.get(OPRNPushNativeModule.KEY_IXVIZO_PROJECT_CODE, ""));
        push.registerNotificationManager();
        // The activity manager's task list is set so that WelcomeActivity is the top activity when
        // the push is handled.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, WelcomeActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        openNotification(INVITE);

        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(PushMessageContentActivity.class.getName(), open.getComponent().getClassName());
        // The push event sent to JS must carry the clicked marker, meaning JS hears about the open
        // before the content screen is built.
        assertTrue(String.valueOf(js.lastData("com.ixvizo.smarthome.push.event")).contains("com.ixvizo.smarthome.push.clicked"));
        // Building the content screen from the started intent shows the invite dialog and sends
        // messageRead with the invite's MessageId, 7.
        Robolectric.buildActivity(PushMessageContentActivity.class, open).setup();
        Dialog invite = ShadowDialog.getLatestDialog();
        assertTrue(invite.isShowing());
        assertEquals(7, js.lastData("com.ixvizo.smarthome.push.messageRead"));
    }

    @Test
    public void loginWithoutACloudIdIsSavedAndAnswered() {
        RecordingPromise saved = new RecordingPromise();
        push.saveLoginInfo(JavaOnlyMap.of("Token", "tok", "UCloudId", null), saved);
        assertEquals("OK", saved.value);
        assertEquals("tok", SPUtils.get(OPRNPushNativeModule.IXVIZO_LOGIN_TOKEN, ""));
        // The default "x" proves that an empty string was actually written for the missing cloud
        // id, rather than the key being left unset.
        assertEquals("", SPUtils.get(OPRNPushNativeModule.IXVIZO_LOGIN_UCLOUDID, "x"));
    }

    @Test
    public void eachOfTwoAlarmsClosesWithItsOwnButton() {
        // Two alarm dialogs open on the same screen. Confirming the first closes only that dialog,
        // and the later one stays showing.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ShowMessageUtils.getInstance().showAlarmDialog(screen, new JsonObject(), false);
        Dialog first = ShadowDialog.getLatestDialog();
        ShowMessageUtils.getInstance().showAlarmDialog(screen, new JsonObject(), false);
        first.findViewById(R.id.confirm_button).performClick();
        assertFalse(first.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutLoginTheMessageWaitsForTheMainScreen() {
        // With the login cleared, the opened invite is kept for later instead of being shown at
        // once.
        push.clearLoginInfo();

        openNotification(INVITE);

        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(OPGen2MainActivity.class.getName(), open.getComponent().getClassName());
        // The stored body embeds the invite inside another JSON string, so its quotes appear
        // escaped, as in \"MessageId\":7.
        assertTrue(((String) SPUtils.get("com.ixvizo.push.message.body", "")).contains("\"MessageId\\\":7"));
    }
}
