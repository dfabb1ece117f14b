/*
 * RecyclerView adapter that shows DiscountsVoucherListBean entries, using one layout and
 * DiscountsViewHolder for every row, and binds each holder to the bean at its position.
 */
package com.ixvorio.byhm.ui.home.adapter.classifiedmerchant;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.adapter.MyBaseRecyclerAdapter;
import com.ixvorio.byhm.ui.home.adapter.viewholder.classifiedmerchant.DiscountsViewHolder;
import com.ixvorio.byhm.ui.home.model.bean.classifiedmarchant.DiscountsVoucherListBean;

public class DiscountsAdapter extends MyBaseRecyclerAdapter<DiscountsVoucherListBean> {

    public DiscountsAdapter(Context mContext) {
        super(mContext);
    }

    public DiscountsAdapter(Context mContext, int modle) {
        super(mContext, modle);
    }

    /**
     * The listener passed in is not stored, and onBindViewHolder gives the holders none.
     */
    @Override
    public void setItemListener(SetItemListener setItemListener) {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.discounts_classified_layout,viewGroup,false);
        return new DiscountsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Every holder this class creates is a DiscountsViewHolder, which is why the cast has no
        // type check.
        DiscountsViewHolder holder = ((DiscountsViewHolder) viewHolder);
        holder.onBindViewHolder(mContext,mItems.get(i));
    }
}
