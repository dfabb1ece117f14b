/*
 * Binds the seven navigation tab fields of NavigationHomeFragment to their layout views, and
 * clears them on unbind. The constructor looks up each id in the source view with
 * findRequiredViewAsType, which fails when a view is missing or is not a
 * NavigationBaseFrameLayout. unbind drops the target reference and nulls every bound field.
 */
package com.ixvorio.byhm.view.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;

public class NavigationHomeFragment_ViewBinding implements Unbinder {
  private NavigationHomeFragment target;

  @UiThread
  public NavigationHomeFragment_ViewBinding(NavigationHomeFragment target, View source) {
    this.target = target;

    target.ngHome = Utils.findRequiredViewAsType(source, R.id.ng_home, "field 'ngHome'", NavigationBaseFrameLayout.class);
    target.ng_query = Utils.findRequiredViewAsType(source, R.id.ng_query, "field 'ng_query'", NavigationBaseFrameLayout.class);
    target.ngVip = Utils.findRequiredViewAsType(source, R.id.ng_vip, "field 'ngVip'", NavigationBaseFrameLayout.class);
    target.ngBusiness = Utils.findRequiredViewAsType(source, R.id.ng_business, "field 'ngBusiness'", NavigationBaseFrameLayout.class);
    target.ngMy = Utils.findRequiredViewAsType(source, R.id.ng_my, "field 'ngMy'", NavigationBaseFrameLayout.class);
    target.ngUpgrade = Utils.findRequiredViewAsType(source, R.id.ng_upgrade, "field 'ngUpgrade'", NavigationBaseFrameLayout.class);
    target.ngOperationCenter = Utils.findRequiredViewAsType(source, R.id.ng_operation_center, "field 'ngOperationCenter'", NavigationBaseFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationHomeFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the destroyed view hierarchy.
    target.ngHome = null;
    target.ng_query = null;
    target.ngVip = null;
    target.ngBusiness = null;
    target.ngMy = null;
    target.ngUpgrade = null;
    target.ngOperationCenter = null;
  }
}
