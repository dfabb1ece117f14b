/*
 * Connects a DevelopmentBusinessFragment to its inflated layout for ButterKnife. The constructor
 * looks up each view by id in source, casts it and stores it in the fragment's fields. Three of
 * those views also get click listeners, and all three forward to target.onViewClicked. The three
 * clickable views are kept in this object's own fields so unbind can detach their listeners later.
 * unbind must run once, after the constructor: it clears the fragment's view fields and listeners,
 * and any later call throws.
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

public class DevelopmentBusinessFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    private DevelopmentBusinessFragment target;

    /**
     * These fields are kept only so unbind can remove the click listeners; the same views are also
     * stored in the fragment's typed fields.
     */
    private View tvCastAboutDevelopmentBusinessView;
    private View scvAllCategoriesDevelopmentBusinessView;
    private View scvVirtualScreeningDevelopmentBusinessView;

    /**
     * Must run on the UI thread, as the annotation marks. Each lookup fails if its id is absent
     * from source, and the quoted description names the field (and method) in that failure.
     */
    @UiThread
    public DevelopmentBusinessFragment_ViewBinding(final DevelopmentBusinessFragment target, View source) {
        this.target = target;

        target.edvShopDevelopmentBusiness = Utils.findRequiredViewAsType(source, R.id.edv_shop_development_business, "field 'edvShopDevelopmentBusiness'", EditText.class);
        // Clickable views are fetched first as plain View, so one reference can get a listener and
        // be cached for unbind; it is then cast for the typed field.
        View view = Utils.findRequiredView(source, R.id.tv_cast_about_development_business, "field 'tvCastAboutDevelopmentBusiness' and method 'onViewClicked'");
        target.tvCastAboutDevelopmentBusiness = Utils.castView(view, R.id.tv_cast_about_development_business, "field 'tvCastAboutDevelopmentBusiness'", TextView.class);
        tvCastAboutDevelopmentBusinessView = view;
        // All three listeners pass the clicked view to the same handler, which must tell them
        // apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.scv_all_categories_development_business, "field 'scvAllCategoriesDevelopmentBusiness' and method 'onViewClicked'");
        target.scvAllCategoriesDevelopmentBusiness = Utils.castView(view, R.id.scv_all_categories_development_business, "field 'scvAllCategoriesDevelopmentBusiness'", SelectionConditionView.class);
        scvAllCategoriesDevelopmentBusinessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.scv_virtual_screening_development_business, "field 'scvVirtualScreeningDevelopmentBusiness' and method 'onViewClicked'");
        target.scvVirtualScreeningDevelopmentBusiness = Utils.castView(view, R.id.scv_virtual_screening_development_business, "field 'scvVirtualScreeningDevelopmentBusiness'", SelectionConditionView.class);
        scvVirtualScreeningDevelopmentBusinessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The remaining views are only stored and get no listener, so unbind only has to null
        // their fields.
        target.rlvSearchPageListShop = Utils.findRequiredViewAsType(source, R.id.rlv_search_page_list_shop, "field 'rlvSearchPageListShop'", RecyclerView.class);
        target.srflClassifed = Utils.findRequiredViewAsType(source, R.id.srfl_classifed, "field 'srflClassifed'", SmartRefreshLayout.class);
        target.linCategoriesDevelopmentBusiness = Utils.findRequiredViewAsType(source, R.id.lin_categories_development_business, "field 'linCategoriesDevelopmentBusiness'", LinearLayout.class);
        target.linStuatsDevelopmentBusiness = Utils.findRequiredViewAsType(source, R.id.lin_stuats_development_business, "field 'linStuatsDevelopmentBusiness'", LinearLayout.class);
        target.rlvCategoriesSelect = Utils.findRequiredViewAsType(source, R.id.rlv_categories_select, "field 'rlvCategoriesSelect'", RecyclerView.class);
        target.tvReplacementCategoriesDevelopmentBusiness = Utils.findRequiredViewAsType(source, R.id.tv_replacement_categories_development_business, "field 'tvReplacementCategoriesDevelopmentBusiness'", TextView.class);
        target.tvFinishCategoriesDevelopmentBusiness = Utils.findRequiredViewAsType(source, R.id.tv_finish_categories_development_business, "field 'tvFinishCategoriesDevelopmentBusiness'", TextView.class);
        target.rlvStuatsDevelopmentBusiness = Utils.findRequiredViewAsType(source, R.id.rlv_stuats_development_business, "field 'rlvStuatsDevelopmentBusiness'", RecyclerView.class);
        target.tvReplacementStuatsDevelopmentBusiness = Utils.findRequiredViewAsType(source, R.id.tv_replacement_stuats_development_business, "field 'tvReplacementStuatsDevelopmentBusiness'", TextView.class);
        target.tvFinishStuatsDevelopmentBusiness = Utils.findRequiredViewAsType(source, R.id.tv_finish_stuats_development_business, "field 'tvFinishStuatsDevelopmentBusiness'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field nulled before the views are cleared, so a
        // repeat call fails at the check instead of touching cleared state.
        DevelopmentBusinessFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edvShopDevelopmentBusiness = null;
        target.tvCastAboutDevelopmentBusiness = null;
        target.scvAllCategoriesDevelopmentBusiness = null;
        target.scvVirtualScreeningDevelopmentBusiness = null;
        target.rlvSearchPageListShop = null;
        target.srflClassifed = null;
        target.linCategoriesDevelopmentBusiness = null;
        target.linStuatsDevelopmentBusiness = null;
        target.rlvCategoriesSelect = null;
        target.tvReplacementCategoriesDevelopmentBusiness = null;
        target.tvFinishCategoriesDevelopmentBusiness = null;
        target.rlvStuatsDevelopmentBusiness = null;
        target.tvReplacementStuatsDevelopmentBusiness = null;
        target.tvFinishStuatsDevelopmentBusiness = null;

        // Listeners are removed as well as the references dropped, so the views, if they are still
        // alive, stop calling into the fragment.
        tvCastAboutDevelopmentBusinessView.setOnClickListener(null);
        tvCastAboutDevelopmentBusinessView = null;
        scvAllCategoriesDevelopmentBusinessView.setOnClickListener(null);
        scvAllCategoriesDevelopmentBusinessView = null;
        scvVirtualScreeningDevelopmentBusinessView.setOnClickListener(null);
        scvVirtualScreeningDevelopmentBusinessView = null;
    }
}
