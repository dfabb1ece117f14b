/*
 * Butter Knife binding for ChangeBussinessVoucherActivity. The constructor finds every annotated
 * view inside the source view, assigns each one to the activity's field, and connects six
 * clickable views to the activity's onViewClicked. unbind reverses this by clearing the fields and
 * the listeners it set, and it may run only once per binding.
 */
package com.ixvorio.byhm.view.activity.youhui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;

/**
 * Keeps the target and the six clickable views so that unbind can detach exactly the listeners
 * this binding added.
 */
public class ChangeBussinessVoucherActivity_ViewBinding implements Unbinder {
  private ChangeBussinessVoucherActivity target;

  private View rlReturnBackView;

  private View imgVoucher1View;

  private View imgVoucher2View;

  private View llEndTimeView;

  private View llStartTimeView;

  private View tvConfirmAddView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this constructor runs.
   */
  @UiThread
  public ChangeBussinessVoucherActivity_ViewBinding(ChangeBussinessVoucherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws an exception naming the quoted field when the id is missing or
   * has the wrong type, so a layout without any of these ids stops the screen from being created
   * instead of leaving a field null.
   */
  @UiThread
  public ChangeBussinessVoucherActivity_ViewBinding(final ChangeBussinessVoucherActivity target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_return_back, "field 'rl_return_back' and method 'onViewClicked'");
    target.rl_return_back = Utils.castView(view, R.id.rl_return_back, "field 'rl_return_back'", RelativeLayout.class);
    rlReturnBackView = view;
    // Every click goes through a DebouncingOnClickListener to the single onViewClicked handler,
    // which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_voucher1 = Utils.findRequiredViewAsType(source, R.id.tv_voucher1, "field 'tv_voucher1'", TextView.class);
    target.tv_voucher2 = Utils.findRequiredViewAsType(source, R.id.tv_voucher2, "field 'tv_voucher2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_voucher1, "field 'img_voucher1' and method 'onViewClicked'");
    target.img_voucher1 = Utils.castView(view, R.id.img_voucher1, "field 'img_voucher1'", ImageView.class);
    imgVoucher1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_voucher2, "field 'img_voucher2' and method 'onViewClicked'");
    target.img_voucher2 = Utils.castView(view, R.id.img_voucher2, "field 'img_voucher2'", ImageView.class);
    imgVoucher2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ed_voucher2 = Utils.findRequiredViewAsType(source, R.id.ed_voucher2, "field 'ed_voucher2'", EditText.class);
    target.ed_voucher1 = Utils.findRequiredViewAsType(source, R.id.ed_voucher1, "field 'ed_voucher1'", EditText.class);
    target.ed_remarks = Utils.findRequiredViewAsType(source, R.id.ed_remarks, "field 'ed_remarks'", EditText.class);
    target.rl_voucher2 = Utils.findRequiredViewAsType(source, R.id.rl_voucher2, "field 'rl_voucher2'", RelativeLayout.class);
    target.rl_voucher1 = Utils.findRequiredViewAsType(source, R.id.rl_voucher1, "field 'rl_voucher1'", RelativeLayout.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'll_end_time' and method 'onViewClicked'");
    target.ll_end_time = Utils.castView(view, R.id.ll_end_time, "field 'll_end_time'", LinearLayout.class);
    llEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'll_start_time' and method 'onViewClicked'");
    target.ll_start_time = Utils.castView(view, R.id.ll_start_time, "field 'll_start_time'", LinearLayout.class);
    llStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_add, "field 'tv_confirm_add' and method 'onViewClicked'");
    target.tv_confirm_add = Utils.castView(view, R.id.tv_confirm_add, "field 'tv_confirm_add'", TextView.class);
    tvConfirmAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The custom-offer views are bound last but are required like all the others, so every layout
    // used with this activity must contain them, even for types that keep them hidden.
    target.edCustomOffersTitle = Utils.findRequiredViewAsType(source, R.id.ed_custom_offers_title, "field 'edCustomOffersTitle'", EditText.class);
    target.tvCustomOffersLanmu = Utils.findRequiredViewAsType(source, R.id.tv_custom_offers_lanmu, "field 'tvCustomOffersLanmu'", TextView.class);
    target.edCustomOffersContext = Utils.findRequiredViewAsType(source, R.id.ed_custom_offers_context, "field 'edCustomOffersContext'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeBussinessVoucherActivity target = this.target;
    // A second call throws here because target is already null; target is cleared before the
    // fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rl_return_back = null;
    target.tv_voucher1 = null;
    target.tv_voucher2 = null;
    target.img_voucher1 = null;
    target.img_voucher2 = null;
    target.ed_voucher2 = null;
    target.ed_voucher1 = null;
    target.ed_remarks = null;
    target.rl_voucher2 = null;
    target.rl_voucher1 = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.ll_end_time = null;
    target.ll_start_time = null;
    target.tv_confirm_add = null;
    target.edCustomOffersTitle = null;
    target.tvCustomOffersLanmu = null;
    target.edCustomOffersContext = null;

    // Listeners are detached through the saved views, not through the activity fields, which were
    // set to null just above.
    rlReturnBackView.setOnClickListener(null);
    rlReturnBackView = null;
    imgVoucher1View.setOnClickListener(null);
    imgVoucher1View = null;
    imgVoucher2View.setOnClickListener(null);
    imgVoucher2View = null;
    llEndTimeView.setOnClickListener(null);
    llEndTimeView = null;
    llStartTimeView.setOnClickListener(null);
    llStartTimeView = null;
    tvConfirmAddView.setOnClickListener(null);
    tvConfirmAddView = null;
  }
}
