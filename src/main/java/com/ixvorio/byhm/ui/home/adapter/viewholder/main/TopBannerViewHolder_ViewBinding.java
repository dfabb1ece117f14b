/*
 * Wires TopBannerViewHolder's mBanner field to the home_banner view in the constructor, and fails
 * if that view is missing or not a Banner. unbind clears the field and the target, and a second
 * unbind throws IllegalStateException.
 */
package com.ixvorio.byhm.ui.home.adapter.viewholder.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;
import com.youth.banner.Banner;

public class TopBannerViewHolder_ViewBinding implements Unbinder {
  private TopBannerViewHolder target;

  @UiThread
  public TopBannerViewHolder_ViewBinding(TopBannerViewHolder target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopBannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
  }
}
