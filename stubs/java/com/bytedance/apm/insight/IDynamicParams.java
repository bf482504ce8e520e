/*
 * Stand-in for ByteDance APMPlus's IDynamicParams: values the monitor reads each time it reports.
 */
package com.bytedance.apm.insight;

public interface IDynamicParams {
    String getSsid();

    String getUserId();

    String getDid();

    String getUserUniqueID();

    String getAbSdkVersion();
}
