/*
 * Connects the views of a PartnersOrPrincipalsFragment layout to the fragment's fields and sends
 * clicks on the upgrade text to the fragment. The constructor looks up each view in the given
 * source view and assigns it to the target. unbind clears the same fields and the click listener.
 * Construct once with the fragment and its root view, then call unbind once when those views go
 * away; a second unbind throws.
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

public class PartnersOrPrincipalsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private PartnersOrPrincipalsFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's own tvUpgrade field has been
   * cleared.
   */
  private View tvUpgradeView;

  @UiThread
  public PartnersOrPrincipalsFragment_ViewBinding(final PartnersOrPrincipalsFragment target,
      View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // missing from source or the view is not of the requested class, so a layout change shows up
    // here at bind time.
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvLevelReached = Utils.findRequiredViewAsType(source, R.id.tv_level_reached, "field 'tvLevelReached'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The upgrade view is first fetched untyped because it is both a field and a click source.
    // castView then checks that it is a TextView.
    View view = Utils.findRequiredView(source, R.id.tv_upgrade, "field 'tvUpgrade' and method 'onViewClicked'");
    target.tvUpgrade = Utils.castView(view, R.id.tv_upgrade, "field 'tvUpgrade'", TextView.class);
    tvUpgradeView = view;
    // The debouncing listener drops a click that arrives before the previous one has been reset,
    // so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvCanUpgrade = Utils.findRequiredViewAsType(source, R.id.tv_can_upgrade, "field 'tvCanUpgrade'", TextView.class);
    target.tvNichengFirst = Utils.findRequiredViewAsType(source, R.id.tv_nicheng_first, "field 'tvNichengFirst'", TextView.class);
    target.tvNichengSecond = Utils.findRequiredViewAsType(source, R.id.tv_nicheng_second, "field 'tvNichengSecond'", TextView.class);
    target.tvNichengThird = Utils.findRequiredViewAsType(source, R.id.tv_nicheng_third, "field 'tvNichengThird'", TextView.class);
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
    PartnersOrPrincipalsFragment target = this.target;
    // Guards against a second unbind. The first unbind sets target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocation = null;
    target.tvLevelReached = null;
    target.progressBar = null;
    target.tvUpgrade = null;
    target.tvCanUpgrade = null;
    target.tvNichengFirst = null;
    target.tvNichengSecond = null;
    target.tvNichengThird = null;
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

    // Removing the listener drops its hold on the fragment, which the anonymous class captured
    // through target.
    tvUpgradeView.setOnClickListener(null);
    tvUpgradeView = null;
  }
}
