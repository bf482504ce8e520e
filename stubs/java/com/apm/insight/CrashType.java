/*
 * Stand-in for ByteDance APMPlus's CrashType: the kind of crash being reported.
 */
package com.apm.insight;

public enum CrashType {
    JAVA, NATIVE, ANR
}
