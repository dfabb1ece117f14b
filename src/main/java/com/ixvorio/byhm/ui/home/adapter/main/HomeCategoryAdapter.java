/*
 * Lists category beans in a RecyclerView with one row layout. Each row is inflated from
 * view_home_category_item into a HomeCategoryViewHolder. Binding gives that holder the shared item
 * listener, when one is set, and then the adapter's context and the bean at that position.
 */
package com.ixvorio.byhm.ui.home.adapter.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.adapter.MyBaseRecyclerAdapter;
import com.ixvorio.byhm.ui.home.adapter.viewholder.main.HomeCategoryViewHolder;
import com.ixvorio.byhm.ui.home.model.bean.main.CategoryBean;

/**
 * 类目
 */
public class HomeCategoryAdapter extends MyBaseRecyclerAdapter<CategoryBean> {


    public HomeCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public void setItemListener(SetItemListener setItemListener) {
        this.setItemListener = setItemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_home_category_item, viewGroup, false);
        return new HomeCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        HomeCategoryViewHolder homeCategoryViewHolder = (HomeCategoryViewHolder) viewHolder;
        if (setItemListener != null) {
            homeCategoryViewHolder.setItemListener(setItemListener);
        }
        // Position i indexes mItems directly, so the list must hold at least i + 1 beans when
        // RecyclerView binds this row.
        homeCategoryViewHolder.onBindViewHolder(mContext, mItems.get(i));
    }
}
