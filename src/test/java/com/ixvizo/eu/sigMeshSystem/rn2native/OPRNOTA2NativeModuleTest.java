package com.ixvizo.eu.sigMeshSystem.rn2native;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.ReadableNativeMap;
import com.ixvizo.eu.IxvizoEuApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = IxvizoEuApp.class)
public class OPRNOTA2NativeModuleTest {

    @BeforeClass
    public static void noNativeLibraries() {
        SigRnHost.noNativeLibraries();
    }

    /** The map JS hands over (RN's native map, with its content on the Java side). */
    private static final class JsMap extends ReadableNativeMap {
        private final HashMap<String, Object> values = new HashMap<>();

        JsMap(Object... keysAndValues) {
            super(null);
            for (int i = 0; i < keysAndValues.length; i += 2) {
                values.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        }

        @Override
        public HashMap<String, Object> toHashMap() {
            return values;
        }
    }

    @Test
    public void gattUpgradesAreQueuedUntilCancelled() {
        SigRnHost host = new SigRnHost();
        OPRNOTA2NativeModule ota = host.module("OPRNOTA2NativeModule");
        ota.cancelAll();
        assertFalse(ota.isUpgrade());

        SigRnHost.Recorded queued = new SigRnHost.Recorded();
        ota.submitGattUpgrade(new JsMap("deviceMac", "AA:BB:CC:DD:EE:31", "sourceType", 2.0,
                "filePath", "http://127.0.0.1/firmware.bin", "meshKey", "", "classSku", "0x00120003"), queued);
        assertEquals(true, queued.value);
        assertTrue(ota.isUpgrade());

        ota.cancelGattUpgrade(new JsMap("deviceMac", "AA:BB:CC:DD:EE:31"));
        assertFalse(ota.isUpgrade());
    }
}
