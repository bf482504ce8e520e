/*
 * Shows one React Native route as a modal. onCreate resolves the route from getRNRouter or the
 * intent and hosts the root view inside a RelativeLayout padded 200 pixels from the top, and
 * finish plays a top-to-bottom exit animation.
 */
package com.ixvizo.oprnbase.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.react.ReactRootView;
import com.ixvizo.oprnbase.R;
import com.ixvizo.oprnbase.module.OPRNRouterViewParams;

public class OPRNBaseModalActivity extends OPRNBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing null makes the route come from getRNRouter, then the intent extras; without a
        // route the content view stays empty.
        startSingleRNView(null);
    }

    /**
     * 开启单根视图
     */
    @Override
    public Boolean startSingleRNView(OPRNRouterViewParams params) {
        if (params == null) {

            if (getRNRouter() != null) {
                params = getRNRouter();
            } else {
                Intent intent = getIntent();
                String routerName = intent.getStringExtra("routerName");
                Bundle params1 = intent.getBundleExtra("params");
                if (routerName != null) {
                    params = new OPRNRouterViewParams(routerName, params1);
                }
            }
        }
        if (params == null) {
            return false;
        }

        routerName = params.mRNRouterName;

        ReactRootView view = startRNRootApplication(params);

        RelativeLayout layout = new RelativeLayout(this);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        layoutParams1.addRule(RelativeLayout.ALIGN_BOTTOM);
        // setPadding takes pixels, so the gap above the React view varies in size across screen
        // densities.
        layout.setPadding(0, 200, 0, 0);
        layout.addView(view, layoutParams1);
        setContentView(layout);

        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation for the activity shown next; the closing one slides out with
        // anim_trans_top_to_bottom.
        overridePendingTransition(0, R.anim.anim_trans_top_to_bottom);
    }
}
