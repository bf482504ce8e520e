/*
 * Binds the name field of NamedButtonActivity and routes taps on the complete button to
 * onCompleteClicked. The one-argument constructor searches the window's decor view. The other
 * searches the given root and keeps the button so unbind can detach its listener. unbind clears
 * the field and the listener and throws if called a second time.
 */
package com.ixvizo.eu.privateSystem.aty.scene.panel;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class NamedButtonActivity_ViewBinding implements Unbinder {
  private NamedButtonActivity target;

  private View completeButtonView;

  @UiThread
  public NamedButtonActivity_ViewBinding(NamedButtonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NamedButtonActivity_ViewBinding(final NamedButtonActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not an EditText; the quoted text names the field in that
    // error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.create_or_modify_name_edt, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.create_or_modify_complete_edt, "method 'onCompleteClicked'");
    completeButtonView = view;
    // Debouncing stops a double tap from starting two saves or two navigations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NamedButtonActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;

    // The listener is removed before the reference is dropped, so the button no longer points to
    // the activity.
    completeButtonView.setOnClickListener(null);
    completeButtonView = null;
  }
}
