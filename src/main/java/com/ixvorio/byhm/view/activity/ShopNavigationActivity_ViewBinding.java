/*
 * Binds the shop navigation screen's views into the fields of a ShopNavigationActivity through
 * ButterKnife and sends clicks on four of those views to the activity's onClick. The one-argument
 * constructor searches the window's decor view, and the two-argument constructor searches any
 * given root. Each lookup uses the required-view helpers, which throw if the id is missing or has
 * the wrong type. unbind is meant to run once, after binding. It nulls the activity's fields and
 * detaches every listener, and a second call throws.
 */
package com.ixvorio.byhm.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.ixvorio.byhm.R;

public class ShopNavigationActivity_ViewBinding implements Unbinder {
  private ShopNavigationActivity target;

  /**
   * Each click view is kept here only so that unbind can remove its listener later.
   */
  private View shopNvgCardView;

  private View shopNvgWakView;

  private View nvgBaiduView;

  private View shopNvgBackView;

  @UiThread
  public ShopNavigationActivity_ViewBinding(ShopNavigationActivity target) {
    // The decor view holds the layout only after the activity has set its content view, so this
    // constructor must run after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopNavigationActivity_ViewBinding(ShopNavigationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.shop_nvg_card, "field 'shop_nvg_card' and method 'onClick'");
    target.shop_nvg_card = Utils.castView(view, R.id.shop_nvg_card, "field 'shop_nvg_card'", RelativeLayout.class);
    shopNvgCardView = view;
    // The debouncing listener drops a click that follows another too quickly, so rapid taps reach
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shop_nvg_card_time = Utils.findRequiredViewAsType(source, R.id.shop_nvg_card_time, "field 'shop_nvg_card_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_nvg_wak, "field 'shop_nvg_wak' and method 'onClick'");
    target.shop_nvg_wak = Utils.castView(view, R.id.shop_nvg_wak, "field 'shop_nvg_wak'", RelativeLayout.class);
    shopNvgWakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shop_nvg_wak_time = Utils.findRequiredViewAsType(source, R.id.shop_nvg_wak_time, "field 'shop_nvg_wak_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nvg_baidu, "field 'nvg_baidu' and method 'onClick'");
    target.nvg_baidu = Utils.castView(view, R.id.nvg_baidu, "field 'nvg_baidu'", TextView.class);
    nvgBaiduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.shop_map, "field 'mapView'", MapView.class);
    // The back button has no field on the activity, so only its click listener is bound and only
    // this binding keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.shop_nvg_back, "method 'onClick'");
    shopNvgBackView = view;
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
    ShopNavigationActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop_nvg_card = null;
    target.shop_nvg_card_time = null;
    target.shop_nvg_wak = null;
    target.shop_nvg_wak_time = null;
    target.nvg_baidu = null;
    target.mapView = null;

    shopNvgCardView.setOnClickListener(null);
    shopNvgCardView = null;
    shopNvgWakView.setOnClickListener(null);
    shopNvgWakView = null;
    nvgBaiduView.setOnClickListener(null);
    nvgBaiduView = null;
    shopNvgBackView.setOnClickListener(null);
    shopNvgBackView = null;
  }
}
