/*
 * Wires a DooyaMotorActivity's layout into the activity. The constructor looks up each required
 * view by id, stores most of them in the activity's fields, and routes clicks from seven views to
 * the activity's single onViewClicked method. Views that only carry a click handler are kept in
 * private fields here so that unbind can detach their listeners later. unbind works once;
 * afterwards the activity's fields and this object's view references are all null.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.view.StarRatingView;

public class DooyaMotorActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private DooyaMotorActivity target;

  /**
   * Each of these seven fields holds a clickable view only so that unbind can remove its listener;
   * none is read anywhere else.
   */
  private View btnLowAutoView;

  private View btnAddAutoView;

  private View rlLowView;

  private View rlAddView;

  private View btnStopAutoView;

  private View rlAngelLowView;

  private View rlAngelAddView;

  public DooyaMotorActivity_ViewBinding(DooyaMotorActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must be inside the
    // activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  public DooyaMotorActivity_ViewBinding(final DooyaMotorActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type. The quoted
    // text names the field in that error message.
    target.seekbarAngel = Utils.findRequiredViewAsType(source, R.id.seekbar_angel, "field 'seekbarAngel'", StarRatingView.class);
    target.tvProcessAngel = Utils.findRequiredViewAsType(source, R.id.tv_angel_process, "field 'tvProcessAngel'", TextView.class);
    target.rlAngel = Utils.findRequiredViewAsType(source, R.id.rl_angel, "field 'rlAngel'", RelativeLayout.class);
    target.seekbarPosition = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbarPosition'", StarRatingView.class);
    target.tvProcessPosition = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'tvProcessPosition'", TextView.class);
    // Temporary that holds each looked-up view, so the same instance can be cast into an activity
    // field, kept here and given a listener.
    View view;
    // The lookup happens in two steps: find the raw view first, with an error text naming both the
    // field and the method, then cast it to Button.
    target.btnLowAuto = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_low_auto, "field 'btnLowAuto' and method 'onViewClicked'"), R.id.btn_low_auto, "field 'btnLowAuto'", Button.class);
    btnLowAutoView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding them. All seven
    // views call the same onViewClicked, so the passed-in view is the only way to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnAddAuto = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_add_auto, "field 'btnAddAuto' and method 'onViewClicked'"), R.id.btn_add_auto, "field 'btnAddAuto'", Button.class);
    btnAddAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flamelayout = Utils.findRequiredViewAsType(source, R.id.flamelayout, "field 'flamelayout'", FrameLayout.class);
    target.mtverrordetail = Utils.findRequiredViewAsType(source, R.id.tv_errordetail, "field 'mtverrordetail'", TextView.class);
    target.mrlerror = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'mrlerror'", RelativeLayout.class);
    // The five views from here on get only a click handler and no activity field, so the private
    // fields in this class are their only stored references.
    view = Utils.findRequiredView(source, R.id.rl_low, "method 'onViewClicked'");
    rlLowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add, "method 'onViewClicked'");
    rlAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop_auto, "method 'onViewClicked'");
    btnStopAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_angel_low, "method 'onViewClicked'");
    rlAngelLowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_angel_add, "method 'onViewClicked'");
    rlAngelAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling the field, so the rest of the method can still clear
    // the activity's fields.
    DooyaMotorActivity target = this.target;
    // A second call finds target already null and throws before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekbarAngel = null;
    target.tvProcessAngel = null;
    target.rlAngel = null;
    target.seekbarPosition = null;
    target.tvProcessPosition = null;
    target.btnLowAuto = null;
    target.btnAddAuto = null;
    target.flamelayout = null;
    target.mtverrordetail = null;
    target.mrlerror = null;

    // Removing each listener drops the anonymous listener, which reaches the activity through
    // target, from its view.
    btnLowAutoView.setOnClickListener(null);
    btnLowAutoView = null;
    btnAddAutoView.setOnClickListener(null);
    btnAddAutoView = null;
    rlLowView.setOnClickListener(null);
    rlLowView = null;
    rlAddView.setOnClickListener(null);
    rlAddView = null;
    btnStopAutoView.setOnClickListener(null);
    btnStopAutoView = null;
    rlAngelLowView.setOnClickListener(null);
    rlAngelLowView = null;
    rlAngelAddView.setOnClickListener(null);
    rlAngelAddView = null;
  }
}
