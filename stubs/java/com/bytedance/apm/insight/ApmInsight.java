/*
 * Stand-in for ByteDance APMPlus's ApmInsight. Performance monitoring is an outside service with
 * no server here: it keeps the application and the config it was started with.
 */
package com.bytedance.apm.insight;

import android.app.Application;

public class ApmInsight {

    private static final ApmInsight INSTANCE = new ApmInsight();
    public Application application;
    public ApmInsightInitConfig config;

    public static ApmInsight getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public void start(ApmInsightInitConfig config) {
        this.config = config;
    }
}
