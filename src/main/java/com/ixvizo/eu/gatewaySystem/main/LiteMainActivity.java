/*
 * Home activity for the Lite build with two fixed tabs, a home page routed to LiteRouter and a
 * settings page routed to SettingRouter, both hosted by the tab layout base class. On creation it
 * registers itself with ActivityManager as the main class. Pressing back sends the user to the
 * launcher and does not close the activity.
 */
package com.ixvizo.eu.gatewaySystem.main;

import android.content.Intent;
import android.os.Bundle;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.base.activity.OPRNEuBaseActivity;
import com.ixvizo.eu.common.base.activity.OPRNEuTabLayoutActivity;
import com.ixvizo.oprnbase.activityManager.ActivityManager;
import com.ixvizo.oprnbase.module.OPRNFragmentParamsModule;
import com.ixvizo.oprnbase.module.OPRNRouterViewParams;

import java.util.ArrayList;

/*****
 * Lite 版本主页：首页与设置两个标签
 *
 */
public class LiteMainActivity extends OPRNEuTabLayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes null rather than savedInstanceState, so no saved state is handed to the base
        // class.
        super.onCreate(null);
        ActivityManager.getInstance().setMainClass(LiteMainActivity.class);
    }

    @Override
    public ArrayList<OPRNFragmentParamsModule> getFragmentParamsModules() {
        ArrayList<OPRNFragmentParamsModule> fragmentParamsModuleList = new ArrayList<OPRNFragmentParamsModule>();
        fragmentParamsModuleList.add(new OPRNFragmentParamsModule(getResources().getString(R.string.gen2_tabbar_item_6), R.drawable.tab_home_hl, R.drawable.tab_home, new OPRNRouterViewParams("LiteRouter", null)));
        fragmentParamsModuleList.add(new OPRNFragmentParamsModule(getResources().getString(R.string.gen2_tabbar_item_5), R.drawable.tab_set_hl, R.drawable.tab_set, new OPRNRouterViewParams("SettingRouter", null)));
        return fragmentParamsModuleList;
    }

    @Override
    public Class getPushRNContainerActivityClass() {
        return OPRNEuBaseActivity.class;
    }


    @Override
    public void onBackPressed() {
        // Starting the home-screen intent without calling super keeps this activity alive in the
        // background.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(home);
    }

    @Override
    public int getOffscreenPageLimit() {
        return -1;
    }

}
