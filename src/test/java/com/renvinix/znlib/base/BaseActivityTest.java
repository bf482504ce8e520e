/*
 * Drives a minimal BaseActivity subclass through Robolectric's lifecycle. setup must call the four
 * init hooks in order, the title set in initTitleBar must reach the title bar, and showLoading and
 * hideLoading toggle the progress bar. sendDataChangeBroadcast reaches dataChangeHander once the
 * main looper runs, and forward starts the target screen with its extras. After destroy, a
 * broadcast no longer reaches the screen.
 */
package com.renvinix.znlib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renvinix.znlib.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A screen as the private screens write them on top of BaseActivity. */
    public static class Screen extends BaseActivity {
        /**
         * Hook names, in the order BaseActivity calls them.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * -1 means no data change has arrived; the test resets it to -1 before sending a broadcast
         * after destroy.
         */
        int changedTag = -1;
        Bundle changedExtras;

        @Override
        public void initView() {
            calls.add("initView");
            // The content view is set in initView, before the test looks up the title text and
            // progress bar.
            setContentView(R.layout.widget_image_choose_activity_select_album);
        }

        @Override
        public void initData() {
            calls.add("initData");
        }

        @Override
        public void initTitleBar() {
            calls.add("initTitleBar");
            // The test reads this text back from R.id.title_text.
            setTitle("Areas");
        }

        @Override
        public void initEvent() {
            calls.add("initEvent");
        }

        @Override
        public void dataChangeHander(int code, Bundle b) {
            changedTag = code;
            changedExtras = b;
        }

        @Override
        public void onClick(View v) {
        }

        @Override
        public void onDataBinding(JSONObject response, int method) {
        }

        @Override
        public void onDataBinding(JSONArray response, int method) {
        }

        @Override
        public void onError(JSONObject response) {
        }
    }

    @Test
    public void lifecycleBuildsTheScreenAndDeliversDataChangesUntilDestroyed() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();

        assertEquals(java.util.Arrays.asList("initView", "initData", "initTitleBar", "initEvent"), screen.calls);
        assertNotNull(screen.mTitleBar);
        assertEquals("Areas", ((TextView) screen.findViewById(R.id.title_text)).getText().toString());

        screen.showLoading();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.progress_bar).getVisibility());
        screen.hideLoading();
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());

        Bundle extras = new Bundle();
        extras.putString("projectCode", "P1");
        screen.sendDataChangeBroadcast(7, extras);
        // The broadcast is handled only once the main looper runs its queue.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, screen.changedTag);
        assertEquals("P1", screen.changedExtras.getString("projectCode"));

        Bundle next = new Bundle();
        next.putInt("areaId", 3);
        screen.forward(Screen.class, next);
        // Takes the intent that forward started, so a later call returns null unless something
        // else is started.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Screen.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("areaId", 0));

        controller.pause().stop().destroy();
        screen.changedTag = -1;
        screen.sendDataChangeBroadcast(8, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The tag stays -1: after destroy the broadcast no longer reaches the screen.
        assertEquals(-1, screen.changedTag);
        // Nothing has been started since the intent was taken above.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
