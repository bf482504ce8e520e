/*
 * Stand-in for ByteDance APMPlus's MonitorCrash. Crash reporting is an outside service with no
 * server here: it keeps its config and whether it was started.
 */
package com.apm.insight;

import android.content.Context;

import java.util.Map;

/**
 * Keeps only the config and a started flag. Unlike APMPlus, which catches and reports crashes once
 * started, this stub catches and sends nothing.
 */
public class MonitorCrash {

    public final Config config;
    public boolean started;

    private MonitorCrash(Config config) {
        this.config = config;
        this.started = config.autoStart;
    }

    public static MonitorCrash init(Context context, Config config) {
        return new MonitorCrash(config);
    }

    public void start() {
        started = true;
    }

    public interface AttachUserData {
        Map<? extends String, ? extends String> getUserData(CrashType crashType);
    }

    public static class Config {
        public final String appId;
        public String token;
        public String channel;
        public IDynamicParams dynamicParams;
        public AttachUserData customData;
        public ExitType exitType;
        public boolean autoStart = true;

        private Config(String appId) {
            this.appId = appId;
        }

        public static Config app(String appId) {
            return new Config(appId);
        }

        public Config token(String token) { this.token = token; return this; }
        public Config channel(String channel) { this.channel = channel; return this; }
        public Config dynamicParams(IDynamicParams params) { this.dynamicParams = params; return this; }
        public Config customData(AttachUserData data) { this.customData = data; return this; }
        public Config exitType(ExitType exitType) { this.exitType = exitType; return this; }
        /**
         * This stub drops the flag.
         */
        public Config enableApmPlusLog(boolean on) { return this; }
        public Config autoStart(boolean autoStart) { this.autoStart = autoStart; return this; }

        public Config build() {
            return this;
        }

        public interface IDynamicParams {
            String getUserId();

            String getDid();
        }
    }
}
