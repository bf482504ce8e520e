/*
 * Walks from the launcher through the terms, role choice, login and a new project to one area,
 * drawn natively at 360 x 740 dp. Each step touches a control by dispatching real touch events at
 * its centre instead of calling performClick. shows waits for the intent the current screen
 * started, builds that screen and runs checkScreen over its decor view. checkScreen walks the view
 * tree and requires every visible clickable or non-empty text view to have a size and to fit the
 * window, unless a scrolling container holds it. tap checks the position first, uses a temporary
 * touch listener to learn whether the touch arrived, and on failure uses topAt to name the view
 * that covered it.
 */
package com.ixvizo.eu.privateSystem.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.WelcomeActivity;
import com.ixvizo.eu.common.login.OPGen2LaunchActivity;
import com.ixvizo.eu.privateSystem.aty.name.CreateAreaActivity;
import com.ixvizo.eu.privateSystem.aty.name.CreateProjectActivity;
import com.ixvizo.sdk.util.PermissionsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import cloud.CloudServer;

/**
 * The way in from the start on a 360 x 740 dp phone, drawn natively, by touches at the places where
 * the controls show: each screen's visible controls and texts must have a size and lie on the
 * screen (or in a list or scroll view), and each touch must reach the control under it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest extends ScreensTestSupport {

    @Test
    public void installerWalksFromTheStartToAnAreaByTouch() throws Exception {
        // The launch screen is only checked and its intent compared; the walk carries on from the
        // private welcome screen built below.
        WelcomeActivity launcher = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        checkScreen(launcher.getWindow().getDecorView());
        Intent launch = waitForStart(launcher);
        assertEquals(OPGen2LaunchActivity.class.getName(), launch.getComponent().getClassName());

        // JS on the launch page opens the private system's welcome by its page name, on a phone with Bluetooth LE.
        Application app = ApplicationProvider.getApplicationContext();
        // The feature is set before the welcome screen is built, so it is in place when that
        // screen starts.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        WelcomeActivityPrivate welcome = Robolectric.buildActivity(WelcomeActivityPrivate.class).setup().get();
        checkScreen(welcome.getWindow().getDecorView());
        AuthorizeActivity terms = shows(welcome, AuthorizeActivity.class);
        tap(terms.findViewById(R.id.authorize_read_checkbox));
        assertTrue(((CheckBox) terms.findViewById(R.id.authorize_read_checkbox)).isChecked());
        tap(terms.findViewById(R.id.authorize_agree_btn));

        SelectCharacterActivity role = shows(terms, SelectCharacterActivity.class);
        tap(role.findViewById(R.id.select_character_installer_or_manager_layout));
        Dialog explain = ShadowDialog.getLatestDialog();
        checkScreen(explain.getWindow().getDecorView());
        // Permissions and Bluetooth are set while the explanation dialog is still open, before its
        // button is tapped.
        shadowOf(app).grantPermissions(PermissionsUtils.permissions);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        tap(explain.findViewById(R.id.dialog_left_btn));

        LoginActivity login = shows(role, LoginActivity.class);
        type(login, R.id.login_email_edt, "walker@example.com");
        tap(login.findViewById(R.id.login_send_ver_btn));
        // The code is sent by background HTTP, so the test waits until the cloud has recorded it.
        waitUntil(() -> CloudServer.sentCode("walker@example.com") != null);
        type(login, R.id.login_vcode_edt, CloudServer.sentCode("walker@example.com"));
        tap(login.findViewById(R.id.login_login_btn));

        ChoseProjectActivity projects = shows(login, ChoseProjectActivity.class);
        tap(projects.findViewById(R.id.recycler_left_btn));
        CreateProjectActivity create = shows(projects, CreateProjectActivity.class);
        type(create, R.id.create_or_modify_name_edt, "Office");
        tap(create.findViewById(R.id.create_or_modify_complete_edt));
        RecyclerView rows = projects.findViewById(R.id.recyclerview);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        checkScreen(projects.getWindow().getDecorView());
        // Here the rows are laid out by the native window, not by clickRow's fixed 480 x 800
        // measure.
        tap(rows.getChildAt(0));

        ProjectActivity project = shows(projects, ProjectActivity.class);
        // The dialog over the project screen is checked and closed first, so the taps below reach
        // the screen beneath it.
        checkScreen(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left_btn));
        tap(project.findViewById(R.id.project_share));
        checkScreen(project.getWindow().getDecorView());
        tap(project.findViewById(R.id.project_set_layout));
        checkScreen(project.getWindow().getDecorView());
        tap(project.findViewById(R.id.project_area));
        tap(project.findViewById(R.id.area_add_area_btn));
        CreateAreaActivity area = shows(project, CreateAreaActivity.class);
        type(area, R.id.create_or_modify_name_edt, "Hall");
        tap(area.findViewById(R.id.create_or_modify_complete_edt));
        waitUntil(area::isFinishing);
        RecyclerView areas = project.findViewById(R.id.recyclerview);
        // getChildCount counts rows that are laid out, so this waits for the row to be drawn, not
        // only for the adapter to hold it.
        waitUntil(() -> areas.getChildCount() == 1);
        checkScreen(project.getWindow().getDecorView());
        tap(areas.getChildAt(0).findViewById(R.id.item_area_name_txt));
        shows(project, AreaActivity.class);
    }

    /** Waits for the screen to start the next one, creates it from that intent and checks what it shows. */
    private static <T extends Activity> T shows(Activity from, Class<T> cls) throws Exception {
        Intent next = waitForStart(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(cls, next).setup().get();
        // Work posted during setup runs before the check, so the screen is checked in its settled
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        checkScreen(screen.getWindow().getDecorView());
        return screen;
    }

    private static Intent waitForStart(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        waitUntil(() -> {
            // idleFor moves the looper clock forward 200 ms on each poll, so delayed posts such as
            // a splash delay can fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // getNextStartedActivity takes the intent off the queue, so a dropped implicit intent
            // is gone and the loop polls for the next one.
            Intent intent = shadowOf(from).getNextStartedActivity();
            // Implicit intents (turning Bluetooth on) aren't screens of the app.
            if (intent != null && intent.getComponent() != null) {
                started[0] = intent;
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** Every visible control and text has a size and lies within its window, unless a list or scroll view holds it. */
    private static void checkScreen(View view) {
        // The top view starts outside any scrolling container.
        checkView(view, false);
    }

    private static void checkView(View view, boolean scrolled) {
        // An invisible or gone view is skipped, and so are all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // && binds tighter than ||, so only clickable views and text views with non-empty text are
        // checked; empty text views are not.
        if (view.isClickable() || view instanceof TextView && ((TextView) view).getText().length() > 0) {
            assertOnScreen(view, scrolled);
        }
        if (view instanceof ViewGroup) {
            // Once inside a scroll view or list, every descendant is exempt from the bounds check
            // but must still have a size.
            boolean scrolls = scrolled || view instanceof ScrollView || view instanceof AbsListView || view instanceof RecyclerView;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                checkView(((ViewGroup) view).getChildAt(i), scrolls);
            }
        }
    }

    private static int[] assertOnScreen(View view, boolean scrolled) {
        int[] at = new int[2];
        // Left and top come in window pixels: at xhdpi the window is 720 x 1480 px, so a view at
        // 20,100 that is 200 px wide passes because 20 + 200 <= 720.
        view.getLocationInWindow(at);
        View window = view.getRootView();
        String name = describe(view);
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " is off the screen at " + at[0] + "," + at[1], scrolled
                || at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
        // The location is returned so tap can aim at the same spot.
        return at;
    }

    /** Touches the middle of the control where it shows; the touch must reach it, not a view over it. */
    private static void tap(View view) {
        // A tapped control must lie on the screen even inside a list, since the touch lands at its
        // drawn place.
        int[] at = assertOnScreen(view, false);
        // Aims at the centre: a view at x 20 that is 200 px wide is touched at x 120.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        // View has no getter for its touch listener, so it is read by reflection, chained behind
        // the probe and put back afterwards.
        Object listeners = ReflectionHelpers.getField(view, "mListenerInfo");
        View.OnTouchListener own = listeners == null ? null : ReflectionHelpers.getField(listeners, "mOnTouchListener");
        boolean[] reached = new boolean[1];
        // The probe notes that the touch arrived and passes it on, returning the own listener's
        // answer or false when there is none.
        view.setOnTouchListener((v, event) -> {
            reached[0] = true;
            return own != null && own.onTouch(v, event);
        });
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Only the down event goes through the probe; the own listener is back in place before the
        // up event.
        view.setOnTouchListener(own);
        // The up event comes at the same point 50 ms later, completing the press.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs whatever the press posted, such as the click, before the assertion and the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(describe(view) + " is not reached by a touch at " + x + "," + y + ": " + describe(topAt(window, x, y)) + " is over it",
                reached[0]);
    }

    /** The view that shows on top at this place of the window. */
    private static View topAt(View view, float x, float y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are searched from last to first because later children draw on top.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int[] at = new int[2];
                child.getLocationInWindow(at);
                // Only visible children count, and the bounds include the left and top edges but
                // not the right and bottom ones.
                if (child.getVisibility() == View.VISIBLE && x >= at[0] && y >= at[1]
                        && x < at[0] + child.getWidth() && y < at[1] + child.getHeight()) {
                    return topAt(child, x, y);
                }
            }
        }
        // When no child contains the point, the view itself is the top one there.
        return view;
    }

    private static String describe(View view) {
        // A view without an id is described by its class name alone.
        String id = view.getId() == View.NO_ID ? "" : "@" + view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + id;
    }
}
