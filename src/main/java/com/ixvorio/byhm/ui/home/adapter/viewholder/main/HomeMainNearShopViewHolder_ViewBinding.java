/*
 * Fills HomeMainNearShopViewHolder's three bound fields from views under a source view, by id and
 * expected type, and clears them on unbind. The constructor fails when a view is missing or has a
 * different type.
 */
package com.ixvorio.byhm.ui.home.adapter.viewholder.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;

public class HomeMainNearShopViewHolder_ViewBinding implements Unbinder {
  private HomeMainNearShopViewHolder target;

  @UiThread
  public HomeMainNearShopViewHolder_ViewBinding(HomeMainNearShopViewHolder target, View source) {
    this.target = target;

    target.nearShop = Utils.findRequiredViewAsType(source, R.id.near_shop, "field 'nearShop'", ImageView.class);
    target.nearShopDefult = Utils.findRequiredViewAsType(source, R.id.near_shop_defult, "field 'nearShopDefult'", ImageView.class);
    target.homeRecyclerview = Utils.findRequiredViewAsType(source, R.id.home_recyclerview_shop, "field 'homeRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMainNearShopViewHolder target = this.target;
    // Calling unbind twice throws, since the first call cleared target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nearShop = null;
    target.nearShopDefult = null;
    target.homeRecyclerview = null;
  }
}
