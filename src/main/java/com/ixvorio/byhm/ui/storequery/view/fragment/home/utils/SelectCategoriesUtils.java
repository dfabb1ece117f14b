/*
 * Drives a four-column grid of categories with one highlighted choice, a reset button and a finish
 * button that hands the choice to an IBaseView. setView must be called first, because it creates
 * the adapter that setDate fills; if the adapter is still null, setDate only changes the passed
 * list. The chosen CategoryBean lives in currentCategoryBean. Item clicks and reset change it, and
 * the finish button reads it.
 */
package com.ixvorio.byhm.ui.storequery.view.fragment.home.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvorio.byhm.base.adapter.MyBaseRecyclerAdapter;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.ui.home.model.bean.main.CategoryBean;
import com.ixvorio.byhm.ui.storequery.adapter.home.SelectCategoriesAdapter;

import java.util.List;

/**
 * 本地商户的分类选择
 */

public class SelectCategoriesUtils {
    SelectCategoriesAdapter adapter = null;
    RecyclerView rlvCategoriesSelect;
    TextView tvReplacementCategories;
    TextView tvFinishCategories;
    IBaseView iBaseView;
    Context context;
    View view;
    /**
     * Null until an item is clicked or reset finds a non-empty list; until then finish reports
     * null.
     */
    CategoryBean currentCategoryBean;

    public SelectCategoriesUtils(IBaseView iBaseView, Context context) {
        this.iBaseView = iBaseView;
        this.context = context;
    }

    public void setView(RecyclerView rlvCategoriesSelect, TextView tvReplacementCategories,
                        TextView tvFinishCategories) {
        this.rlvCategoriesSelect = rlvCategoriesSelect;
        this.tvReplacementCategories = tvReplacementCategories;
        this.tvFinishCategories = tvFinishCategories;
        // GridLayoutManager extends LinearLayoutManager, so the four-column grid fits this
        // declared type.
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 4);
        rlvCategoriesSelect.setLayoutManager(layoutManager);
        adapter = new SelectCategoriesAdapter(context);
        rlvCategoriesSelect.setAdapter(adapter);
        adapter.setItemListener(new MyBaseRecyclerAdapter.SetItemListener() {
            @Override
            public void setItemOnListener(RecyclerView.Adapter adapter, int postion) {

            }

            @Override
            public void setItemOnListener(Object o) {
                if (o instanceof CategoryBean) {
                    currentCategoryBean = (CategoryBean) o;
                    String name = currentCategoryBean.getName();
                    // The adapter is told the selected name and then fully redrawn, which replaces
                    // the previous highlight.
                    SelectCategoriesUtils.this.adapter.setSelectinName(name);
                    SelectCategoriesUtils.this.adapter.notifyDataSetChanged();
                }
            }
        });
        tvReplacementCategories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset picks the first item, which after setDate is the placeholder it inserted;
                // an empty or unfilled list clears the choice instead.
                if (adapter != null && adapter.mItems != null && adapter.mItems.size() > 0) {
                    currentCategoryBean = adapter.mItems.get(0);
                    adapter.setSelectinName(currentCategoryBean.getName());
                    adapter.notifyDataSetChanged();
                } else {
                    currentCategoryBean = null;
                }
            }
        });
        tvFinishCategories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iBaseView != null) {
                    // The key string tells the receiver which kind of result this is.
                    iBaseView.showResult(currentCategoryBean, "selectCategoryBean");
                }
            }
        });
    }

    public void setDate(List<CategoryBean> list) {
        // Inserts a placeholder with only a name set at position 0 of the caller's list, so that
        // list must be mutable. Each call adds another placeholder to whatever list is passed.
        CategoryBean categoryBean = new CategoryBean();
        categoryBean.setName("全部分类");
        list.add(0, categoryBean);
        if (adapter != null) {
            adapter.addAll(list, true);
            adapter.notifyDataSetChanged();
        }
    }
}
