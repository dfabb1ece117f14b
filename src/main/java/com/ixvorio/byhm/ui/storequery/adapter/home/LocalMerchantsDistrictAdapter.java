/*
 * Fills a RecyclerView with DistrictBean rows in item_select_grid_store_layout views. Each bound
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
import com.ixvorio.byhm.ui.storequery.adapter.viewholder.home.LocalMerchantsDistrictViewHolder;
import com.ixvorio.byhm.ui.storequery.model.bean.home.DistrictBean;

public class LocalMerchantsDistrictAdapter extends MyBaseRecyclerAdapter<DistrictBean> {

    /**
     * Selected name handed to each row when it binds. It is empty until setSelectinName is called.
     * Rows already on screen keep the old value until they are bound again, since the setter
     * notifies nothing.
     */
    private String selectinName="";

    public LocalMerchantsDistrictAdapter(Context mContext) {
        super(mContext);
    }

    public LocalMerchantsDistrictAdapter(Context mContext, int modle) {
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


        // The parent is passed for layout parameters only; RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.item_select_grid_store_layout, viewGroup, false);

        return new LocalMerchantsDistrictViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // The bean comes from mItems at the adapter position. The listener is reapplied on each
        // bind so recycled holders do not keep an older one.
        if (viewHolder instanceof LocalMerchantsDistrictViewHolder) {
            ((LocalMerchantsDistrictViewHolder) viewHolder).onBindViewHolder(mContext, mItems.get(position),selectinName);
            ((LocalMerchantsDistrictViewHolder) viewHolder).setItemListener(setItemListener);

        }
    }
}
