/*
 * Binds HomeFragment2's views from the given root view to its fields and sends taps on seven of
 * them to its single onViewClicked handler, which tells them apart by the tapped view's id. Every
 * lookup happens in the constructor. unbind clears the fields, removes each listener and drops the
 * kept views, and may be called only once per binding. There is no constructor without a source,
 * so the caller must pass a view whose tree holds every id below.
 */
package com.ixvorio.byhm.ui.home.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment2_ViewBinding implements Unbinder {
  /**
   * Set for the binding's lifetime; unbind checks it for null to reject a second call.
   */
  private HomeFragment2 target;

  /**
   * Each of these holds one view that received a click listener, so unbind can detach it after the
   * fragment's own fields have been cleared.
   */
  private View imgBackSeqView;
  private View headProvinceView;
  private View homeSearchView;
  private View llScanningView;
  private View headMessgView;
  private View imgbtGoToSetNetworkView;
  private View orderPaymentView;

  @UiThread
  public HomeFragment2_ViewBinding(final HomeFragment2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back_seq, "field 'imgBackSeq' and method 'onViewClicked'");
    target.imgBackSeq = Utils.castView(view, R.id.img_back_seq, "field 'imgBackSeq'", ImageView.class);
    imgBackSeqView = view;
    // Each listener debounces and passes the tapped view itself to onViewClicked, so the handler's
    // check of view ids is the only place that tells the seven sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // heatBacke is bound only as a field with no listener, so taps on it do not reach
    // onViewClicked through this class.
    target.heatBacke = Utils.findRequiredViewAsType(source, R.id.heat_backe, "field 'heatBacke'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.head_province, "field 'headProvince' and method 'onViewClicked'");
    target.headProvince = Utils.castView(view, R.id.head_province, "field 'headProvince'", TextView.class);
    headProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_search, "field 'homeSearch' and method 'onViewClicked'");
    target.homeSearch = Utils.castView(view, R.id.home_search, "field 'homeSearch'", EditText.class);
    homeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scanning, "field 'llScanning' and method 'onViewClicked'");
    target.llScanning = Utils.castView(view, R.id.ll_scanning, "field 'llScanning'", LinearLayout.class);
    llScanningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_messg, "field 'headMessg' and method 'onViewClicked'");
    target.headMessg = Utils.castView(view, R.id.head_messg, "field 'headMessg'", ImageView.class);
    headMessgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbt_go_to_set_network, "field 'imgbtGoToSetNetwork' and method 'onViewClicked'");
    target.imgbtGoToSetNetwork = Utils.castView(view, R.id.imgbt_go_to_set_network, "field 'imgbtGoToSetNetwork'", ImageButton.class);
    imgbtGoToSetNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // linNotNetwork is field-only as well. Routing its taps would need the findRequiredView,
    // castView and listener pattern used above, plus a kept view for unbind.
    target.linNotNetwork = Utils.findRequiredViewAsType(source, R.id.lin_not_network, "field 'linNotNetwork'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.order_payment, "field 'orderPayment' and method 'onViewClicked'");
    target.orderPayment = Utils.castView(view, R.id.order_payment, "field 'orderPayment'", ImageButton.class);
    orderPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // orderTipLl, homeRecyclerview and homeSmartRefresh are also bound without listeners.
    target.orderTipLl = Utils.findRequiredViewAsType(source, R.id.order_tip_ll, "field 'orderTipLl'", LinearLayout.class);
    target.homeRecyclerview = Utils.findRequiredViewAsType(source, R.id.home_recyclerview, "field 'homeRecyclerview'", RecyclerView.class);
    target.homeSmartRefresh = Utils.findRequiredViewAsType(source, R.id.home_smartRefresh, "field 'homeSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment2 target = this.target;
    // Copying to a local and nulling the field before any other work makes a repeated unbind throw
    // rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets those views be collected while the fragment object
    // lives on. Code that uses these fields after unbind will see null.
    target.imgBackSeq = null;
    target.heatBacke = null;
    target.headProvince = null;
    target.homeSearch = null;
    target.llScanning = null;
    target.headMessg = null;
    target.imgbtGoToSetNetwork = null;
    target.linNotNetwork = null;
    target.orderPayment = null;
    target.orderTipLl = null;
    target.homeRecyclerview = null;
    target.homeSmartRefresh = null;

    // Listeners are detached because each one captures the fragment. A view that stayed reachable
    // elsewhere would otherwise keep the fragment reachable too.
    imgBackSeqView.setOnClickListener(null);
    imgBackSeqView = null;
    headProvinceView.setOnClickListener(null);
    headProvinceView = null;
    homeSearchView.setOnClickListener(null);
    homeSearchView = null;
    llScanningView.setOnClickListener(null);
    llScanningView = null;
    headMessgView.setOnClickListener(null);
    headMessgView = null;
    imgbtGoToSetNetworkView.setOnClickListener(null);
    imgbtGoToSetNetworkView = null;
    orderPaymentView.setOnClickListener(null);
    orderPaymentView = null;
  }
}
