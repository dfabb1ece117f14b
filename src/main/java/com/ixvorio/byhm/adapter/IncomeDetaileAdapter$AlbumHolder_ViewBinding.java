/*
 * Fills and clears the three text-view fields of an income list row holder. The constructor finds
 * each view in the row by its id and casts it to TextView, failing if one is absent; unbind later
 * nulls the fields and the saved target.
 */
package com.ixvorio.byhm.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;

public class IncomeDetaileAdapter$AlbumHolder_ViewBinding implements Unbinder {
  private IncomeDetaileAdapter.AlbumHolder target;

  @UiThread
  public IncomeDetaileAdapter$AlbumHolder_ViewBinding(IncomeDetaileAdapter.AlbumHolder target, View source) {
    this.target = target;

    target.tv_income_type = Utils.findRequiredViewAsType(source, R.id.tv_income_type, "field 'tv_income_type'", TextView.class);
    target.tv_income_number = Utils.findRequiredViewAsType(source, R.id.tv_income_number, "field 'tv_income_number'", TextView.class);
    target.tv_income_time = Utils.findRequiredViewAsType(source, R.id.tv_income_time, "field 'tv_income_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeDetaileAdapter.AlbumHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_income_type = null;
    target.tv_income_number = null;
    target.tv_income_time = null;
  }
}
