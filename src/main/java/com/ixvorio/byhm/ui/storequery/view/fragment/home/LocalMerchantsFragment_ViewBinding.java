/*
 * Binds the views of the local-merchants fragment layout into the fragment's fields, wires four
 * clickable views to the fragment's onViewClicked, and undoes both in unbind. The constructor
 * looks up every view by id in the given root. Each lookup throws an exception naming the field if
 * the id is missing or the view has the wrong type. The four clickable views are also kept in this
 * object's own fields, so unbind can detach their listeners after the fragment's fields are
 * nulled. The binding is single use: unbind may run only once.
 */
package com.ixvorio.byhm.ui.storequery.view.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.widget.SelectionConditionView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocalMerchantsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private LocalMerchantsFragment target;

  /**
   * Kept apart from the fragment's fields so that unbind can still remove their click listeners.
   */
  private View tvCastAboutView;
  private View scvAllTheCitiesView;
  private View scvAllCategoriesView;
  private View scvVirtualScreeningView;

  @UiThread
  public LocalMerchantsFragment_ViewBinding(final LocalMerchantsFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, then cast, stored and
    // given a listener.
    View view;
    target.edvShop = Utils.findRequiredViewAsType(source, R.id.edv_shop, "field 'edvShop'", EditText.class);
    // The description string only appears in the exception message when the id is not found.
    view = Utils.findRequiredView(source, R.id.tv_cast_about, "field 'tvCastAbout' and method 'onViewClicked'");
    target.tvCastAbout = Utils.castView(view, R.id.tv_cast_about, "field 'tvCastAbout'", TextView.class);
    tvCastAboutView = view;
    // Debounced listener. Each of the four clickable views forwards to the same onViewClicked
    // method with the clicked view as its argument, so the fragment has to tell them apart by that
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scv_all_the_cities, "field 'scvAllTheCities' and method 'onViewClicked'");
    target.scvAllTheCities = Utils.castView(view, R.id.scv_all_the_cities, "field 'scvAllTheCities'", SelectionConditionView.class);
    scvAllTheCitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scv_all_categories, "field 'scvAllCategories' and method 'onViewClicked'");
    target.scvAllCategories = Utils.castView(view, R.id.scv_all_categories, "field 'scvAllCategories'", SelectionConditionView.class);
    scvAllCategoriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scv_virtual_screening, "field 'scvVirtualScreening' and method 'onViewClicked'");
    target.scvVirtualScreening = Utils.castView(view, R.id.scv_virtual_screening, "field 'scvVirtualScreening'", SelectionConditionView.class);
    scvVirtualScreeningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound without listeners, and any missing or mistyped one aborts the
    // constructor.
    target.rlvSearchPageListShop = Utils.findRequiredViewAsType(source, R.id.rlv_search_page_list_shop, "field 'rlvSearchPageListShop'", RecyclerView.class);
    target.srflClassifed = Utils.findRequiredViewAsType(source, R.id.srfl_classifed, "field 'srflClassifed'", SmartRefreshLayout.class);
    target.linLocationLoclMerchants = Utils.findRequiredViewAsType(source, R.id.lin_location_locl_merchants, "field 'linLocationLoclMerchants'", LinearLayout.class);
    target.linCategories = Utils.findRequiredViewAsType(source, R.id.lin_categories, "field 'linCategories'", LinearLayout.class);
    target.linStuats = Utils.findRequiredViewAsType(source, R.id.lin_stuats, "field 'linStuats'", LinearLayout.class);
    target.rlvCategoriesSelect = Utils.findRequiredViewAsType(source, R.id.rlv_categories_select, "field 'rlvCategoriesSelect'", RecyclerView.class);
    target.tvReplacementCategories = Utils.findRequiredViewAsType(source, R.id.tv_replacement_categories, "field 'tvReplacementCategories'", TextView.class);
    target.tvFinishCategories = Utils.findRequiredViewAsType(source, R.id.tv_finish_categories, "field 'tvFinishCategories'", TextView.class);
    target.rlvStuats = Utils.findRequiredViewAsType(source, R.id.rlv_stuats, "field 'rlvStuats'", RecyclerView.class);
    target.tvReplacementStuats = Utils.findRequiredViewAsType(source, R.id.tv_replacement_stuats, "field 'tvReplacementStuats'", TextView.class);
    target.tvFinishStuats = Utils.findRequiredViewAsType(source, R.id.tv_finish_stuats, "field 'tvFinishStuats'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalMerchantsFragment target = this.target;
    // A second call, or any call after the target was cleared, fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer references the fragment even if a later
    // step throws.
    this.target = null;

    target.edvShop = null;
    target.tvCastAbout = null;
    target.scvAllTheCities = null;
    target.scvAllCategories = null;
    target.scvVirtualScreening = null;
    target.rlvSearchPageListShop = null;
    target.srflClassifed = null;
    target.linLocationLoclMerchants = null;
    target.linCategories = null;
    target.linStuats = null;
    target.rlvCategoriesSelect = null;
    target.tvReplacementCategories = null;
    target.tvFinishCategories = null;
    target.rlvStuats = null;
    target.tvReplacementStuats = null;
    target.tvFinishStuats = null;

    // Listeners are removed from the saved views rather than from the fragment fields, which are
    // already null at this point.
    tvCastAboutView.setOnClickListener(null);
    tvCastAboutView = null;
    scvAllTheCitiesView.setOnClickListener(null);
    scvAllTheCitiesView = null;
    scvAllCategoriesView.setOnClickListener(null);
    scvAllCategoriesView = null;
    scvVirtualScreeningView.setOnClickListener(null);
    scvVirtualScreeningView = null;
  }
}
