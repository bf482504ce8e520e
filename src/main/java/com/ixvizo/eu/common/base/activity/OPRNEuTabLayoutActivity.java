/*
 * Native container for a tab-layout RN page: after the base setup (status check, transitions),
 * onCreate calls startTabRNView with null.
 */
package com.ixvizo.eu.common.base.activity;

import android.os.Bundle;

/**
 * Description: 原生页面基类，用于包裹Tab布局的RN页面
 */
public class OPRNEuTabLayoutActivity extends OPRNEuPackageBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 所有页面都先调用super.onCreate
        super.onCreate(savedInstanceState);
        // 加载Tab布局的RN页面
        startTabRNView(null);
    }

}
