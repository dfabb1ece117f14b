/*
 * Finds SearchPageViewHolder's heading, delete icon and flow layout in the source view and assigns
 * them to its fields. unbind clears all three and releases the holder.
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
import com.ixvorio.byhm.widget.CustomFlowLayout;

public class SearchPageViewHolder_ViewBinding implements Unbinder {
  private SearchPageViewHolder target;

  @UiThread
  public SearchPageViewHolder_ViewBinding(SearchPageViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view has another class, so the layout must
    // contain all three views.
    target.tvColumnHeadings = Utils.findRequiredViewAsType(source, R.id.tv_column_headings, "field 'tvColumnHeadings'", TextView.class);
    target.searchDelete = Utils.findRequiredViewAsType(source, R.id.search_delete, "field 'searchDelete'", ImageView.class);
    target.searchFlow = Utils.findRequiredViewAsType(source, R.id.search_flow, "field 'searchFlow'", CustomFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPageViewHolder target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvColumnHeadings = null;
    target.searchDelete = null;
    target.searchFlow = null;
  }
}
