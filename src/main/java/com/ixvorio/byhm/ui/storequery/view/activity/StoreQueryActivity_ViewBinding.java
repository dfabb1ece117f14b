/*
 * Binds and releases the activity's container field in ButterKnife's binder form. The constructor
 * finds the required FrameLayout by id inside the given root, and unbind clears the field. The
 * single-argument constructor uses the window's decor view as that root.
 */
package com.ixvorio.byhm.ui.storequery.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;

public class StoreQueryActivity_ViewBinding implements Unbinder {
  private StoreQueryActivity target;

  @UiThread
  public StoreQueryActivity_ViewBinding(StoreQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreQueryActivity_ViewBinding(StoreQueryActivity target, View source) {
    this.target = target;

    target.flStoreQoeryActivtiy = Utils.findRequiredViewAsType(source, R.id.fl_store_qoery_activtiy, "field 'flStoreQoeryActivtiy'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreQueryActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flStoreQoeryActivtiy = null;
  }
}
