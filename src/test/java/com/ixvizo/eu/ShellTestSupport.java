package com.ixvizo.eu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.ReactPackage;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Waits for asynchronous work while the main looper runs, and creates RN modules the way the RN
 * host does: from IxvizoEuApp.getPackages(), with a ReactApplicationContext over the app.
 */
public class ShellTestSupport {

    public static void waitFor(BooleanSupplier done, String what) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(10);
        }
    }

    /** Waits until the activity starts another one and returns its intent. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, "an activity start from " + activity);
        return shadowOf(activity).getNextStartedActivity();
    }

    public static ReactApplicationContext reactContext(Activity current) {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        if (current != null) {
            context.onHostResume(current);
        }
        return context;
    }

    @SuppressWarnings("unchecked")
    public static <T extends NativeModule> T module(ReactApplicationContext context, Class<T> type) {
        for (ReactPackage reactPackage : IxvizoEuApp.getInstance().getPackages()) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                if (type.isInstance(module)) {
                    return (T) module;
                }
            }
        }
        throw new AssertionError(type + " is not registered");
    }

    /** A Promise that records how it was settled. */
    public static class RecordingPromise implements Promise {
        public volatile boolean settled;
        public volatile Object value;
        public volatile String rejectCode;

        @Override public void resolve(Object value) { this.value = value; settled = true; }
        @Override public void reject(String code, String message) { rejectCode = code; settled = true; }
        @Override public void reject(String code, Throwable throwable) { rejectCode = code; settled = true; }
        @Override public void reject(String code, String message, Throwable throwable) { rejectCode = code; settled = true; }
        @Override public void reject(Throwable throwable) { rejectCode = String.valueOf(throwable); settled = true; }
        @Override public void reject(Throwable throwable, WritableMap userInfo) { reject(throwable); }
        @Override public void reject(String code, WritableMap userInfo) { reject(code, ""); }
        @Override public void reject(String code, Throwable throwable, WritableMap userInfo) { reject(code, throwable); }
        @Override public void reject(String code, String message, WritableMap userInfo) { reject(code, message); }
        @Override public void reject(String code, String message, Throwable throwable, WritableMap userInfo) { reject(code, message); }
        @Override public void reject(String message) { reject(message, message); }
    }
}
