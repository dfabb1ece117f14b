/*
 * Paged RecyclerView adapter that shows CategoryListDisplayListBean rows plus a footer view.
 * onCreateViewHolder picks between a footer holder and an item holder by view type.
 * onBindViewHolder hands each item holder the stored listener and its bean, and passes footer
 * holders to the base class's footer binding.
 */
package com.ixvorio.byhm.ui.home.adapter.classifiedmerchant;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.adapter.MyBaseRecyclerAdapter;
import com.ixvorio.byhm.base.adapter.viewholder.FooterViewHolder;
import com.ixvorio.byhm.ui.home.adapter.viewholder.classifiedmerchant.CategoryListDisplayViewHolder;
import com.ixvorio.byhm.ui.home.model.bean.classifiedmarchant.CategoryListDisplayListBean;

/**
 *
 * 分页展示
 */
public class CategoryListDisplayAdapter extends MyBaseRecyclerAdapter<CategoryListDisplayListBean> {

    public CategoryListDisplayAdapter(Context mContext) {
        super(mContext);
    }

    public CategoryListDisplayAdapter(Context mContext, int modle) {
        super(mContext, modle);
    }

    @Override
    public void setItemListener(SetItemListener setItemListener) {
        // Stores the listener in the inherited field, which onBindViewHolder then gives to every
        // item holder.
        this.setItemListener = setItemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        // View type -1 gets the footer holder from getViewHolder. Every other type inflates the
        // item layout.
        switch (i){
            case -1://脚布局
                viewHolder = getViewHolder(viewGroup);
                break;
            default:
                View view = mInflater.inflate(R.layout.item_category_list_display_layout, viewGroup, false);
                viewHolder = new CategoryListDisplayViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The listener is set before the data is bound. The position i indexes mItems directly, so
        // item rows must sit at positions that exist in mItems.
        if(viewHolder instanceof CategoryListDisplayViewHolder) {
            CategoryListDisplayViewHolder holder = ((CategoryListDisplayViewHolder) viewHolder);
            holder.setItemListener(setItemListener);
            holder.onBindViewHolder(mContext,mItems.get(i));
        }else if (viewHolder instanceof FooterViewHolder){
            //脚布局
            setOnbinViewHolder(viewHolder);
        }
    }
}
