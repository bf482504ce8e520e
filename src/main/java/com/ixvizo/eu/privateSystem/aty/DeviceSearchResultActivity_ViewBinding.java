/*
 * Connects DeviceSearchResultActivity's view fields to the widgets of its layout with ButterKnife,
 * and sends the clicks of eleven views to the activity's single onViewClicked method. The
 * constructor looks up each required view under a source view, casts it to the field's type and
 * stores it on the activity. For each clickable view it also keeps the untyped View in this object
 * and installs a debouncing listener. unbind undoes both steps: it nulls every field the
 * constructor set and removes every listener it installed, and it works only once per binding.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;
import com.renvinix.znlib.widget.TitleView;

public class DeviceSearchResultActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets this to null, and a later unbind call uses
     * that null to detect that the bindings were already cleared.
     */
    private DeviceSearchResultActivity target;

    /**
     * Searches from the window's decor view, so it finds views anywhere in the activity's content.
     * It has to run after the activity's layout is set, otherwise the required lookups below
     * throw.
     */
    public DeviceSearchResultActivity_ViewBinding(DeviceSearchResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws IllegalStateException when the id is absent under source, or
     * when the found view is not of the field's type, and the message uses the quoted description.
     * A layout missing any of these ids therefore fails here at construction, instead of leaving a
     * null field to fail later.
     */
    public DeviceSearchResultActivity_ViewBinding(DeviceSearchResultActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
        target.checkboxAll = Utils.findRequiredViewAsType(source, R.id.checkbox_all, "field 'checkboxAll'", CheckBox.class);
        // Reused scratch reference: each clickable view is fetched once untyped, cast for its
        // field, then kept in its own private field so unbind can remove the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
        target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
        btnFinishView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has
        // re-enabled clicks after the previous one, so a quick double tap calls onViewClicked only
        // once. Every listener in this constructor forwards to that same method, so the view
        // passed in is the only thing that tells the activity which widget was clicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llInclude = Utils.findRequiredViewAsType(source, R.id.ll_include, "field 'llInclude'", LinearLayout.class);
        target.searchResultCountTxt = Utils.findRequiredViewAsType(source, R.id.search_result_count_txt, "field 'searchResultCountTxt'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
        target.recyclerviewNoDataTxt = Utils.findRequiredViewAsType(source, R.id.recyclerview_no_data_txt, "field 'recyclerviewNoDataTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.search_result_add_all_btn, "field 'searchResultAddAllBtn' and method 'onViewClicked'");
        target.searchResultAddAllBtn = Utils.castView(view, R.id.search_result_add_all_btn, "field 'searchResultAddAllBtn'", Button.class);
        searchResultAddAllBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_result_done_btn, "field 'searchResultDoneBtn' and method 'onViewClicked'");
        target.searchResultDoneBtn = Utils.castView(view, R.id.search_result_done_btn, "field 'searchResultDoneBtn'", Button.class);
        searchResultDoneBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btndelete' and method 'onViewClicked'");
        target.btndelete = Utils.castView(view, R.id.btn_delete, "field 'btndelete'", Button.class);
        btnDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delay_time, "field 'btndelaytime' and method 'onViewClicked'");
        target.btndelaytime = Utils.castView(view, R.id.btn_delay_time, "field 'btndelaytime'", Button.class);
        btnDelayTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_startup_light, "field 'btnstartuplight' and method 'onViewClicked'");
        target.btnstartuplight = Utils.castView(view, R.id.btn_startup_light, "field 'btnstartuplight'", Button.class);
        btnStartupLightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reset_mode, "field 'mBtResetMode' and method 'onViewClicked'");
        target.mBtResetMode = Utils.castView(view, R.id.btn_reset_mode, "field 'mBtResetMode'", Button.class);
        btnResetModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rldevice is only stored on the activity: it gets no listener and no saved View
        // reference, so unbind just nulls its field.
        target.rldevice = Utils.findRequiredViewAsType(source, R.id.rl_device, "field 'rldevice'", RelativeLayout.class);
        // For this CheckBox and for check_refresh, CompoundButton toggles the checked state before
        // the click listener runs, so onViewClicked sees the new state.
        view = Utils.findRequiredView(source, R.id.checkbox_showstate_rssi, "field 'checkboxshowstaterssi' and method 'onViewClicked'");
        target.checkboxshowstaterssi = Utils.castView(view, R.id.checkbox_showstate_rssi, "field 'checkboxshowstaterssi'", CheckBox.class);
        checkboxShowstateRssiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_refresh, "field 'checkrefresh' and method 'onViewClicked'");
        target.checkrefresh = Utils.castView(view, R.id.check_refresh, "field 'checkrefresh'", CheckBox.class);
        checkRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_result_add_btn, "field 'searchResultAddBtn' and method 'onViewClicked'");
        target.searchResultAddBtn = Utils.castView(view, R.id.search_result_add_btn, "field 'searchResultAddBtn'", Button.class);
        searchResultAddBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll_all has no field on the activity and is bound only for its click. llAllView is
        // therefore the only reference this object keeps to it, and unbind needs it to remove the
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_all, "method 'onViewClicked'");
        llAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Must be called at most once per binding. Afterwards every view field set by the constructor
     * reads null, and no bound view forwards clicks any more.
     */
    @Override
    public void unbind() {
        DeviceSearchResultActivity target = this.target;
        // Clearing this.target before any other work makes a repeated call fail here, rather than
        // nulling fields or removing listeners a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These are the same eighteen fields the constructor assigned, in the same order. Any
        // field added to the constructor needs a matching null here.
        target.title = null;
        target.checkboxAll = null;
        target.btnFinish = null;
        target.llInclude = null;
        target.searchResultCountTxt = null;
        target.recyclerview = null;
        target.swiperefreshlayout = null;
        target.recyclerviewNoDataTxt = null;
        target.searchResultAddAllBtn = null;
        target.searchResultDoneBtn = null;
        target.btndelete = null;
        target.btndelaytime = null;
        target.btnstartuplight = null;
        target.mBtResetMode = null;
        target.rldevice = null;
        target.checkboxshowstaterssi = null;
        target.checkrefresh = null;
        target.searchResultAddBtn = null;

        // The anonymous listeners hold the constructor's target argument, not this.target. The
        // activity therefore stays reachable from these views until each listener is replaced with
        // null here.
        btnFinishView.setOnClickListener(null);
        btnFinishView = null;
        searchResultAddAllBtnView.setOnClickListener(null);
        searchResultAddAllBtnView = null;
        searchResultDoneBtnView.setOnClickListener(null);
        searchResultDoneBtnView = null;
        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
        btnDelayTimeView.setOnClickListener(null);
        btnDelayTimeView = null;
        btnStartupLightView.setOnClickListener(null);
        btnStartupLightView = null;
        btnResetModeView.setOnClickListener(null);
        btnResetModeView = null;
        checkboxShowstateRssiView.setOnClickListener(null);
        checkboxShowstateRssiView = null;
        checkRefreshView.setOnClickListener(null);
        checkRefreshView = null;
        searchResultAddBtnView.setOnClickListener(null);
        searchResultAddBtnView = null;
        llAllView.setOnClickListener(null);
        llAllView = null;
    }

    /**
     * Kept as plain View because unbind only needs setOnClickListener on them. Each is non-null
     * from the end of construction until unbind clears it.
     */
    private View btnFinishView;
    private View searchResultAddAllBtnView;
    private View searchResultDoneBtnView;
    private View btnDeleteView;
    private View btnDelayTimeView;
    private View btnStartupLightView;
    private View btnResetModeView;
    private View checkboxShowstateRssiView;
    private View checkRefreshView;
    private View searchResultAddBtnView;
    private View llAllView;
}
