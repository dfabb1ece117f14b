/*
 * Fills a RecyclerView with FiltrateBean rows in item_select_grid_store_layout views. Each bound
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
import com.ixvorio.byhm.ui.storequery.adapter.viewholder.home.SelectFiltrateViewHolder;
import com.ixvorio.byhm.ui.storequery.model.bean.home.FiltrateBean;

public class SelectFiltrateAdapter extends MyBaseRecyclerAdapter<FiltrateBean> {

    /**
     * Selected name sent to each row when it binds. It is empty by default, and an update shows
     * only on rows bound later, since the setter notifies nothing.
     */
    private String selectinName="";


    public SelectFiltrateAdapter(Context mContext) {
        super(mContext);
    }

    public SelectFiltrateAdapter(Context mContext, int modle) {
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


        // Inflated without attaching, because RecyclerView adds the row to the parent itself.
        View view = mInflater.inflate(R.layout.item_select_grid_store_layout, viewGroup, false);

        return new SelectFiltrateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // mItems is indexed by adapter position. The listener is set on every bind so a recycled
        // holder uses the current one.
        if (viewHolder instanceof SelectFiltrateViewHolder) {
            ((SelectFiltrateViewHolder) viewHolder).onBindViewHolder(mContext, mItems.get(position),selectinName);
            ((SelectFiltrateViewHolder) viewHolder).setItemListener(setItemListener);

        }
    }
}
