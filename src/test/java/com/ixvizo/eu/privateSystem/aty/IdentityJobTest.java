/*
 * Walks a user from the role choice through e-mail code login to the project list, driving the
 * real activities under Robolectric with helpers from ScreensTestSupport and reading the mailed
 * code back from CloudServer. The installer row is reached through tap, which sends raw touch
 * events to the activity, so the row must be laid out where it shows. LoginActivity is then
 * checked against an empty and a malformed e-mail before a well-formed address gets a code and
 * logs in.
 */
package com.ixvizo.eu.privateSystem.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.ixvizo.eu.R;
import com.ixvizo.sdk.util.PermissionsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cloud.CloudServer;

/** Identity: role choice, e-mail code login, project list. */
@RunWith(RobolectricTestRunner.class)
public class IdentityJobTest extends ScreensTestSupport {

    @Test
    public void installerLogsInWithMailedCodeAndReachesProjectList() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Permissions are granted before the activity is built.
        shadowOf(app).grantPermissions(PermissionsUtils.permissions);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        SelectCharacterActivity select = Robolectric.buildActivity(SelectCharacterActivity.class).setup().get();
        // The role choice shows its title and names the roles; the user taps the installer's row where it shows.
        assertEquals(app.getString(R.string.select_character_title), text(select, R.id.title_text));
        // The first child of the installer layout carries the role's label, which is why the cast
        // to ViewGroup and getChildAt(0) are used.
        View installer = select.findViewById(R.id.select_character_installer_or_manager_layout);
        assertEquals(app.getString(R.string.select_character_installer_or_manager), ((TextView) ((ViewGroup) installer).getChildAt(0)).getText().toString());
        tap(select, installer);
        LoginActivity login = next(select, LoginActivity.class);

        click(login, R.id.login_send_ver_btn);
        // An empty e-mail field is refused by toast before anything reaches the cloud.
        assertEquals(app.getString(R.string.toast_eamil_not_input), ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_email_edt, "installer@example");
        click(login, R.id.login_send_ver_btn);
        assertEquals(app.getString(R.string.toast_format_error), ShadowToast.getTextOfLatestToast());
        // "installer@example" has no dot after the at sign and is refused as malformed, and no
        // code is sent for it.
        assertNull(CloudServer.sentCode("installer@example"));

        type(login, R.id.login_email_edt, "installer@example.com");
        click(login, R.id.login_send_ver_btn);
        // The code is mailed asynchronously, so the test polls until CloudServer has recorded one
        // for this address.
        waitUntil(() -> CloudServer.sentCode("installer@example.com") != null);
        type(login, R.id.login_vcode_edt, CloudServer.sentCode("installer@example.com"));
        click(login, R.id.login_login_btn);

        ChoseProjectActivity projects = next(login, ChoseProjectActivity.class);
        // A successful login finishes LoginActivity, so Back does not return to it.
        assertTrue(login.isFinishing());
        TextView empty = projects.findViewById(R.id.recyclerview_no_data_txt);
        // A new account has no projects, so the list shows its empty-text view once loading ends.
        waitUntil(() -> app.getString(R.string.no_project).contentEquals(empty.getText()));
    }

    /** A finger's tap on the screen at the middle of the view. */
    private static void tap(SelectCharacterActivity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Aims at the view's centre in window coordinates, for example a view at (100, 200) sized
        // 300 by 80 is touched at (250, 240).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows the down event by 50 ms at the same point, which the activity reads
        // as a tap rather than a drag.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the queued click handler so the next activity has been started when tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
