/*
 * Fills a RecyclerView with CityBean rows, inflating one item_select_city_store_layout view per
 * city. Each bound row receives its bean, the selected name and the shared item listener.
 */
package com.ixvorio.byhm.ui.storequery.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.adapter.MyBaseRecyclerAdapter;
import com.ixvorio.byhm.ui.storequery.adapter.viewholder.home.LocalMerchantsCityViewHolder;
import com.ixvorio.byhm.ui.storequery.model.bean.home.CityBean;

public class LocalMerchantsCityAdapter extends MyBaseRecyclerAdapter<CityBean> {

    /**
     * Name passed to every row at bind time. It starts empty. A new value only appears on rows
     * bound after setSelectinName, because the setter does not trigger a refresh.
     */
    private String selectinName="";

    public LocalMerchantsCityAdapter(Context mContext) {
        super(mContext);
    }

    public LocalMerchantsCityAdapter(Context mContext, int modle) {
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


        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout parameters.
        View view = mInflater.inflate(R.layout.item_select_city_store_layout, viewGroup, false);

        return new LocalMerchantsCityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // The position indexes mItems directly. The listener is set again on every bind, so a
        // recycled holder picks up the current one.
        if (viewHolder instanceof LocalMerchantsCityViewHolder) {
            ((LocalMerchantsCityViewHolder) viewHolder).onBindViewHolder(mContext, mItems.get(position),selectinName);
            ((LocalMerchantsCityViewHolder) viewHolder).setItemListener(setItemListener);

        }
    }
}
