package com.ixvizo.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts the SDK as IxvizoEuApp does and waits for its asynchronous callbacks.
 */
public class SdkTestSupport {

    public static void startSdk() throws InterruptedException {
        // The app's Application starts the SDK itself; without it in the manifest the test does.
        if (BleApplication.getInstance().getContext() != RuntimeEnvironment.getApplication()) {
            BleApplication.getInstance().onCreate(RuntimeEnvironment.getApplication());
        }
        while (BleApplication.TransHandler == null) {
            Thread.sleep(10);
        }
    }

    static void await(CountDownLatch latch, long seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000;
        while (!latch.await(20, TimeUnit.MILLISECONDS)) {
            // Robolectric's clock moves only when told: let it follow the real wait (timeouts are posted delayed).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no callback within " + seconds + " s");
            }
        }
    }

    /** Records the first answer of a cloud call. */
    public static class Http implements IHttpCallBack {
        final CountDownLatch done = new CountDownLatch(1);
        public volatile int code;
        public volatile String msg;
        public volatile JSONObject obj;

        @Override
        public void onSuccess(JSONObject object, String message) {
            obj = object;
            msg = message;
            code = 200;
            done.countDown();
        }

        @Override
        public void onFail(int errCode, String message) {
            msg = message;
            code = errCode;
            done.countDown();
        }

        public Http await() throws InterruptedException {
            SdkTestSupport.await(done, 40);
            return this;
        }
    }

    /** Records the first answer of a BLE command. */
    public static class Msg implements IMsgCallBack {
        final CountDownLatch done = new CountDownLatch(1);
        public volatile int code;
        public volatile List<?> failed;

        @Override
        public void onSuccess(int iErrCode, String msgDse, List<?> list) {
            code = iErrCode;
            done.countDown();
        }

        @Override
        public void onFail(int iErrCode, String msgDse, List<?> list) {
            failed = list;
            code = iErrCode;
            done.countDown();
        }

        public Msg await(long seconds) throws InterruptedException {
            SdkTestSupport.await(done, seconds);
            return this;
        }
    }
}
