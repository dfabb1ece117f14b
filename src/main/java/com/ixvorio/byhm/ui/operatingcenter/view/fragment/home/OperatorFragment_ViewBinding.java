/*
 * Connects an OperatorFragment to its layout: the constructor looks up each view by resource id in
 * the given source hierarchy, stores it in the matching fragment field, and routes clicks on the
 * upgrade label to the fragment's onViewClicked. Each required lookup fails with an exception
 * naming the field if the id is missing or the view has the wrong type. unbind undoes all of this
 * and may run only once per binding.
 */
package com.ixvorio.byhm.ui.operatingcenter.view.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;

public class OperatorFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its marker that the bindings are
   * already cleared.
   */
  private OperatorFragment target;

  /**
   * Kept separately because unbind nulls target.tvUpgrade but still needs the view to detach its
   * click listener.
   */
  private View tvUpgradeView;

  @UiThread
  public OperatorFragment_ViewBinding(final OperatorFragment target, View source) {
    this.target = target;

    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvLevelReached = Utils.findRequiredViewAsType(source, R.id.tv_level_reached, "field 'tvLevelReached'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // Fetched untyped first so the same view can be cast into the field and also given the click
    // listener; the description names both so a lookup failure points at each.
    View view = Utils.findRequiredView(source, R.id.tv_upgrade, "field 'tvUpgrade' and method 'onViewClicked'");
    target.tvUpgrade = Utils.castView(view, R.id.tv_upgrade, "field 'tvUpgrade'", TextView.class);
    tvUpgradeView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvCanUpgrade = Utils.findRequiredViewAsType(source, R.id.tv_can_upgrade, "field 'tvCanUpgrade'", TextView.class);
    target.tvRoleOfEarnings = Utils.findRequiredViewAsType(source, R.id.tv_role_of_earnings, "field 'tvRoleOfEarnings'", TextView.class);
    target.tvMoneyFirst = Utils.findRequiredViewAsType(source, R.id.tv_money_first, "field 'tvMoneyFirst'", TextView.class);
    target.tvEarningsDesignationFirst = Utils.findRequiredViewAsType(source, R.id.tv_earnings_designation_first, "field 'tvEarningsDesignationFirst'", TextView.class);
    target.tvMoneySecond = Utils.findRequiredViewAsType(source, R.id.tv_money_second, "field 'tvMoneySecond'", TextView.class);
    target.tvEarningsDesignationSecond = Utils.findRequiredViewAsType(source, R.id.tv_earnings_designation_second, "field 'tvEarningsDesignationSecond'", TextView.class);
    target.tvMoneyThird = Utils.findRequiredViewAsType(source, R.id.tv_money_third, "field 'tvMoneyThird'", TextView.class);
    target.tvEarningsDesignationThird = Utils.findRequiredViewAsType(source, R.id.tv_earnings_designation_third, "field 'tvEarningsDesignationThird'", TextView.class);
    target.tvMoneyFourth = Utils.findRequiredViewAsType(source, R.id.tv_money_fourth, "field 'tvMoneyFourth'", TextView.class);
    target.tvEarningsDesignationFourth = Utils.findRequiredViewAsType(source, R.id.tv_earnings_designation_fourth, "field 'tvEarningsDesignationFourth'", TextView.class);
    target.rlvPartnerPrincipals = Utils.findRequiredViewAsType(source, R.id.rlv_partner_principals, "field 'rlvPartnerPrincipals'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatorFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the fragment drop its view references when the view hierarchy is
    // torn down.
    target.tvLocation = null;
    target.tvLevelReached = null;
    target.progressBar = null;
    target.tvUpgrade = null;
    target.tvCanUpgrade = null;
    target.tvRoleOfEarnings = null;
    target.tvMoneyFirst = null;
    target.tvEarningsDesignationFirst = null;
    target.tvMoneySecond = null;
    target.tvEarningsDesignationSecond = null;
    target.tvMoneyThird = null;
    target.tvEarningsDesignationThird = null;
    target.tvMoneyFourth = null;
    target.tvEarningsDesignationFourth = null;
    target.rlvPartnerPrincipals = null;

    // Removing the listener stops the view from keeping the anonymous listener, and through it the
    // fragment, alive.
    tvUpgradeView.setOnClickListener(null);
    tvUpgradeView = null;
  }
}
