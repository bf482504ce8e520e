/*
 * Robolectric checks of the app shell: the SDKs start only once consent is given, foreground
 * tracking follows activities, and every classic React Native module exposes each method name only
 * once. The first test expects the application to be running before the test starts, and idles the
 * main looper so that the start-up work the consent call leaves on it can run.
 */
package com.ixvizo.eu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.facebook.react.ReactPackage;
import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.ixvizo.questionfeedback.QuestionApplication;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.manger.PublicManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class IxvizoEuAppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void consentGivenAfterTheStartStartsTheSdksAtOnce() {
        assertSame(app, QuestionApplication.application);
        // Before consent, JPush has no registration id.
        assertEquals("", JPushInterface.getRegistrationID(app));

        new PublicManager().SET_AGREE_AUTHORIZE();
        // The start that follows the consent call runs only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(JPushInterface.getRegistrationID(app).isEmpty());
        assertNotNull(BleApplication.BLEadapter);
    }

    @Test
    public void appKnowsWhetherItIsInTheForeground() {
        assertFalse(BleApplication.getInstance().isAppOnForeground());
        // setup takes the activity through create, start and resume, and a resumed activity makes
        // the app count as in the foreground.
        Robolectric.buildActivity(Activity.class).setup();
        assertTrue(BleApplication.getInstance().isAppOnForeground());
    }

    @Test
    public void everyRegisteredModuleNamesEachMethodOnce() {
        ReactApplicationContext context = ShellTestSupport.reactContext(null);
        int modules = 0;
        for (ReactPackage reactPackage : IxvizoEuApp.getInstance().getPackages()) {
            // Turbo packages are skipped here, as ShellTestSupport.module also does.
            if (reactPackage instanceof TurboReactPackage) {
                continue;
            }
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                // JS sees a module's methods as properties of one object, so each name may stand once.
                Set<String> names = new HashSet<>();
                // getDeclaredMethods sees only the module class's own methods, so two overloads
                // with one name fail the test.
                for (Method method : module.getClass().getDeclaredMethods()) {
                    if (method.isAnnotationPresent(ReactMethod.class)) {
                        assertTrue(module.getName() + "." + method.getName() + " is registered twice", names.add(method.getName()));
                    }
                }
                modules++;
            }
        }
        // The count covers every module of the non-Turbo packages.
        assertEquals(14, modules);
    }
}
