/*
 * Binds the seek bar and minute label of CustomTimeActivity and routes taps on the next button to
 * oNextClicked. The constructors find the views under the root, which defaults to the decor view.
 * unbind clears the fields and the listener and may run only once.
 */
package com.ixvizo.eu.privateSystem.aty.scene.panel;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class CustomTimeActivity_ViewBinding implements Unbinder {
  private CustomTimeActivity target;

  private View nextButtonView;

  @UiThread
  public CustomTimeActivity_ViewBinding(CustomTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomTimeActivity_ViewBinding(final CustomTimeActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tvCustomTime = Utils.findRequiredViewAsType(source, R.id.tv_custom_time, "field 'tvCustomTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'oNextClicked'");
    nextButtonView = view;
    // The debounced listener ignores rapid repeat taps, so the value is not sent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomTimeActivity target = this.target;
    // Since target is nulled just below, a second unbind lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekbar = null;
    target.tvCustomTime = null;

    // The listener is removed so the button no longer holds the activity after unbinding.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
