/*
 * Connects ForgetPasswOneActivity's annotated fields to the views in its layout and sends clicks
 * on tv_next to target.onClick; unbind undoes all of this.
 */
package com.ixvorio.byhm.view.activity.forgetpassw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.widget.LoginConmomLayout;

public class ForgetPasswOneActivity_ViewBinding implements Unbinder {
  private ForgetPasswOneActivity target;

  private View tvNextView;

  @UiThread
  public ForgetPasswOneActivity_ViewBinding(ForgetPasswOneActivity target) {
    // With no root view given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswOneActivity_ViewBinding(final ForgetPasswOneActivity target, View source) {
    this.target = target;

    View view;
    target.forgetpassw_account = Utils.findRequiredViewAsType(source, R.id.forgetpassw_account, "field 'forgetpassw_account'", LoginConmomLayout.class);
    target.forgetpassw_code = Utils.findRequiredViewAsType(source, R.id.forgetpassw_code, "field 'forgetpassw_code'", LoginConmomLayout.class);
    // tv_next is looked up once as a plain View, so it can be cast into the field and also kept in
    // tvNextView for clearing its listener in unbind.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after the one before, so a
    // double tap on next does not start step two twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswOneActivity target = this.target;
    // A second unbind fails here, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgetpassw_account = null;
    target.forgetpassw_code = null;
    target.tv_next = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
