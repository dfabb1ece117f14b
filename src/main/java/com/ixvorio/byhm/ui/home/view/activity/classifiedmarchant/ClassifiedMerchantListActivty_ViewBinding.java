/*
 * Binds the merchant-list activity's views to its fields and sends taps on seven of them to the
 * activity's single onViewClicked handler, which receives the tapped View and tells the sources
 * apart by id. The constructor does every lookup at once. unbind undoes that work: it clears the
 * activity's view fields, detaches each listener and drops the views this object kept. A second
 * unbind call fails.
 */
package com.ixvorio.byhm.ui.home.view.activity.classifiedmarchant;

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

public class ClassifiedMerchantListActivty_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a repeated call.
   */
  private ClassifiedMerchantListActivty target;

  /**
   * Kept only so unbind can remove the click listener each view received. The target fields cannot
   * serve for this, because unbind nulls them first and heat_backe has no target field at all.
   */
  private View scvAllCategoriesView;
  private View scvNearbyView;
  private View scvIntelligentSortingView;
  private View edtSearchContextView;
  private View llCategoryListView;
  private View linShibaiView;
  private View heatBackeView;

  @UiThread
  public ClassifiedMerchantListActivty_ViewBinding(ClassifiedMerchantListActivty target) {
    // Binding against the window's decor view lets every id in the activity's whole layout be
    // found. The activity must already have its content view set, or the required lookups below
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifiedMerchantListActivty_ViewBinding(final ClassifiedMerchantListActivty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the description string, if the id is
    // absent from source. castView throws if the view is not a SelectionConditionView, so a layout
    // change surfaces here rather than as a later null.
    view = Utils.findRequiredView(source, R.id.scv_all_categories, "field 'scvAllCategories' and method 'onViewClicked'");
    target.scvAllCategories = Utils.castView(view, R.id.scv_all_categories, "field 'scvAllCategories'", SelectionConditionView.class);
    scvAllCategoriesView = view;
    // Every clickable view gets its own debouncing listener that forwards the tapped view to the
    // same onViewClicked. A new case in that handler needs no change here, but a new clickable id
    // needs another block like this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scv_nearby, "field 'scvNearby' and method 'onViewClicked'");
    target.scvNearby = Utils.castView(view, R.id.scv_nearby, "field 'scvNearby'", SelectionConditionView.class);
    scvNearbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scv_intelligent_sorting, "field 'scvIntelligentSorting' and method 'onViewClicked'");
    target.scvIntelligentSorting = Utils.castView(view, R.id.scv_intelligent_sorting, "field 'scvIntelligentSorting'", SelectionConditionView.class);
    scvIntelligentSortingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_search_context, "field 'edtSearchContext' and method 'onViewClicked'");
    target.edtSearchContext = Utils.castView(view, R.id.edt_search_context, "field 'edtSearchContext'", EditText.class);
    edtSearchContextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only bound to fields and get no listener here, so taps on them are not
    // routed to onViewClicked by this class.
    target.tvGotoSearch = Utils.findRequiredViewAsType(source, R.id.tv_goto_search, "field 'tvGotoSearch'", TextView.class);
    target.rlvSearchPageListShop = Utils.findRequiredViewAsType(source, R.id.rlv_search_page_list_shop, "field 'rlvSearchPageListShop'", RecyclerView.class);
    target.rlvCategory = Utils.findRequiredViewAsType(source, R.id.rlv_category, "field 'rlvCategory'", RecyclerView.class);
    target.rlvDistance = Utils.findRequiredViewAsType(source, R.id.rlv_distance, "field 'rlvDistance'", RecyclerView.class);
    target.rlvIntelligentSorting = Utils.findRequiredViewAsType(source, R.id.rlv_intelligent_sorting, "field 'rlvIntelligentSorting'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_category_list, "field 'llCategoryList' and method 'onViewClicked'");
    target.llCategoryList = Utils.castView(view, R.id.ll_category_list, "field 'llCategoryList'", LinearLayout.class);
    llCategoryListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.srflClassifed = Utils.findRequiredViewAsType(source, R.id.srfl_classifed, "field 'srflClassifed'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_shibai, "field 'linShibai' and method 'onViewClicked'");
    target.linShibai = Utils.castView(view, R.id.lin_shibai, "field 'linShibai'", LinearLayout.class);
    linShibaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, because heat_backe is looked up just to attach its
    // click listener and no target field is set.
    view = Utils.findRequiredView(source, R.id.heat_backe, "method 'onViewClicked'");
    heatBackeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifiedMerchantListActivty target = this.target;
    // Reading target into a local and clearing the field before anything else makes any later
    // unbind throw instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scvAllCategories = null;
    target.scvNearby = null;
    target.scvIntelligentSorting = null;
    target.edtSearchContext = null;
    target.tvGotoSearch = null;
    target.rlvSearchPageListShop = null;
    target.rlvCategory = null;
    target.rlvDistance = null;
    target.rlvIntelligentSorting = null;
    target.llCategoryList = null;
    target.srflClassifed = null;
    target.linShibai = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures the activity. Left set, they would keep the activity reachable through the view.
    scvAllCategoriesView.setOnClickListener(null);
    scvAllCategoriesView = null;
    scvNearbyView.setOnClickListener(null);
    scvNearbyView = null;
    scvIntelligentSortingView.setOnClickListener(null);
    scvIntelligentSortingView = null;
    edtSearchContextView.setOnClickListener(null);
    edtSearchContextView = null;
    llCategoryListView.setOnClickListener(null);
    llCategoryListView = null;
    linShibaiView.setOnClickListener(null);
    linShibaiView = null;
    heatBackeView.setOnClickListener(null);
    heatBackeView = null;
  }
}
