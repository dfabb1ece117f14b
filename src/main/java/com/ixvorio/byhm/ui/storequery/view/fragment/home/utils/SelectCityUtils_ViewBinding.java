/*
 * Finds the five views that SelectCityUtils marks with @BindView in a given root view and assigns
 * them to its fields. It throws an exception naming the field when an id is missing or the view
 * has the wrong type. ButterKnife.bind(this, view) in SelectCityUtils reaches this class by its
 * name. No listeners are set here; SelectCityUtils.setView adds them afterwards.
 */
package com.ixvorio.byhm.ui.storequery.view.fragment.home.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;

public class SelectCityUtils_ViewBinding implements Unbinder {
  private SelectCityUtils target;

  @UiThread
  public SelectCityUtils_ViewBinding(SelectCityUtils target, View source) {
    this.target = target;

    target.rlvLocationCity = Utils.findRequiredViewAsType(source, R.id.rlv_location_city, "field 'rlvLocationCity'", RecyclerView.class);
    target.tvChooseCity = Utils.findRequiredViewAsType(source, R.id.tv_choose_city, "field 'tvChooseCity'", TextView.class);
    target.rlvSelectCity = Utils.findRequiredViewAsType(source, R.id.rlv_select_city_, "field 'rlvSelectCity'", RecyclerView.class);
    target.tvReplacementLocation = Utils.findRequiredViewAsType(source, R.id.tv_replacement_location, "field 'tvReplacementLocation'", TextView.class);
    target.tvFinishLocation = Utils.findRequiredViewAsType(source, R.id.tv_finish_location, "field 'tvFinishLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityUtils target = this.target;
    // A second call fails here, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvLocationCity = null;
    target.tvChooseCity = null;
    target.rlvSelectCity = null;
    target.tvReplacementLocation = null;
    target.tvFinishLocation = null;
  }
}
