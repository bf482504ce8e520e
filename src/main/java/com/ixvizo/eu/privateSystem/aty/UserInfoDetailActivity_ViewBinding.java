/*
 * Connects UserInfoDetailActivity's annotated view fields to views found by id, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view; the
 * two-argument one searches any given root. Each lookup requires the view to exist with the
 * expected type, so a layout without one of these ids fails at bind time, not later on use.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class UserInfoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what marks the bindings as cleared.
   */
  private UserInfoDetailActivity target;

  public UserInfoDetailActivity_ViewBinding(UserInfoDetailActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoDetailActivity_ViewBinding(UserInfoDetailActivity target, View source) {
    this.target = target;

    // The field description is used in the error raised when the id is absent or the view has
    // another type.
    target.tvUseremail = Utils.findRequiredViewAsType(source, R.id.tv_Useremail, "field 'tvUseremail'", TextView.class);
    target.tvUsercloudiD = Utils.findRequiredViewAsType(source, R.id.tv_usercloudiD, "field 'tvUsercloudiD'", TextView.class);
    target.tvUserlevel = Utils.findRequiredViewAsType(source, R.id.tv_userlevel, "field 'tvUserlevel'", TextView.class);
    target.tvProjectcode = Utils.findRequiredViewAsType(source, R.id.tv_projectcode, "field 'tvProjectcode'", TextView.class);
    target.tvProjectname = Utils.findRequiredViewAsType(source, R.id.tv_projectname, "field 'tvProjectname'", TextView.class);
    target.layoutProjectInfo = Utils.findRequiredViewAsType(source, R.id.layout_project_info, "field 'layoutProjectInfo'", LinearLayout.class);
    target.tvProjectinstaller = Utils.findRequiredViewAsType(source, R.id.tv_projectinstaller, "field 'tvProjectinstaller'", TextView.class);
    target.tvDevicecount = Utils.findRequiredViewAsType(source, R.id.tv_devicecount, "field 'tvDevicecount'", TextView.class);
    target.mbtnprojecttransfer = Utils.findRequiredViewAsType(source, R.id.btn_projecttransfer, "field 'mbtnprojecttransfer'", Button.class);
  }

  @Override
  public void unbind() {
    UserInfoDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity no longer holds its views after unbinding.
    target.tvUseremail = null;
    target.tvUsercloudiD = null;
    target.tvUserlevel = null;
    target.tvProjectcode = null;
    target.tvProjectname = null;
    target.layoutProjectInfo = null;
    target.tvProjectinstaller = null;
    target.tvDevicecount = null;
    target.mbtnprojecttransfer = null;
  }
}
