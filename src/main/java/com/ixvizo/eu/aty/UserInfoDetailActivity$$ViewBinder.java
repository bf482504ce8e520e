/*
 * Assigns the views behind UserInfoDetailActivity's eight bound fields and clears them again. bind
 * looks up each id in source with findRequiredView, which takes a field description for its error
 * message, and castView then stores the view in the matching target field. unbind sets the same
 * eight fields back to null so the activity no longer refers to the views.
 */
package com.ixvizo.eu.aty;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvizo.eu.R;

public class UserInfoDetailActivity$$ViewBinder<T extends UserInfoDetailActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes a lookup followed by a cast, in the order the fields are declared in the
   * activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_Useremail, "field 'tvUseremail'");
    target.tvUseremail = finder.castView(view, R.id.tv_Useremail, "field 'tvUseremail'");
    view = finder.findRequiredView(source, R.id.tv_usercloudiD, "field 'tvUsercloudiD'");
    target.tvUsercloudiD = finder.castView(view, R.id.tv_usercloudiD, "field 'tvUsercloudiD'");
    view = finder.findRequiredView(source, R.id.tv_userlevel, "field 'tvUserlevel'");
    target.tvUserlevel = finder.castView(view, R.id.tv_userlevel, "field 'tvUserlevel'");
    view = finder.findRequiredView(source, R.id.tv_projectcode, "field 'tvProjectcode'");
    target.tvProjectcode = finder.castView(view, R.id.tv_projectcode, "field 'tvProjectcode'");
    view = finder.findRequiredView(source, R.id.tv_projectname, "field 'tvProjectname'");
    target.tvProjectname = finder.castView(view, R.id.tv_projectname, "field 'tvProjectname'");
    view = finder.findRequiredView(source, R.id.tv_projectinstaller, "field 'tvProjectinstaller'");
    target.tvProjectinstaller = finder.castView(view, R.id.tv_projectinstaller, "field 'tvProjectinstaller'");
    view = finder.findRequiredView(source, R.id.tv_devicecount, "field 'tvDevicecount'");
    target.tvDevicecount = finder.castView(view, R.id.tv_devicecount, "field 'tvDevicecount'");
    view = finder.findRequiredView(source, R.id.btn_projecttransfer, "field 'mbtnprojecttransfer'");
    target.mbtnprojecttransfer = finder.castView(view, R.id.btn_projecttransfer, "field 'mbtnprojecttransfer'");
  }

  /**
   * Must null every field that bind assigns; a field added to one method needs adding to the
   * other.
   */
  @Override public void unbind(T target) {
    target.tvUseremail = null;
    target.tvUsercloudiD = null;
    target.tvUserlevel = null;
    target.tvProjectcode = null;
    target.tvProjectname = null;
    target.tvProjectinstaller = null;
    target.tvDevicecount = null;
    target.mbtnprojecttransfer = null;
  }
}
