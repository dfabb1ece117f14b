/*
 * Looks up DiscountsViewHolder's image and text views in the source view and stores them in its
 * fields. unbind clears those fields and releases the holder.
 */
package com.ixvorio.byhm.ui.home.adapter.viewholder.classifiedmerchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;

public class DiscountsViewHolder_ViewBinding implements Unbinder {
  private DiscountsViewHolder target;

  @UiThread
  public DiscountsViewHolder_ViewBinding(DiscountsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or its view has another class. The quoted
    // field name appears in that error message.
    target.imgDiscountsClassified = Utils.findRequiredViewAsType(source, R.id.img_discounts_classified, "field 'imgDiscountsClassified'", ImageView.class);
    target.tvYouhuiNingcheneg = Utils.findRequiredViewAsType(source, R.id.tv_youhui_ningcheneg, "field 'tvYouhuiNingcheneg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountsViewHolder target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDiscountsClassified = null;
    target.tvYouhuiNingcheneg = null;
  }
}
