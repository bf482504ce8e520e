package com.ixvizo.eu.privateSystem.view.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.ixvizo.sdk.device.LightRemoteControlSpotLight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The spot light's brightness panel, shown over a screen that the system then re-creates (a
 * rotation, or the process restored): the panel comes back without its light and closes, and the
 * screen carries on.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogFragmentBrightControlTest {

    @Test
    public void panelClosesWhenItsScreenIsRecreated() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        LightRemoteControlSpotLight light = new LightRemoteControlSpotLight();
        light.setBright(100);
        new DialogFragmentBrightControl(light).show(screen.get().getFragmentManager(), "bright");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull(shown);
        assertTrue(shown.isShowing());

        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().getFragmentManager().findFragmentByTag("bright"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.get().isFinishing());
    }
}
