/*
 * Starts APM through the React module's init with an app ID, a token and a channel, then sets the
 * user and project IDs. The test checks that each value lands where it is read: the app ID and
 * user on ApmInsight's shared instance, and the channel and project ID in the config of the crash
 * monitor, which must be started.
 */
package com.ixvizo.smarthome.rn2native;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.apm.insight.CrashType;
import com.bytedance.apm.insight.ApmInsight;
import com.ixvizo.eu.ShellTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * JS starts APM and crash monitoring once, then tells it the user and project as they change.
 */
@RunWith(RobolectricTestRunner.class)
public class OPAPMRN2NativeModuleTest {

    @Test
    public void initStartsMonitoringWithTheCurrentUserAndProject() {
        OPAPMRN2NativeModule apm = ShellTestSupport.module(ShellTestSupport.reactContext(null), OPAPMRN2NativeModule.class);

        apm.init("10001", "token-1", "google");
        // Runs any work init posted to the main looper before the user and project IDs are set.
        shadowOf(Looper.getMainLooper()).idle();
        apm.setUserID("u-7");
        apm.setProjectID("P1");

        assertSame(RuntimeEnvironment.getApplication(), ApmInsight.getInstance().application);
        assertEquals("10001", ApmInsight.getInstance().config.aid);
        assertEquals("u-7", ApmInsight.getInstance().config.dynamicParams.getUserId());
        assertTrue(apm.monitorCrash.started);
        assertEquals("google", apm.monitorCrash.config.channel);
        assertEquals("P1", apm.monitorCrash.config.customData.getUserData(CrashType.JAVA).get("projectID"));
    }
}
