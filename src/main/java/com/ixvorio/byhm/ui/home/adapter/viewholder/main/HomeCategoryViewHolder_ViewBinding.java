/*
 * Connects HomeCategoryViewHolder's two annotated fields to views found under a source view, by id
 * and expected type, and releases them on unbind. A missing view or a view of the wrong type makes
 * the constructor fail.
 */
package com.ixvorio.byhm.ui.home.adapter.viewholder.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;

public class HomeCategoryViewHolder_ViewBinding implements Unbinder {
  private HomeCategoryViewHolder target;

  @UiThread
  public HomeCategoryViewHolder_ViewBinding(HomeCategoryViewHolder target, View source) {
    this.target = target;

    target.categoryIv = Utils.findRequiredViewAsType(source, R.id.category_iv, "field 'categoryIv'", ImageView.class);
    target.categoryTv = Utils.findRequiredViewAsType(source, R.id.category_tv, "field 'categoryTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCategoryViewHolder target = this.target;
    // A second unbind call throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryIv = null;
    target.categoryTv = null;
  }
}
