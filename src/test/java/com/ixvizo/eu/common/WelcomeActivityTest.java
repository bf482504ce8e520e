/*
 * Checks the decisions WelcomeActivity makes at start-up against app versions served by
 * CloudServer. With current versions it starts OPGen2LaunchActivity and finishes. With a too-old
 * version it shows only an upgrade DialogCustom. With notifications off it first shows a
 * NotifyHintDialog. The server runs once for the whole class, and currentVersionsAgain resets the
 * versions after each test so that raised versions do not leak into the next test.
 */
package com.ixvizo.eu.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ixvizo.eu.IxvizoEuApp;
import com.ixvizo.eu.R;
import com.ixvizo.eu.ShellTestSupport;
import com.ixvizo.eu.common.login.OPGen2LaunchActivity;
import com.ixvizo.eu.privateSystem.view.dialog.DialogCustom;
import com.ixvizo.eu.privateSystem.view.dialog.NotifyHintDialog;
import com.ixvizo.framework.push.base.CenterManager;
import com.ixvizo.sdk.util.SPUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @BeforeClass
    public static void startCloud() throws Exception {
        CloudServer.start();
    }

    @AfterClass
    public static void stopCloud() {
        CloudServer.stop();
    }

    @After
    public void currentVersionsAgain() {
        CloudServer.setAppVersions("0", "0", "");
    }

    @Test
    public void appStartsAndCurrentVersionGoesOnToTheLaunchScreen() throws Exception {
        // The application of the run is the manifest's IxvizoEuApp, started in the main process.
        assertSame(RuntimeEnvironment.getApplication(), IxvizoEuApp.getInstance());
        // Both singletons must hold the run's application, which shows that IxvizoEuApp's start-up
        // ran in the main process.
        assertSame(RuntimeEnvironment.getApplication(), CenterManager.getInstance().getContext());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        assertEquals(1, AppStatusManager.getInstance().getAppStatus());
        Intent next = ShellTestSupport.nextStarted(welcome);
        assertEquals(OPGen2LaunchActivity.class.getName(), next.getComponent().getClassName());
        // The welcome finishes itself once it has started the launch screen, so Back does not
        // return to it.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void tooOldVersionOffersOnlyTheUpgrade() throws Exception {
        // Raising both version values to "1.1" makes the installed app too old to continue.
        CloudServer.setAppVersions("1.1", "1.1", "");

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        ShellTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogCustom, "the upgrade dialog");
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade.isShowing());
        // The expected text is the same resource formatted with the same argument, so the check
        // does not depend on the locale's wording.
        assertEquals(welcome.getString(R.string.dialog_need_upgrade, 918),
                ((TextView) upgrade.findViewById(R.id.dialog_desc_txt)).getText().toString());
        // No screen starts while the upgrade dialog is up, so the dialog is the only way forward.
        assertEquals(null, shadowOf(welcome).peekNextStartedActivity());
        upgrade.findViewById(R.id.dialog_center_btn).performClick();
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void upgradeOnAPhoneWithoutAStoreClosesTheApp() throws Exception {
        CloudServer.setAppVersions("1.1", "1.1", "");
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, as
        // on a phone without a store. The upgrade button must still finish the welcome.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        ShellTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogCustom, "the upgrade dialog");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_upgrade_left_btn).performClick();
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void notificationsOffAsksFirstAndCancelRemembersIt() throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification shadow reports notifications as disabled, which makes the welcome
        // prompt before going on.
        shadowOf(manager).setNotificationsEnabled(false);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        ShellTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof NotifyHintDialog, "the notification prompt");
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // While the prompt shows, the welcome has not yet moved on.
        assertEquals(null, shadowOf(welcome).peekNextStartedActivity());

        prompt.findViewById(R.id.cancel_button).performClick();
        // Cancel stores has_apply_notification as true before the welcome goes on to the launch
        // screen.
        assertEquals(true, SPUtils.get("has_apply_notification", false));
        assertEquals(OPGen2LaunchActivity.class.getName(), ShellTestSupport.nextStarted(welcome).getComponent().getClassName());
    }
}
