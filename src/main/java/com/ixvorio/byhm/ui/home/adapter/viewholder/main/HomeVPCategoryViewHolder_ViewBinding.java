/*
 * Fills HomeVPCategoryViewHolder's three bound fields (the pager, the indicator container and the
 * category layout) from views under a source view, by id and type, and nulls them on unbind. A
 * missing view or a view of another type makes the constructor fail.
 */
package com.ixvorio.byhm.ui.home.adapter.viewholder.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.widget.MyViewPager;

public class HomeVPCategoryViewHolder_ViewBinding implements Unbinder {
  private HomeVPCategoryViewHolder target;

  @UiThread
  public HomeVPCategoryViewHolder_ViewBinding(HomeVPCategoryViewHolder target, View source) {
    this.target = target;

    target.homeViewpage = Utils.findRequiredViewAsType(source, R.id.home_viewpage, "field 'homeViewpage'", MyViewPager.class);
    target.homeInstructions = Utils.findRequiredViewAsType(source, R.id.home_instructions, "field 'homeInstructions'", LinearLayout.class);
    target.categoryRl = Utils.findRequiredViewAsType(source, R.id.category_rl, "field 'categoryRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVPCategoryViewHolder target = this.target;
    // A second unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeViewpage = null;
    target.homeInstructions = null;
    target.categoryRl = null;
  }
}
