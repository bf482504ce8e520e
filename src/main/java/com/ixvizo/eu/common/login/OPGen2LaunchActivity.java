/*
 * Launch screen that hosts the RN LaunchRouter page inside the activity_welcome layout, so the RN
 * view sits in fl_container on the same layout as the splash screen. Its startSingleRNView
 * override picks router params in this order: an explicit argument, then getRNRouter, then the
 * Intent extras routerName and params. It returns false when none of these yields params.
 */
package com.ixvizo.eu.common.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.facebook.react.ReactRootView;
import com.ixvizo.eu.R;
import com.ixvizo.eu.common.base.activity.OPRNEuBaseActivity;
import com.ixvizo.oprnbase.module.OPRNRouterViewParams;

/**
 * 启动页，对应Router：LaunchRouter
 */
public class OPGen2LaunchActivity extends OPRNEuBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public OPRNRouterViewParams getRNRouter() {
        return new OPRNRouterViewParams("LaunchRouter", null);
    }

    @Override
    public Boolean startSingleRNView(OPRNRouterViewParams opprnRouterViewParams) {
        OPRNRouterViewParams params = null;
        // 入参检测
        if (opprnRouterViewParams == null) {
            // 无入参
            if (getRNRouter() != null) {
                // 获取配置参数
                params = getRNRouter();
            } else {
                // 获取Intent参数
                Intent intent = getIntent();
                String routerName = intent.getStringExtra("routerName");
                Bundle bundle = intent.getBundleExtra("params");
                // 抽取Intent参数
                if (routerName != null) {
                    params = new OPRNRouterViewParams(routerName, bundle);
                }
            }
        } else {
            // 使用传参
            params = opprnRouterViewParams;
        }
        // 检测无传参
        if (params == null) {
            // With no router resolved, no content view is set and the caller gets false.
            return false;
        }
        String routerName = params.mRNRouterName;
        // 移除RN根视图的默认背景
        ReactRootView reactRootView = startRNRootApplication(params);
        // A transparent root lets the activity_welcome layout show behind the RN page.
        reactRootView.setBackgroundColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_welcome);
        ((FrameLayout) findViewById(R.id.fl_container)).addView(reactRootView);
        return true;
    }


}
