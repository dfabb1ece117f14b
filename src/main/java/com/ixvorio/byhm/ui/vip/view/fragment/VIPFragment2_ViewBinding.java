/*
 * Connects VIPFragment2's bound fields and its onViewClicked handler to the views of an inflated
 * layout, and later undoes the connection. The constructor looks up each id in source and stores
 * the view in the fragment's field. For the six ids listed in @OnClick, it also installs a
 * listener that forwards clicks to onViewClicked, and keeps those views so unbind can detach the
 * listeners. unbind may run only once; afterwards the fragment's view fields are null.
 */
package com.ixvorio.byhm.ui.vip.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;

public class VIPFragment2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses its null value as the already-cleared
   * signal.
   */
  private VIPFragment2 target;

  /**
   * Kept only so unbind can remove the listeners that the constructor installed on these six
   * views.
   */
  private View tvXukaView;
  private View tvGotoSearchView;
  private View tvParticularsView;
  private View linGoPayView;
  private View tvGenerateAccountingQrCodeView;
  private View tvInstantAccountSetupView;

  /**
   * Must run on the UI thread after the layout has been inflated into source, since every lookup
   * is required.
   */
  @UiThread
  public VIPFragment2_ViewBinding(final VIPFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so a layout change fails here instead of causing a null later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // For clickable views the lookup and the cast are separate steps, so the same View can be both
    // stored and given a listener; the description names the field and the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_xuka, "field 'tvXuka' and method 'onViewClicked'");
    target.tvXuka = Utils.castView(view, R.id.tv_xuka, "field 'tvXuka'", TextView.class);
    tvXukaView = view;
    // The debouncing listener drops further clicks until the main thread has processed the
    // previous one, so a fast double tap does not start an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_search, "field 'tvGotoSearch' and method 'onViewClicked'");
    target.tvGotoSearch = Utils.castView(view, R.id.tv_goto_search, "field 'tvGotoSearch'", TextView.class);
    tvGotoSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSuerNicheng = Utils.findRequiredViewAsType(source, R.id.tv_suer_nicheng, "field 'tvSuerNicheng'", TextView.class);
    target.tvCardData = Utils.findRequiredViewAsType(source, R.id.tv_card_data, "field 'tvCardData'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    target.tvMoneyConsumptionCoupons = Utils.findRequiredViewAsType(source, R.id.tv_money_consumption_coupons, "field 'tvMoneyConsumptionCoupons'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_particulars, "field 'tvParticulars' and method 'onViewClicked'");
    target.tvParticulars = Utils.castView(view, R.id.tv_particulars, "field 'tvParticulars'", TextView.class);
    tvParticularsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQrCode = Utils.findRequiredViewAsType(source, R.id.tv_qr_code, "field 'tvQrCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_go_pay, "field 'linGoPay' and method 'onViewClicked'");
    target.linGoPay = Utils.castView(view, R.id.lin_go_pay, "field 'linGoPay'", LinearLayout.class);
    linGoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_generate_accounting_qr_code, "field 'tvGenerateAccountingQrCode' and method 'onViewClicked'");
    target.tvGenerateAccountingQrCode = Utils.castView(view, R.id.tv_generate_accounting_qr_code, "field 'tvGenerateAccountingQrCode'", TextView.class);
    tvGenerateAccountingQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linHaveCard = Utils.findRequiredViewAsType(source, R.id.lin_have_card, "field 'linHaveCard'", LinearLayout.class);
    target.tvMoneyNotCard = Utils.findRequiredViewAsType(source, R.id.tv_money_not_card, "field 'tvMoneyNotCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_instant_account_setup, "field 'tvInstantAccountSetup' and method 'onViewClicked'");
    target.tvInstantAccountSetup = Utils.castView(view, R.id.tv_instant_account_setup, "field 'tvInstantAccountSetup'", TextView.class);
    tvInstantAccountSetupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBuyCardNmae = Utils.findRequiredViewAsType(source, R.id.tv_buy_card_name, "field 'tvBuyCardNmae'", TextView.class);
    target.linNotCard = Utils.findRequiredViewAsType(source, R.id.lin_not_card, "field 'linNotCard'", LinearLayout.class);
    // Bound without a listener; onViewClicked reads its text when the QR button is pressed.
    target.edtSumOfConsumption = Utils.findRequiredViewAsType(source, R.id.edt_sum_of_consumption, "field 'edtSumOfConsumption'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPFragment2 target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the detached views be released while the fragment object lives on;
    // fragment code that touches them afterwards gets a NullPointerException.
    target.tvTitle = null;
    target.tvXuka = null;
    target.tvGotoSearch = null;
    target.tvSuerNicheng = null;
    target.tvCardData = null;
    target.tvCardNo = null;
    target.tvMoneyConsumptionCoupons = null;
    target.tvParticulars = null;
    target.tvQrCode = null;
    target.linGoPay = null;
    target.tvGenerateAccountingQrCode = null;
    target.linHaveCard = null;
    target.tvMoneyNotCard = null;
    target.tvInstantAccountSetup = null;
    target.tvBuyCardNmae = null;
    target.linNotCard = null;
    target.edtSumOfConsumption = null;

    // The listeners are removed too, because each one holds the fragment through target and would
    // otherwise keep it reachable from the views.
    tvXukaView.setOnClickListener(null);
    tvXukaView = null;
    tvGotoSearchView.setOnClickListener(null);
    tvGotoSearchView = null;
    tvParticularsView.setOnClickListener(null);
    tvParticularsView = null;
    linGoPayView.setOnClickListener(null);
    linGoPayView = null;
    tvGenerateAccountingQrCodeView.setOnClickListener(null);
    tvGenerateAccountingQrCodeView = null;
    tvInstantAccountSetupView.setOnClickListener(null);
    tvInstantAccountSetupView = null;
  }
}
