/*
 * Links VipCouponDetailsActivity's view fields to the views in its layout and sends clicks to
 * onViewClicked, then undoes both in unbind. The constructor finds each view by id under the
 * source view, casts it to the field's type and stores it on the activity. Five clickable views
 * are also kept in fields of this class so that unbind can detach their listeners. unbind may run
 * only once; afterwards every bound field on the activity is null.
 */
package com.ixvorio.byhm.ui.vip.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.widget.UnderlineTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VipCouponDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null in unbind, which is how a second unbind is detected.
   */
  private VipCouponDetailsActivity target;

  /**
   * Each of these five fields keeps one clickable view so unbind can remove its listener; the
   * constructor sets them in the order it looks the views up.
   */
  private View view2131296567;

  private View view2131297432;

  private View view2131297296;

  private View view2131297505;

  private View view2131297511;

  @UiThread
  public VipCouponDetailsActivity_ViewBinding(VipCouponDetailsActivity target) {
    // Searches under the window's decor view, so the activity's layout must already be set, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCouponDetailsActivity_ViewBinding(final VipCouponDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.heat_backe, "field 'heatBacke' and method 'onViewClicked'");
    target.heatBacke = Utils.castView(view, R.id.heat_backe, "field 'heatBacke'", ImageView.class);
    view2131296567 = view;
    // Each click goes through a debouncing wrapper that drops rapid repeat clicks, then reaches
    // onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handler are found and cast in one call and are not kept here, because
    // they have no listener to remove.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGotoSearch = Utils.findRequiredViewAsType(source, R.id.tv_goto_search, "field 'tvGotoSearch'", TextView.class);
    target.tvMoneyConsumptionCoupons = Utils.findRequiredViewAsType(source, R.id.tv_money_consumption_coupons, "field 'tvMoneyConsumptionCoupons'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_use_the, "field 'tvToUseThe' and method 'onViewClicked'");
    target.tvToUseThe = Utils.castView(view, R.id.tv_to_use_the, "field 'tvToUseThe'", TextView.class);
    view2131297432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvAccumulativeTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_accumulative_total_money, "field 'tvAccumulativeTotalMoney'", TextView.class);
    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
    target.tvHaveBeenUsedMoney = Utils.findRequiredViewAsType(source, R.id.tv_have_been_used_money, "field 'tvHaveBeenUsedMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_give_red_envelopes, "field 'tvGiveRedEnvelopes' and method 'onViewClicked'");
    target.tvGiveRedEnvelopes = Utils.castView(view, R.id.tv_give_red_envelopes, "field 'tvGiveRedEnvelopes'", TextView.class);
    view2131297296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.utv_get_acquisition, "field 'utvGetAcquisition' and method 'onViewClicked'");
    target.utvGetAcquisition = Utils.castView(view, R.id.utv_get_acquisition, "field 'utvGetAcquisition'", UnderlineTextView.class);
    view2131297505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.utv_send_out, "field 'utvSendOut' and method 'onViewClicked'");
    target.utvSendOut = Utils.castView(view, R.id.utv_send_out, "field 'utvSendOut'", UnderlineTextView.class);
    view2131297511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlvAVoucherRecord = Utils.findRequiredViewAsType(source, R.id.rlv_a_voucher_record, "field 'rlvAVoucherRecord'", RecyclerView.class);
    target.srflAVoucherRecord = Utils.findRequiredViewAsType(source, R.id.srfl_a_voucher_record, "field 'srflAVoucherRecord'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCouponDetailsActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, which is why setSmartRefreshLayout
    // checks its layout before using it.
    target.heatBacke = null;
    target.tvTitle = null;
    target.tvGotoSearch = null;
    target.tvMoneyConsumptionCoupons = null;
    target.tvToUseThe = null;
    target.tvAccumulativeTotalMoney = null;
    target.tvFrequency = null;
    target.tvHaveBeenUsedMoney = null;
    target.tvGiveRedEnvelopes = null;
    target.utvGetAcquisition = null;
    target.utvSendOut = null;
    target.rlvAVoucherRecord = null;
    target.srflAVoucherRecord = null;

    // Removing the listeners ends each view's reference to the activity through its click handler.
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131297432.setOnClickListener(null);
    view2131297432 = null;
    view2131297296.setOnClickListener(null);
    view2131297296 = null;
    view2131297505.setOnClickListener(null);
    view2131297505 = null;
    view2131297511.setOnClickListener(null);
    view2131297511 = null;
  }
}
