/*
 * Tests the commands that the RN content view manager receives by integer id, sent from inside a
 * gateway main activity whose intent asks for both the scene tab and the auto tab. Each command
 * goes to a view group whose themed context wraps a chosen activity, and the result is read from
 * Robolectric's record of started intents and from isFinishing. The ids used are 4 to push an RN
 * container, 3 to push a native page, 5 to pop to root and 1 to pop. App status 1 is set before
 * each test; the last test switches it to 0 to show that a freshly created container restarts at
 * the welcome screen.
 */
package com.ixvizo.oprnbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.google.android.material.tabs.TabLayout;
import com.ixvizo.eu.ShellTestSupport;
import com.ixvizo.eu.common.AppStatusManager;
import com.ixvizo.eu.common.WelcomeActivity;
import com.ixvizo.eu.common.base.activity.OPRNEuBaseActivity;
import com.ixvizo.eu.gatewaySystem.main.OPGen2MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The RN container commands JS sends through the "OPRNContentView" view, from the gateway main
 * screen (the tab container that registers itself as the main class). The activities are only
 * created: from onStart on they send lifecycle events through RN's native maps.
 */
@RunWith(RobolectricTestRunner.class)
public class OPRNContentViewManagerTest {

    /**
     * Passed as the third argument of both push commands: not a root, navigation bar hidden, not
     * modal.
     */
    private static final JavaOnlyMap OPTIONS = JavaOnlyMap.of("isRoot", false, "navigationBarHidden", true, "isModal", false);
    private OPGen2MainActivity main;
    private OPRNContentViewManager manager;

    @Before
    public void setUp() {
        // With status 1 the activities are created directly; the last test uses 0 to take the
        // restart path instead.
        AppStatusManager.getInstance().setAppStatus(1);
        Intent intent = new Intent().putExtra(OPGen2MainActivity.KEY_SHOW_SCENE, true).putExtra(OPGen2MainActivity.KEY_SHOW_AUTO, true);
        // Only create() is run, so no lifecycle events reach RN's native maps.
        main = Robolectric.buildActivity(OPGen2MainActivity.class, intent).create().get();
        // The manager is built on the main activity's context; each command's view decides which
        // activity it acts on.
        manager = ShellTestSupport.viewManager(ShellTestSupport.reactContext(main), OPRNContentViewManager.class);
    }

    /**
     * Wraps the given activity in a themed context, so a command received through this view group
     * acts on that activity.
     */
    private OPRNContentViewGroup viewIn(android.app.Activity activity) {
        ReactApplicationContext context = ShellTestSupport.reactContext(activity);
        return new OPRNContentViewGroup(new ThemedReactContext(context, activity));
    }

    @Test
    public void mainScreenShowsTheChosenTabs() {
        TabLayout tabs = main.findViewById(R.id.tab_layout_view);
        // With both the scene flag and the auto flag set, the main screen has three tabs, and the
        // pager has one page for each tab.
        assertEquals(3, tabs.getTabCount());
        assertEquals(3, ((ViewPager2) main.findViewById(R.id.viewpager_content_view)).getAdapter().getItemCount());
    }

    @Test
    public void pushRNContainerOpensTheContainerWithRouterAndParams() {
        // Command 4 takes the router name, a params map and the options map, in that order.
        manager.receiveCommand(viewIn(main), 4, JavaOnlyArray.of("DeviceRouter", JavaOnlyMap.of("id", 3, "name", "Lamp"), OPTIONS));

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OPRNEuBaseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("DeviceRouter", intent.getStringExtra("routerName"));
        Bundle params = intent.getBundleExtra("params");
        // The params bundle stores the JS number as a double, so the integer 3 is read back as
        // 3.0.
        assertEquals(3.0, params.getDouble("id"), 0);
        assertEquals("Lamp", params.getString("name"));
    }

    @Test
    public void pushNativePageStartsTheActionWithTheParamsBundle() {
        // Command 3 starts its target by intent action rather than by class name, and it passes
        // the params as a bundle extra.
        manager.receiveCommand(viewIn(main), 3, JavaOnlyArray.of("com.ixvizo.eu.TEST_PAGE", JavaOnlyMap.of("code", "A1"), OPTIONS));

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("com.ixvizo.eu.TEST_PAGE", intent.getAction());
        assertEquals("A1", intent.getBundleExtra("params").getString("code"));
        // Pushing a native page leaves the calling screen open.
        assertFalse(main.isFinishing());
    }

    @Test
    public void popToRootFinishesWhatIsAboveTheMainScreenAndPopFinishesTheCurrentOne() {
        // Two containers stand above the main screen; pop to root sent from the top one must
        // finish both of them and keep main.
        OPRNEuBaseActivity pushed = Robolectric.buildActivity(OPRNEuBaseActivity.class,
                new Intent().putExtra("routerName", "DeviceRouter")).create().get();
        OPRNEuBaseActivity top = Robolectric.buildActivity(OPRNEuBaseActivity.class,
                new Intent().putExtra("routerName", "SceneRouter")).create().get();

        // Pop to root takes no arguments, so null is passed.
        manager.receiveCommand(viewIn(top), 5, null);
        assertTrue(pushed.isFinishing());
        assertTrue(top.isFinishing());
        assertFalse(main.isFinishing());

        // Command 1 sent from the main screen finishes that screen itself.
        manager.receiveCommand(viewIn(main), 1, null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void containerOfARestoredProcessRestartsFromTheWelcomeScreen() {
        // With status 0, as for a restored process, creating a container starts the welcome screen
        // and finishes the container.
        AppStatusManager.getInstance().setAppStatus(0);
        OPRNEuBaseActivity container = Robolectric.buildActivity(OPRNEuBaseActivity.class,
                new Intent().putExtra("routerName", "DeviceRouter")).create().get();

        Intent intent = shadowOf(container).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(container.isFinishing());
    }
}
