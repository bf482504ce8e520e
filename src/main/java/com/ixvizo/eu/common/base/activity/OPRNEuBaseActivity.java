/*
 * Native container for a single RN page: after the base class setup, onCreate calls
 * startSingleRNView with null, which leaves the choice of page to that method and to getRNRouter
 * overrides.
 */
package com.ixvizo.eu.common.base.activity;

import android.os.Bundle;

/**
 * Description: 原生页面基类，用于包裹单个RN页面
 */
public class OPRNEuBaseActivity extends OPRNEuPackageBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 所有页面都先调用super.onCreate
        super.onCreate(savedInstanceState);
        // 加载单个RN页面
        startSingleRNView(null);
    }

    @Override
    public Class<OPRNEuBaseActivity> getPushRNContainerActivityClass() {
        return OPRNEuBaseActivity.class;
    }

}
