/*
 * Wires DeviceSearchResultActivity's layout views into its fields and sends their clicks to its
 * single onViewClicked handler, using ButterKnife's Finder to look up each id in the given source.
 * bind runs once the layout is in place: for each id it finds the view and casts it into the
 * matching field, and for clickable views it also installs a debouncing listener. unbind later
 * clears exactly the eighteen fields that bind assigned, so the activity must not read them
 * afterwards. Eighteen views get a field, and ll_all only gets a click listener.
 */
package com.ixvizo.eu.aty;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvizo.eu.R;
import com.renvinix.znlib.widget.TitleView;

/**
 * The type parameter lets one binder serve DeviceSearchResultActivity or any subclass, writing its
 * package-visible fields directly.
 */
public class DeviceSearchResultActivity$$ViewBinder<T extends DeviceSearchResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, quoting the description string, when an id is absent, so a layout
   * that lacks any of these ids stops binding at that view. source is the object the Finder
   * searches, such as the activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookup and cast are separate steps. castView reports a view of the wrong type with the field
    // name, while the raw view stays in view so a listener can still be attached to it.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.checkbox_all, "field 'checkboxAll'");
    target.checkboxAll = finder.castView(view, R.id.checkbox_all, "field 'checkboxAll'");
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
    // All eleven click listeners call the same onViewClicked, which tells the views apart by id.
    // The debouncing base class ignores further clicks on any debounced view until it re-enables
    // itself on the next main-thread post, so a double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_include, "field 'llInclude'");
    target.llInclude = finder.castView(view, R.id.ll_include, "field 'llInclude'");
    view = finder.findRequiredView(source, R.id.search_result_count_txt, "field 'searchResultCountTxt'");
    target.searchResultCountTxt = finder.castView(view, R.id.search_result_count_txt, "field 'searchResultCountTxt'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    view = finder.findRequiredView(source, R.id.recyclerview_no_data_txt, "field 'recyclerviewNoDataTxt'");
    target.recyclerviewNoDataTxt = finder.castView(view, R.id.recyclerview_no_data_txt, "field 'recyclerviewNoDataTxt'");
    view = finder.findRequiredView(source, R.id.search_result_add_all_btn, "field 'searchResultAddAllBtn' and method 'onViewClicked'");
    target.searchResultAddAllBtn = finder.castView(view, R.id.search_result_add_all_btn, "field 'searchResultAddAllBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_result_done_btn, "field 'searchResultDoneBtn' and method 'onViewClicked'");
    target.searchResultDoneBtn = finder.castView(view, R.id.search_result_done_btn, "field 'searchResultDoneBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btndelete' and method 'onViewClicked'");
    target.btndelete = finder.castView(view, R.id.btn_delete, "field 'btndelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_delay_time, "field 'btndelaytime' and method 'onViewClicked'");
    target.btndelaytime = finder.castView(view, R.id.btn_delay_time, "field 'btndelaytime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_startup_light, "field 'btnstartuplight' and method 'onViewClicked'");
    target.btnstartuplight = finder.castView(view, R.id.btn_startup_light, "field 'btnstartuplight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_reset_mode, "field 'mBtResetMode' and method 'onViewClicked'");
    target.mBtResetMode = finder.castView(view, R.id.btn_reset_mode, "field 'mBtResetMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_device, "field 'rldevice'");
    target.rldevice = finder.castView(view, R.id.rl_device, "field 'rldevice'");
    view = finder.findRequiredView(source, R.id.checkbox_showstate_rssi, "field 'checkboxshowstaterssi' and method 'onViewClicked'");
    target.checkboxshowstaterssi = finder.castView(view, R.id.checkbox_showstate_rssi, "field 'checkboxshowstaterssi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_refresh, "field 'checkrefresh' and method 'onViewClicked'");
    target.checkrefresh = finder.castView(view, R.id.check_refresh, "field 'checkrefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_result_add_btn, "field 'searchResultAddBtn' and method 'onViewClicked'");
    target.searchResultAddBtn = finder.castView(view, R.id.search_result_add_btn, "field 'searchResultAddBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // ll_all has no field in the activity, so it is looked up only to attach the listener and is
    // left out of unbind.
    view = finder.findRequiredView(source, R.id.ll_all, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the view fields so the activity no longer holds them. Click listeners stay on the views
   * and ll_all is untouched, so a click delivered after this still reaches onViewClicked, whose
   * field reads would then see null.
   */
  @Override public void unbind(T target) {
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
  }
}
