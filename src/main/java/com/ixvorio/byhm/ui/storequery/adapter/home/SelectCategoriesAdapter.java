/*
 * Fills a RecyclerView with CategoryBean rows in item_select_grid_store_layout views. Each bound
 * row receives its bean, the selected name and the shared item listener.
 */
package com.ixvorio.byhm.ui.storequery.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.adapter.MyBaseRecyclerAdapter;
import com.ixvorio.byhm.ui.home.model.bean.main.CategoryBean;
import com.ixvorio.byhm.ui.storequery.adapter.viewholder.home.SelectCategoriesViewHolder;

public class SelectCategoriesAdapter extends MyBaseRecyclerAdapter<CategoryBean> {

    /**
     * Name given to every row at bind time. It starts empty, and a change reaches only rows bound
     * afterwards, because the setter triggers no refresh.
     */
    private String selectinName="";


    public SelectCategoriesAdapter(Context mContext) {
        super(mContext);
    }

    public SelectCategoriesAdapter(Context mContext, int modle) {
        super(mContext, modle);
    }

    public void setSelectinName(String selectinName) {
        this.selectinName = selectinName;
    }

    @Override
    public void setItemListener(SetItemListener setItemListener) {
        this.setItemListener = setItemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {


        // The parent supplies layout parameters; RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.item_select_grid_store_layout, viewGroup, false);

        return new SelectCategoriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // The bean is taken from mItems by position. The listener is reapplied on each bind so
        // recycled holders carry the current one.
        if (viewHolder instanceof SelectCategoriesViewHolder) {
            ((SelectCategoriesViewHolder) viewHolder).onBindViewHolder(mContext, mItems.get(position),selectinName);
            ((SelectCategoriesViewHolder) viewHolder).setItemListener(setItemListener);

        }
    }
}
