/*
 * Helpers for Robolectric tests of the app shell. waitFor polls a condition while idling the main
 * looper. cloud and nextStarted build on it: cloud turns one SDK callback into a returned JSON
 * reply. anotherPhoneSavesAreas acts as a second phone against the test cloud server, using raw
 * HTTP through send. reactContext, module and viewManager build React Native modules from
 * IxvizoEuApp.getPackages() over a context that records JS events, and RecordingPromise records
 * how a module settled.
 */
package com.ixvizo.eu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.TurboReactPackage;

import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Manager;
import com.ixvizo.sdk.util.SPUtils;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import cloud.CloudServer;

/**
 * Waits for asynchronous work while the main looper runs, and creates RN modules the way the RN
 * host does: from IxvizoEuApp.getPackages(), with a ReactApplicationContext over the app.
 */
public class ShellTestSupport {

    /**
     * Checks the condition first, then idles the main looper so queued callbacks can run, and
     * sleeps 10 ms between rounds. After 20 seconds it fails with an AssertionError that names
     * what it waited for. A condition that is already true returns without idling.
     */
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

    /** Runs one cloud call of the SDK, waits for its answer and returns it; fails on an error answer. */
    public static JSONObject cloud(Consumer<IHttpCallBack> call) throws InterruptedException {
        // Slot 0 holds the status, either 200 for success or the failure code; slot 1 holds the
        // reply object.
        Object[] answer = new Object[2];
        call.accept(new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject object, String msg) {
                // The object is stored before the status, because the wait ends as soon as slot 0
                // is set.
                answer[1] = object;
                answer[0] = 200;
            }

            @Override
            public void onFail(int code, String msg) {
                answer[0] = code;
            }
        });
        waitFor(() -> answer[0] != null, "a cloud answer");
        // Any status other than 200 fails the test. A callback that never comes ends in the
        // 20-second timeout instead.
        if (!Integer.valueOf(200).equals(answer[0])) {
            throw new AssertionError("cloud call failed with " + answer[0]);
        }
        return (JSONObject) answer[1];
    }

    /**
     * Another phone, signed in as a manager of the current project (made one by this phone's
     * installer), saves the project's areas again one version on: the cloud then holds newer data.
     */
    public static void anotherPhoneSavesAreas(String managerEmail) throws Exception {
        // The manager record is created through the SDK as this phone's installer. The other phone
        // then registers that email with the code the test cloud server recorded for it.
        Manager manager = new Manager();
        manager.setEmail(managerEmail);
        manager.setName("Other phone");
        cloud(h -> new PublicManager().ICREATE_NEW_MANAGER(manager, h));
        send("api/UserAccount/SendEmailCode", "email=" + managerEmail);
        JSONObject user = send("api/BsDevice/UserRegister", "userid=" + managerEmail
                + "&verifycode=" + CloudServer.sentCode(managerEmail)).getJSONObject("Result");
        // The query string signs each request as that phone, for the project whose opcode this
        // phone stored.
        String project = "?userid=" + user.getString("IxvizoId") + "&token=" + user.getString("IxvizoToken")
                + "&opcode=" + SPUtils.get("opcode", "");
        // Fetches the current areas with their version. Saving them unchanged at Version + 1 makes
        // the cloud's copy newer than this phone's.
        JSONObject rooms = send("api/bsdevice/GetRoom" + project + "&version=0", null).getJSONObject("Result");
        send("api/bsdevice/saveroom" + project, "version=" + (rooms.getInt("Version") + 1)
                + "&jsondata=" + URLEncoder.encode(rooms.getString("JsonData"), "UTF-8"));
    }

    /** One request of that phone to the cloud: a form POST, or a GET without a form; returns the reply. */
    private static JSONObject send(String path, String form) throws Exception {
        // The server address comes from the CloudServer system property, with ctrl/ placed before
        // every path.
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty(CloudServer.PROPERTY) + "ctrl/" + path).openConnection();
        if (form != null) {
            // Enabling output turns the request into a POST; without a form it stays a GET.
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
            // The \A delimiter reads the whole body as one token, and an empty body makes next()
            // throw.
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }

    /** Waits until the activity starts another one and returns its intent. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        // peek only checks; getNextStartedActivity then takes the intent off the queue, so a
        // second call waits for a further start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, "an activity start from " + activity);
        return shadowOf(activity).getNextStartedActivity();
    }

    public static RecordingReactContext reactContext(Activity current) {
        RecordingReactContext context = new RecordingReactContext();
        // Resuming the host makes current the activity that modules see; null leaves the context
        // with no activity.
        if (current != null) {
            context.onHostResume(current);
        }
        return context;
    }

    /**
     * The JS side as the RN host would give it: events emitted through RCTDeviceEventEmitter are
     * recorded as [name, data].
     */
    public static class RecordingReactContext extends ReactApplicationContext {
        public final List<Object[]> events = new CopyOnWriteArrayList<>();

        RecordingReactContext() {
            super(RuntimeEnvironment.getApplication());
        }

        /**
         * Both methods always report a running React instance, whatever the test has set up.
         */
        @Override
        public boolean hasActiveReactInstance() {
            return true;
        }

        @Override
        public boolean hasActiveCatalystInstance() {
            return true;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends JavaScriptModule> T getJSModule(Class<T> type) {
            // Every JS module interface becomes a proxy whose calls append their arguments. An
            // emit(name, data) call on RCTDeviceEventEmitter records [name, data]. The proxy
            // returns null, which suits void methods.
            return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                events.add(args);
                return null;
            });
        }

        /**
         * Walks all events so that the last one with that name wins, and returns null when none
         * match.
         */
        public Object lastData(String name) {
            Object data = null;
            for (Object[] event : events) {
                if (name.equals(event[0])) {
                    data = event[1];
                }
            }
            return data;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends NativeModule> T module(ReactApplicationContext context, Class<T> type) {
        // Returns the first module of the type in package order, built by createNativeModules on
        // each call.
        for (ReactPackage reactPackage : IxvizoEuApp.getInstance().getPackages()) {
            if (reactPackage instanceof TurboReactPackage) {
                continue; // React Native's own modules, which it looks up one by one
            }
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                if (type.isInstance(module)) {
                    return (T) module;
                }
            }
        }
        throw new AssertionError(type + " is not registered");
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewManager> T viewManager(ReactApplicationContext context, Class<T> type) {
        // Unlike module, this also searches TurboReactPackage packages.
        for (ReactPackage reactPackage : IxvizoEuApp.getInstance().getPackages()) {
            for (ViewManager manager : reactPackage.createViewManagers(context)) {
                if (type.isInstance(manager)) {
                    return (T) manager;
                }
            }
        }
        throw new AssertionError(type + " is not registered");
    }

    /** A Promise that records how it was settled. */
    public static class RecordingPromise implements Promise {
        /**
         * Volatile, because a module may settle the promise on another thread while the test polls
         * settled.
         */
        public volatile boolean settled;
        public volatile Object value;
        public volatile String rejectCode;

        @Override public void resolve(Object value) { this.value = value; settled = true; }
        @Override public void reject(String code, String message) { rejectCode = code; settled = true; }
        @Override public void reject(String code, Throwable throwable) { rejectCode = code; settled = true; }
        @Override public void reject(String code, String message, Throwable throwable) { rejectCode = code; settled = true; }
        /**
         * With no code given, the throwable's string form is stored as the code.
         */
        @Override public void reject(Throwable throwable) { rejectCode = String.valueOf(throwable); settled = true; }
        /**
         * The userInfo overloads drop the map and reuse the plain forms.
         */
        @Override public void reject(Throwable throwable, WritableMap userInfo) { reject(throwable); }
        @Override public void reject(String code, WritableMap userInfo) { reject(code, ""); }
        @Override public void reject(String code, Throwable throwable, WritableMap userInfo) { reject(code, throwable); }
        @Override public void reject(String code, String message, WritableMap userInfo) { reject(code, message); }
        @Override public void reject(String code, String message, Throwable throwable, WritableMap userInfo) { reject(code, message); }
        /**
         * The message alone is used as both the code and the message.
         */
        @Override public void reject(String message) { reject(message, message); }
    }
}
