/*
 * Paged RecyclerView adapter for SearchPageBean search results. All rows inflate the search item
 * layout into a SearchPageViewHolder. When binding, each holder receives the listener stored by
 * setItemListener (if one is set) and then its bean.
 */
package com.ixvorio.byhm.ui.home.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.adapter.MyBaseRecyclerAdapter;
import com.ixvorio.byhm.model.bean.home.search.SearchPageBean;
import com.ixvorio.byhm.ui.home.adapter.viewholder.classifiedmerchant.SearchPageViewHolder;

/**
 *
 * 条目分页展示
 */
public class SearchPageAdapter extends MyBaseRecyclerAdapter<SearchPageBean> {

    public SearchPageAdapter(Context mContext) {
        super(mContext);
    }

    public SearchPageAdapter(Context mContext, int modle) {
        super(mContext, modle);
    }

    @Override
    public void setItemListener(SetItemListener setItemListener) {
        // Keeps the listener in the inherited field that onBindViewHolder reads.
        this.setItemListener = setItemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Only one view type exists, so i is not consulted.
            final View view = mInflater.inflate(R.layout.item_search_rlv_layout, viewGroup, false);
            return new SearchPageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if(viewHolder instanceof SearchPageViewHolder) {
            SearchPageViewHolder holder = ((SearchPageViewHolder) viewHolder);
            // A null listener is not passed on, so setItemListener on the holder is skipped rather
            // than called with null.
            if (setItemListener != null){
                holder.setItemListener(setItemListener);
            }
            holder.onBindViewHolder(mContext,mItems.get(i));
        }
    }
}
