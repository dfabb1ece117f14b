/*
 * Connects ShopVoucherActivity's annotated fields to views found under a root view and wires five
 * clickable views to the activity's onClick. Each click goes through a debouncing listener. The
 * clickable views are kept in fields so unbind can detach their listeners and null the activity's
 * view fields.
 */
package com.ixvorio.byhm.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.widget.ShopVoucherItem;

public class ShopVoucherActivity_ViewBinding implements Unbinder {
  private ShopVoucherActivity target;

  /**
   * These five fields keep the views that got click listeners, so unbind can remove the listeners.
   */
  private View view2131297218;

  private View view2131296567;

  private View view2131296303;

  private View view2131297528;

  private View view2131296448;

  @UiThread
  public ShopVoucherActivity_ViewBinding(ShopVoucherActivity target) {
    // Uses the window's decor view as the root, so every bound id must be somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopVoucherActivity_ViewBinding(final ShopVoucherActivity target, View source) {
    this.target = target;

    View view;
    target.tv_basetitle_title = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tv_basetitle_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_basetitle_ok, "field 'tv_basetitle_ok' and method 'onClick'");
    target.tv_basetitle_ok = Utils.castView(view, R.id.tv_basetitle_ok, "field 'tv_basetitle_ok'", TextView.class);
    view2131297218 = view;
    // A DebouncingOnClickListener ignores further clicks that arrive before the current click has
    // been fully handled, which prevents double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_basetitle = Utils.findRequiredViewAsType(source, R.id.ll_basetitle, "field 'll_basetitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.heat_backe, "field 'heat_backe' and method 'onClick'");
    target.heat_backe = Utils.castView(view, R.id.heat_backe, "field 'heat_backe'", ImageView.class);
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shop_voucher_2 = Utils.findRequiredViewAsType(source, R.id.shop_voucher_2, "field 'shop_voucher_2'", ShopVoucherItem.class);
    target.shop_voucher_3 = Utils.findRequiredViewAsType(source, R.id.shop_voucher_3, "field 'shop_voucher_3'", ShopVoucherItem.class);
    target.shop_voucher_4 = Utils.findRequiredViewAsType(source, R.id.shop_voucher_4, "field 'shop_voucher_4'", ShopVoucherItem.class);
    target.shop_voucher_5 = Utils.findRequiredViewAsType(source, R.id.shop_voucher_5, "field 'shop_voucher_5'", ShopVoucherItem.class);
    target.shop_voucher_6 = Utils.findRequiredViewAsType(source, R.id.shop_voucher_6, "field 'shop_voucher_6'", ShopVoucherItem.class);
    view = Utils.findRequiredView(source, R.id.add_ll, "field 'add_ll' and method 'onClick'");
    target.add_ll = Utils.castView(view, R.id.add_ll, "field 'add_ll'", LinearLayout.class);
    view2131296303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voucher_modify, "field 'voucher_modify' and method 'onClick'");
    target.voucher_modify = Utils.castView(view, R.id.voucher_modify, "field 'voucher_modify'", Button.class);
    view2131297528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.voucher_coupon_ll = Utils.findRequiredViewAsType(source, R.id.voucher_coupon_ll, "field 'voucher_coupon_ll'", LinearLayout.class);
    // coupon_type is bound only for its click, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.coupon_type, "method 'onClick'");
    view2131296448 = view;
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
    ShopVoucherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_basetitle_title = null;
    target.tv_basetitle_ok = null;
    target.ll_basetitle = null;
    target.heat_backe = null;
    target.shop_voucher_2 = null;
    target.shop_voucher_3 = null;
    target.shop_voucher_4 = null;
    target.shop_voucher_5 = null;
    target.shop_voucher_6 = null;
    target.add_ll = null;
    target.voucher_modify = null;
    target.voucher_coupon_ll = null;

    view2131297218.setOnClickListener(null);
    view2131297218 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
    view2131297528.setOnClickListener(null);
    view2131297528 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
  }
}
