/*
 * Public mutable holder; the Bundle is kept by reference, so later changes to it show through.
 */
package com.ixvizo.oprnbase.module;

import android.os.Bundle;

/**
 * RN 页面路由：路由名与初始参数
 */
public class OPRNRouterViewParams {

    public String mRNRouterName;
    public Bundle mRNRouterParams;

    public OPRNRouterViewParams(String routerName, Bundle params) {
        mRNRouterName = routerName;
        mRNRouterParams = params;
    }
}
