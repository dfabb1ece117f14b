/*
 * Connects the eight TextView fields of VipCouponDetailsViewHolder to views in a row and later
 * clears them. The constructor looks up each id under source through ButterKnife's
 * Utils.findRequiredViewAsType, which throws if the view is missing or is not a TextView. The
 * quoted field name is used in that error message. unbind nulls the stored holder before the
 * fields, so a second call finds null and throws instead of clearing twice.
 */
package com.ixvorio.byhm.ui.vip.adapter.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;

public class VipCouponDetailsViewHolder_ViewBinding implements Unbinder {
  private VipCouponDetailsViewHolder target;

  @UiThread
  public VipCouponDetailsViewHolder_ViewBinding(VipCouponDetailsViewHolder target, View source) {
    // Kept so that unbind clears the same holder that was filled here.
    this.target = target;

    target.tvSourceName = Utils.findRequiredViewAsType(source, R.id.tv_source_name, "field 'tvSourceName'", TextView.class);
    target.tvValidUntilName = Utils.findRequiredViewAsType(source, R.id.tv_valid_until_name, "field 'tvValidUntilName'", TextView.class);
    target.tvGrantsOfAccountName = Utils.findRequiredViewAsType(source, R.id.tv_grants_of_account_name, "field 'tvGrantsOfAccountName'", TextView.class);
    target.tvGivenTimeName = Utils.findRequiredViewAsType(source, R.id.tv_given_time_name, "field 'tvGivenTimeName'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvValidUntil = Utils.findRequiredViewAsType(source, R.id.tv_valid_until, "field 'tvValidUntil'", TextView.class);
    target.tvGrantsOfAccount = Utils.findRequiredViewAsType(source, R.id.tv_grants_of_account, "field 'tvGrantsOfAccount'", TextView.class);
    target.tvGivenTime = Utils.findRequiredViewAsType(source, R.id.tv_given_time, "field 'tvGivenTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCouponDetailsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSourceName = null;
    target.tvValidUntilName = null;
    target.tvGrantsOfAccountName = null;
    target.tvGivenTimeName = null;
    target.tvSource = null;
    target.tvValidUntil = null;
    target.tvGrantsOfAccount = null;
    target.tvGivenTime = null;
  }
}
