/*
 * Runs the app's start-up and two flows that JS would drive, under Robolectric, and prints each
 * screen it reaches instead of asserting. app() resolves the launcher activity through the package
 * manager and then follows the intents each screen starts. The two js methods call native modules,
 * obtained through ShellTestSupport, on a plain activity and then build whatever screen those
 * calls start. show prints a screen's class, its RN router, its visible texts and a showing dialog
 * it owns, walking the view tree with collect. waitForStart hands back the next started intent, or
 * null when nothing starts. Each method starts CloudServer first and stops it as its last step.
 */
package com.ixvizo.eu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyMap;
import com.ixvizo.eu.gatewaySystem.rn2native.OPRN2NativeModule;
import com.ixvizo.eu.privateSystem.aty.AuthorizeActivity;
import com.ixvizo.eu.privateSystem.aty.WelcomeActivityPrivate;
import com.ixvizo.oprnbase.base.OPRNBaseActivity;
import com.ixvizo.oprnbase.rn2native.OPRNContainerNavigation;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.DeviceFactory;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.ProjectManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Project;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sig.oppleblesiglib.OPSigProjectManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cloud.CloudServer;

/**
 * The app's start on the JVM (README "Start"): the cloud stand-in, then the app in Robolectric
 * from its manifest — IxvizoEuApp, then the launcher — printing each screen it reaches and what
 * it shows. RN pages print their router: their JS bundle is not part of this project.
 * jsEntersPrivateProject is the example that plays JS: it takes the modules from
 * IxvizoEuApp.getPackages() and calls OPRN2NativeModule to enter a private project;
 * jsOpensPrivateSystemAndUserConsents opens the private system's welcome by its page name, as JS's
 * pushNativePage does, and gives consent, which starts the consent-gated SDKs.
 * Not a test (surefire runs it only when named with -Dtest).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Shows the launcher screen and then up to three further screens, each built from the intent
     * the previous screen started.
     */
    @Test
    public void app() throws Exception {
        // Prints whatever CloudServer.start returns. The server is started before the
        // application's launcher activity is built.
        System.out.println("cloud stand-in at " + CloudServer.start());
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName() + " (main process " + app.getPackageName() + ")");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // get(0) takes the first launcher match. An empty result throws IndexOutOfBoundsException,
        // so the manifest must declare a MAIN/LAUNCHER activity for this package.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // setup() takes the activity through create, start and resume. show then idles the main
        // looper before it prints.
        Activity screen = show(Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class)).setup().get());
        // The hop count stops a chain of screen redirects after three. The loop also ends early
        // when waitForStart reports that the screen started nothing.
        for (int i = 0; i < 3 && screen != null; i++) {
            Intent next = waitForStart(screen);
            if (next == null) {
                break;
            }
            // The class is read from the intent's explicit component. An intent that names no
            // component would fail here.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // RN containers are only created: from onStart on they need RN's native libraries.
            screen = show(OPRNBaseActivity.class.isAssignableFrom(type)
                    ? Robolectric.buildActivity(type, next).create().get() : Robolectric.buildActivity(type, next).setup().get());
        }
        CloudServer.stop();
    }

    @Test
    public void jsEntersPrivateProject() throws Exception {
        System.out.println("cloud stand-in at " + CloudServer.start());
        // What the installer did before: log in with the mailed code, create a project with a room and a light, upload it.
        PublicManager pm = new PublicManager();
        // Each cloud step passes its handler h to a PublicManager call. The login code is read
        // back with CloudServer.sentCode, so the login must come after the send-code step for the
        // same address.
        ShellTestSupport.cloud(h -> pm.ISEND_VARIENT_CODE("installer@ixvizo.test", h));
        ShellTestSupport.cloud(h -> pm.ILOGIN("installer@ixvizo.test", CloudServer.sentCode("installer@ixvizo.test"), h));
        Project project = new Project();
        project.setOpName("Office");
        ShellTestSupport.cloud(h -> pm.IREGESITER_PROJECT(project, h));
        // IGET_ALL_OPCODE loads the project list that the next line reads. get(0) assumes the
        // registered project is its first entry.
        ShellTestSupport.cloud(pm::IGET_ALL_OPCODE);
        Project office = ProjectManager.getInstance().getProjectList().get(0);
        office.CHOOSE();
        Room hall = new Room("Hall");
        // Both callbacks are empty, so room creation is neither awaited nor checked.
        hall.CREATE(new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String msg, List<?> list) {
            }

            @Override
            public void onFail(int code, String msg, List<?> list) {
            }
        });
        // The light gets its MAC and room before it is saved to the database and added to
        // DeviceManager's list. IUPDATE_ALL_DATAS then uploads the data.
        BaseControlDevice light = DeviceFactory.getInstance().getDevice((short) 0, (short) 1);
        light.setMac("A1B2C3D4E5F6");
        light.setRoom(hall);
        DataBaseUtil.saveBleDevice(light, true, null);
        DeviceManager.getInstance().addBleDeviceToList(light);
        ShellTestSupport.cloud(pm::IUPDATE_ALL_DATAS);
        // Deleting the local rooms and devices after the upload leaves the uploaded cloud copy as
        // the only place where the hall and light remain.
        DataBaseUtil.deleteAllRooms();
        DataBaseUtil.deleteAllDevices(true);

        // JS on the launch page (a plain activity stands for it): NativeModules.OPRN2NativeModule.selectProjectWithProjectCode(...)
        Activity launch = show(Robolectric.buildActivity(Activity.class).setup().get());
        // The module is built against a React context whose current activity is the launch page,
        // so the screen it starts is queued on that activity's shadow.
        OPRN2NativeModule module = ShellTestSupport.module(ShellTestSupport.reactContext(launch), OPRN2NativeModule.class);
        List<String> results = new ArrayList<>();
        // Each callback adds a line to results. The failure line includes the arguments the module
        // passed, which helps when the select fails.
        Callback success = args -> results.add("success");
        Callback fail = args -> results.add("fail " + java.util.Arrays.toString(args));
        module.selectProjectWithProjectCode(office.getOpCode(), false, "1", office.getOpName(), office.getOpPwd(),
                false, false, false, false, success, fail);
        Intent next = waitForStart(launch);
        // The JS callback can arrive after the next screen has started, so it is waited for
        // separately.
        ShellTestSupport.waitFor(() -> !results.isEmpty(), "the JS callback");
        System.out.println("JS callback: " + results);
        show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
        CloudServer.stop();
    }

    @Test
    public void jsOpensPrivateSystemAndUserConsents() throws Exception {
        System.out.println("cloud stand-in at " + CloudServer.start());
        Application app = RuntimeEnvironment.getApplication();
        // Printed before consent so it can be compared with the value printed after consent.
        System.out.println("SIG-mesh database before consent: " + OPSigProjectManager.getInstance().getDateBase());
        // JS on an RN page (a plain activity stands for it):
        // NativeModules.OPRNContainerNavigation.pushNativePage("<page name>", {}, {isRoot: false, ...})
        Activity page = show(Robolectric.buildActivity(Activity.class).setup().get());
        OPRNContainerNavigation navigation = ShellTestSupport.module(ShellTestSupport.reactContext(page), OPRNContainerNavigation.class);
        // These options mirror the third argument of the JS pushNativePage call.
        JavaOnlyMap options = JavaOnlyMap.of("isRoot", false, "navigationBarHidden", true, "isModal", false);
        // The page name is the activity's fully qualified class name.
        navigation.pushNativePage(WelcomeActivityPrivate.class.getName(), new JavaOnlyMap(), options);
        Intent pushed = waitForStart(page);
        // The pushed intent carries an action, printed below, and is resolved through the package
        // manager. setClassName then makes it explicit so Robolectric can build the screen from
        // it.
        ResolveInfo target = app.getPackageManager().resolveActivity(pushed, 0);
        System.out.println("page " + pushed.getAction() + " opens " + target.activityInfo.name);
        Activity screen = show(Robolectric.buildActivity(WelcomeActivityPrivate.class,
                new Intent(pushed).setClassName(app, target.activityInfo.name)).setup().get());

        // The private system's welcome downloads the basic data, asks to turn Bluetooth on and, with no consent
        // stored, shows the terms after three seconds.
        Intent next = null;
        // Polls for at most 100 rounds. Each round sleeps 100 ms of real time and advances the
        // main looper by 500 ms, so the welcome's three-second delay is covered after six rounds.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Drains every queued intent. Intents with no component are implicit requests, such as
            // the Bluetooth prompt, and are only printed. The last explicit intent is kept as the
            // next screen.
            for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
                if (started.getComponent() == null) {
                    System.out.println("   asks: " + started.getAction());
                } else {
                    next = started;
                }
            }
        }
        Activity terms = show(Robolectric.buildActivity(AuthorizeActivity.class, next).setup().get());
        // The read checkbox is ticked before Agree is clicked, following the order a user takes on
        // the terms screen.
        terms.findViewById(R.id.authorize_read_checkbox).performClick();
        terms.findViewById(R.id.authorize_agree_btn).performClick();
        // Runs the work posted by the Agree click on the main looper before the consent flag and
        // the SIG-mesh database are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("consent stored: " + new PublicManager().GET_AGREE_AUTHORIZE());
        System.out.println("SIG-mesh database after consent: " + OPSigProjectManager.getInstance().getDateBase());
        next = waitForStart(terms);
        show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
        CloudServer.stop();
    }

    /**
     * Waits for an intent to be queued on the activity's shadow and uses peek so that the intent
     * stays queued, then pops it with getNextStartedActivity. When waitFor times out with an
     * AssertionError, the method prints that the screen stays and returns null.
     */
    private static Intent waitForStart(Activity activity) throws InterruptedException {
        try {
            ShellTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, "the next screen");
        } catch (AssertionError e) {
            System.out.println("(stays on " + activity.getClass().getSimpleName() + ")");
            return null;
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Idles the main looper first so that posted layout and text updates land before the texts are
     * collected.
     */
    private static Activity show(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== screen " + activity.getClass().getName());
        if (activity instanceof OPRNBaseActivity) {
            // The router name comes from the intent's routerName extra, falling back to the
            // activity's RN router. If neither is present it prints as null.
            String router = activity.getIntent().getStringExtra("routerName");
            if (router == null && ((OPRNBaseActivity) activity).getRNRouter() != null) {
                router = ((OPRNBaseActivity) activity).getRNRouter().mRNRouterName;
            }
            System.out.println("   RN page " + router + " (its JS bundle is not part of this project)");
        }
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("   shows: " + texts);
        // Only the latest dialog is printed, and only when it is showing and owned by this screen.
        // Earlier dialogs, or dialogs owned by other activities, are left out.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            List<String> dialogTexts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("   dialog: " + dialogTexts);
        }
        return activity;
    }

    /**
     * Collects texts depth-first in view-tree order. A view that is not VISIBLE skips its whole
     * subtree, and empty texts are left out.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
