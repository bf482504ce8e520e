/*
 * A static field set by the host; it is null until then.
 */
package com.ixvizo.questionfeedback;

import android.app.Application;

/**
 * 反馈模块持有的应用对象; 宿主应用启动时设置 (用于取系统语言)。
 */
public class QuestionApplication {
    public static Application application;
}
