/*
 * Fills HomeNearShopViewHolder's twelve bound fields from views under a source view and nulls all
 * of them on unbind. Each lookup fails when the id is missing, and the typed lookups also fail
 * when the view has another type.
 */
package com.ixvorio.byhm.ui.home.adapter.viewholder.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;

public class HomeNearShopViewHolder_ViewBinding implements Unbinder {
  private HomeNearShopViewHolder target;

  @UiThread
  public HomeNearShopViewHolder_ViewBinding(HomeNearShopViewHolder target, View source) {
    this.target = target;

    // The field is a plain View, so this lookup has no type check. The holder's one-argument
    // constructor also assigns view, so whichever write runs later decides its value.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.homeNearShopImg = Utils.findRequiredViewAsType(source, R.id.home_near_shop_img, "field 'homeNearShopImg'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.imgTuijian = Utils.findRequiredViewAsType(source, R.id.img_tuijian, "field 'imgTuijian'", ImageView.class);
    target.shopType = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'shopType'", TextView.class);
    target.shopDistance = Utils.findRequiredViewAsType(source, R.id.shop_distance, "field 'shopDistance'", TextView.class);
    target.shopAddress = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'shopAddress'", TextView.class);
    target.shopHui = Utils.findRequiredViewAsType(source, R.id.shop_hui, "field 'shopHui'", TextView.class);
    target.shopHuiLl = Utils.findRequiredViewAsType(source, R.id.shop_hui_ll, "field 'shopHuiLl'", LinearLayout.class);
    target.shopQuanImg = Utils.findRequiredViewAsType(source, R.id.shop_quan_img, "field 'shopQuanImg'", ImageView.class);
    target.shopQuan = Utils.findRequiredViewAsType(source, R.id.shop_quan, "field 'shopQuan'", TextView.class);
    target.shopCount = Utils.findRequiredViewAsType(source, R.id.shop_count, "field 'shopCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNearShopViewHolder target = this.target;
    // Unbinding twice throws, because the first call cleared target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.homeNearShopImg = null;
    target.shopName = null;
    target.imgTuijian = null;
    target.shopType = null;
    target.shopDistance = null;
    target.shopAddress = null;
    target.shopHui = null;
    target.shopHuiLl = null;
    target.shopQuanImg = null;
    target.shopQuan = null;
    target.shopCount = null;
  }
}
