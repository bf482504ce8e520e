/*
 * Stores a JSON object, a string and a JSON object that lives one second in ACache, reads all
 * three back through a second ACache.get instance, and expects null for an unknown key. After a
 * real 1.1 s sleep, only the short-lived entry is gone.
 */
package com.renvinix.znlib.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ACacheTest {

    @Test
    public void keepsValuesAcrossInstancesAndDropsThemAfterTheirTime() throws Exception {
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        cache.put("user", new JSONObject().put("name", "Ann"));
        cache.put("key", "k-1");
        // The third argument is the lifetime in seconds; the sleep below waits just past it.
        cache.put("short", new JSONObject().put("v", 1), 1);

        ACache again = ACache.get(RuntimeEnvironment.getApplication());
        assertEquals("Ann", again.getAsJSONObject("user").getString("name"));
        assertEquals("k-1", again.getAsString("key"));
        assertEquals(1, again.getAsJSONObject("short").getInt("v"));
        assertNull(again.getAsJSONObject("missing"));

        Thread.sleep(1100);
        assertNull(again.getAsJSONObject("short"));
        assertEquals("Ann", again.getAsJSONObject("user").getString("name"));
    }
}
