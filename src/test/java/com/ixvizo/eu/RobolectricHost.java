package com.ixvizo.eu;

import com.facebook.soloader.SoLoader;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host's part before the app starts under Robolectric: the JVM has no native libraries (and
 * Robolectric gives the app no nativeLibraryDir), so SoLoader is put in its own test mode, where
 * loading a library does nothing. IxvizoEuApp's start then runs as written.
 * Registered in META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin.
 */
public class RobolectricHost implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        SoLoader.setInTestMode();
    }
}
