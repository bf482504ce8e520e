/*
 * Main tab screen of the Sig mesh section. On creation it registers its class as the main class
 * with the shared ActivityManager. It supplies four tabs, each pairing a title string and two
 * icons with a router name, and it names the activity class used for pushed containers. Back sends
 * the app to the home screen rather than closing this screen.
 */
package com.ixvizo.eu.sigMeshSystem.main;

import android.content.Intent;
import android.os.Bundle;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.base.activity.OPRNEuBaseActivity;
import com.ixvizo.eu.common.base.activity.OPRNEuTabLayoutActivity;
import com.ixvizo.oprnbase.activityManager.ActivityManager;
import com.ixvizo.oprnbase.module.OPRNFragmentParamsModule;
import com.ixvizo.oprnbase.module.OPRNRouterViewParams;

import java.util.ArrayList;

public class SigmeshMainActivity extends OPRNEuTabLayoutActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes null instead of savedInstanceState, so the base class sees no saved state even
        // when the activity is recreated.
        super.onCreate(null);

        ActivityManager.getInstance().setMainClass(SigmeshMainActivity.class);
    }


    @Override
    public ArrayList<OPRNFragmentParamsModule> getFragmentParamsModules() {
        // The order of the adds sets the tab order. In each pair the first icon, the one ending in
        // hl, is the highlighted one.
        ArrayList<OPRNFragmentParamsModule> array = new ArrayList<>();

        array.add(new OPRNFragmentParamsModule(getResources().getString(R.string.gen2_tabbar_item_1), R.drawable.tab_area_hl, R.drawable.tab_area, new OPRNRouterViewParams("SigProjectRouter", null)));
        array.add(new OPRNFragmentParamsModule(getResources().getString(R.string.gen2_tabbar_item_2), R.drawable.scene_hl, R.drawable.scene, new OPRNRouterViewParams("SigSceneRouter", null)));
        array.add(new OPRNFragmentParamsModule(getResources().getString(R.string.gen2_tabbar_item_3), R.drawable.auto_hl, R.drawable.auto, new OPRNRouterViewParams("SigAutomationRouter", null)));
        array.add(new OPRNFragmentParamsModule(getResources().getString(R.string.gen2_tabbar_item_5), R.drawable.tab_set_hl, R.drawable.tab_set, new OPRNRouterViewParams("SigSettingRouter", null)));

        return array;
    }

    /**
     * 指定跳转Activity
     */
    @Override
    public Class getPushRNContainerActivityClass() {
        return OPRNEuBaseActivity.class;
    }

    /**
     * back事件处理
     */
    @Override
    public void onBackPressed() {
        // Launching the home screen in place of super.onBackPressed() keeps this activity from
        // being finished by Back; the app just moves behind the launcher.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

}
