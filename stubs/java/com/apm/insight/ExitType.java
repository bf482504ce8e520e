/*
 * Stand-in for ByteDance APMPlus's ExitType: what the crash monitor does after reporting.
 */
package com.apm.insight;

public enum ExitType {
    EXCEPTION
}
