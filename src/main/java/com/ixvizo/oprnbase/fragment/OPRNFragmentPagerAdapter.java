/*
 * Feeds a ViewPager2 tab container. Each entry in modules becomes one OPRNFragment, which has the
 * hosting OPRNBaseActivity build the RN root view for its route and then reports appear and
 * disappear events for that route on resume and pause.
 */
package com.ixvizo.oprnbase.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixvizo.oprnbase.IxvizoEventEmitter;
import com.ixvizo.oprnbase.IxvizoReactInstanceManager;
import com.ixvizo.oprnbase.base.OPRNBaseActivity;
import com.ixvizo.oprnbase.module.OPRNFragmentParamsModule;

import java.util.ArrayList;

/**
 * Tab 容器的页面适配器：每页一个承载 RN 页面的 Fragment
 */
public class OPRNFragmentPagerAdapter extends FragmentStateAdapter {

    private final ArrayList<OPRNFragmentParamsModule> modules;

    public OPRNFragmentPagerAdapter(@NonNull FragmentActivity activity, ArrayList<OPRNFragmentParamsModule> modules) {
        super(activity);
        this.modules = modules;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        OPRNFragment fragment = new OPRNFragment();
        // Set before the fragment is attached, so onCreateView and the lifecycle callbacks can
        // read it.
        fragment.module = modules.get(position);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    /**
     * Hosts one RN page. In tab mode the activity sends no container lifecycle events, so the
     * page shown sends them: appear when it resumes, disappear when it pauses.
     */
    public static class OPRNFragment extends Fragment {

        OPRNFragmentParamsModule module;
        private String routerTag;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The cast means the page only works inside an OPRNBaseActivity, which builds and
            // returns the RN root view for this route.
            View view = ((OPRNBaseActivity) requireActivity()).startRNRootApplication(module.routerViewParams);
            // Read from the route's initial params; it stays null when the Bundle has no such key,
            // and it goes out with every appear and disappear event.
            routerTag = module.routerViewParams.mRNRouterParams.getString(OPRNBaseActivity.KEY_ROUTER_TAG);
            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            // Both events go out together, will before did, each time the page resumes.
            emitter().sendWillAppear(module.routerViewParams.mRNRouterName, routerTag);
            emitter().sendDidAppear(module.routerViewParams.mRNRouterName, routerTag);
        }

        @Override
        public void onPause() {
            super.onPause();
            emitter().sendWillDisappear(module.routerViewParams.mRNRouterName, routerTag);
            emitter().sendDidDisappear(module.routerViewParams.mRNRouterName, routerTag);
        }

        /**
         * A new emitter on every call, built on the React context current for this activity's
         * instance manager at that moment.
         */
        private IxvizoEventEmitter emitter() {
            return new IxvizoEventEmitter(IxvizoReactInstanceManager.getInstance()
                    .getManager((OPRNBaseActivity) requireActivity()).getCurrentReactContext());
        }
    }
}
