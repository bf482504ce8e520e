/*
 * Connects SavaRuleActivity's views to its field and click handler. The constructor looks up the
 * name field and the complete view, failing if either is missing, and wraps onCompleteClicked in a
 * debouncing click listener. unbind clears the field and the listener, and it can run only once.
 */
package com.ixvizo.eu.privateSystem.aty.scene.daylight;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class SavaRuleActivity_ViewBinding implements Unbinder {
  private SavaRuleActivity target;

  private View completeView;

  public SavaRuleActivity_ViewBinding(SavaRuleActivity target) {
    // Searches the window's decor view, so it must run after setContentView has set the layout.
    this(target, target.getWindow().getDecorView());
  }

  public SavaRuleActivity_ViewBinding(final SavaRuleActivity target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.create_or_modify_name_edt, "field 'etName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.create_or_modify_complete_edt, "method 'onCompleteClicked'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SavaRuleActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;

    completeView.setOnClickListener(null);
    completeView = null;
  }
}
