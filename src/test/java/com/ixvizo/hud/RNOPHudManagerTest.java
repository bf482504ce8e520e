/*
 * Tests the HUD native module under Robolectric by calling its methods and looking at what appears
 * in the activity's content frame. Each test builds a resumed activity and wraps it in a recording
 * React context from ShellTestSupport. The module is obtained through that context. The shown
 * helper drains the main looper before it searches, so views that the module posts to the main
 * thread are on screen before any assertion. The tests check that loading stays until it is
 * hidden, that a toast removes itself, and that a modal settles its promise with the button
 * pressed.
 */
package com.ixvizo.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.react.bridge.JavaOnlyMap;
import com.ixvizo.eu.ShellTestSupport;
import com.ixvizo.eu.ShellTestSupport.RecordingPromise;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * JS shows loading, toasts and native modals over the current screen through RNOPHudManager.
 */
@RunWith(RobolectricTestRunner.class)
public class RNOPHudManagerTest {

    private Activity activity;
    private FrameLayout content;
    private ShellTestSupport.RecordingReactContext js;
    private RNOPHudManager hud;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so android.R.id.content
        // exists and is attached before the module adds views to it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        js = ShellTestSupport.reactContext(activity);
        // The module is built through the recording context, which holds this activity as the
        // screen that the tests inspect.
        hud = ShellTestSupport.module(js, RNOPHudManager.class);
    }

    /**
     * Returns the first direct child of the content frame that has the given type, or null when
     * there is none; nested views are not searched.
     */
    private <T extends View> T shown(Class<T> type) {
        // Runs the tasks waiting on the main looper first, so a show or hide that was posted there
        // has taken effect before the search.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        return null;
    }

    @Test
    public void loadingStaysUntilHiddenAndAToastGoesByItself() throws Exception {
        hud.showLoading("Loading");
        OPLoadingView loading = shown(OPLoadingView.class);
        assertEquals("Loading", ((TextView) loading.findViewById(R.id.tv_title)).getText().toString());
        // Loading and toast use the same view class; the visibility of the spinner image is what
        // tells them apart.
        assertEquals(View.VISIBLE, loading.findViewById(R.id.iv_loading).getVisibility());
        hud.hideLoading();
        assertNull(shown(OPLoadingView.class));

        hud.showToast("Saved");
        OPLoadingView toast = shown(OPLoadingView.class);
        assertEquals("Saved", ((TextView) toast.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, toast.findViewById(R.id.iv_loading).getVisibility());
        // Nothing hides the toast here, so this polls until the toast leaves by itself.
        ShellTestSupport.waitFor(() -> shown(OPLoadingView.class) == null, "the toast to go");
    }

    @Test
    public void loadingRightAfterAToastStaysPastTheToastsTime() throws Exception {
        hud.showToast("Saved");
        // Drains the looper so the toast is really on screen before loading takes its place.
        shown(OPLoadingView.class);
        hud.showLoading("Loading");
        // Waits past the toast's own display time, so the toast's pending dismissal must not take
        // the loading view away with it.
        Thread.sleep(2000);
        assertNotNull(shown(OPLoadingView.class));
    }

    @Test
    public void loadingStillShownWhenTheNextScreenShowsItAgain() {
        hud.showLoading("Loading");
        shown(OPLoadingView.class);
        // A second activity becomes the resumed host, and content is pointed at its frame so that
        // shown() searches the new screen.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        js.onHostResume(activity);
        content = activity.findViewById(android.R.id.content);
        // Loading is already marked as shown from the first screen, yet this call must still
        // display it on the new one.
        hud.showLoading("Loading");
        assertNotNull(shown(OPLoadingView.class));
    }

    @Test
    public void nativeModalResolvesWithTheButtonPressed() {
        RecordingPromise promise = new RecordingPromise();
        hud.showNativeModal(JavaOnlyMap.of("title", "Delete the scene?", "cancelTitle", "No", "confirmTitle", "Yes", "iconUrl", null), promise);
        OPModalView modal = shown(OPModalView.class);
        assertEquals("Delete the scene?", ((TextView) modal.findViewById(R.id.tv_modal_title)).getText().toString());
        // The promise stays unsettled for as long as the modal is open.
        assertFalse(promise.settled);

        modal.findViewById(R.id.bt_confirm).performClick();
        // The click is handled synchronously, so the promise already holds true before the looper
        // is drained.
        assertEquals(true, promise.value);
        assertNull(shown(OPModalView.class));

        RecordingPromise second = new RecordingPromise();
        // A second modal, opened after the first one closed, checks that cancel resolves false and
        // settles its promise.
        hud.showNativeModal(JavaOnlyMap.of("title", "Leave?", "cancelTitle", "No", "confirmTitle", "Yes", "iconUrl", null), second);
        shown(OPModalView.class).findViewById(R.id.bt_cancel).performClick();
        assertEquals(false, second.value);
        assertTrue(second.settled);
    }
}
