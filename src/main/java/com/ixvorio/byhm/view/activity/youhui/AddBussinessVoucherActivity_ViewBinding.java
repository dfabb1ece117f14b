/*
 * Connects AddBussinessVoucherActivity's layout to its view fields with the ButterKnife helpers
 * and sends clicks on six of those views to the activity's onViewClicked. The constructor looks up
 * every view under a root view, casts each one to its field's type, and stores it on the activity.
 * The six clickable views are also kept in this object's own fields. That lets unbind detach their
 * listeners after the activity's fields have been nulled. unbind can run only once per binding,
 * because it clears target and a second call finds it null.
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

public class AddBussinessVoucherActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value means the bindings are cleared, which is how a
   * repeated unbind call is detected.
   */
  private AddBussinessVoucherActivity target;

  /**
   * These six fields keep references to the clickable views, separate from the activity's fields,
   * so that unbind can still reach them to remove their listeners.
   */
  private View viewRlReturnBack;

  private View viewImgVoucher1;

  private View viewImgVoucher2;

  private View viewLlEndTime;

  private View viewLlStartTime;

  private View viewTvConfirmAdd;

  @UiThread
  public AddBussinessVoucherActivity_ViewBinding(AddBussinessVoucherActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout.
    // The layout must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBussinessVoucherActivity_ViewBinding(final AddBussinessVoucherActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is not found under source or if the view is not of
    // the given class. The quoted text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // For each clickable view, the view is found once, cast into the activity field, kept in a
    // binding field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.rl_return_back, "field 'rl_return_back' and method 'onViewClicked'");
    target.rl_return_back = Utils.castView(view, R.id.rl_return_back, "field 'rl_return_back'", RelativeLayout.class);
    viewRlReturnBack = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until its re-enable
    // runs after the current click. A quick double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked, so the activity has to tell the views
        // apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    target.tv_voucher1 = Utils.findRequiredViewAsType(source, R.id.tv_voucher1, "field 'tv_voucher1'", TextView.class);
    target.tv_voucher2 = Utils.findRequiredViewAsType(source, R.id.tv_voucher2, "field 'tv_voucher2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_voucher1, "field 'img_voucher1' and method 'onViewClicked'");
    target.img_voucher1 = Utils.castView(view, R.id.img_voucher1, "field 'img_voucher1'", ImageView.class);
    viewImgVoucher1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_voucher2, "field 'img_voucher2' and method 'onViewClicked'");
    target.img_voucher2 = Utils.castView(view, R.id.img_voucher2, "field 'img_voucher2'", ImageView.class);
    viewImgVoucher2 = view;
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
    viewLlEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'll_start_time' and method 'onViewClicked'");
    target.ll_start_time = Utils.castView(view, R.id.ll_start_time, "field 'll_start_time'", LinearLayout.class);
    viewLlStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_add, "field 'tv_confirm_add' and method 'onViewClicked'");
    target.tv_confirm_add = Utils.castView(view, R.id.tv_confirm_add, "field 'tv_confirm_add'", TextView.class);
    viewTvConfirmAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last three fields use camelCase names, but they are bound the same way, through
    // findRequiredViewAsType.
    target.edCustomOffersTitle = Utils.findRequiredViewAsType(source, R.id.ed_custom_offers_title, "field 'edCustomOffersTitle'", EditText.class);
    target.tvCustomOffersLanmu = Utils.findRequiredViewAsType(source, R.id.tv_custom_offers_lanmu, "field 'tvCustomOffersLanmu'", TextView.class);
    target.edCustomOffersContext = Utils.findRequiredViewAsType(source, R.id.ed_custom_offers_context, "field 'edCustomOffersContext'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local so the activity's fields can still be cleared after this.target
    // is set to null.
    AddBussinessVoucherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the activity stop holding on to views from a layout that
    // is being torn down.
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

    // Each listener is removed before its reference is dropped, so these views can no longer call
    // into the activity.
    viewRlReturnBack.setOnClickListener(null);
    viewRlReturnBack = null;
    viewImgVoucher1.setOnClickListener(null);
    viewImgVoucher1 = null;
    viewImgVoucher2.setOnClickListener(null);
    viewImgVoucher2 = null;
    viewLlEndTime.setOnClickListener(null);
    viewLlEndTime = null;
    viewLlStartTime.setOnClickListener(null);
    viewLlStartTime = null;
    viewTvConfirmAdd.setOnClickListener(null);
    viewTvConfirmAdd = null;
  }
}
