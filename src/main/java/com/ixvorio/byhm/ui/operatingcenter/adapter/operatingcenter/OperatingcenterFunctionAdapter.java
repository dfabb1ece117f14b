/*
 * Feeds a RecyclerView from a list of FunctionBean items, inflating every row from one layout into
 * an OperatingcenterFunctionViewHolder and handing it the item plus, when present, the item
 * listener. The list, inflater, context and listener fields come from MyBaseRecyclerAdapter.
 */
package com.ixvorio.byhm.ui.operatingcenter.adapter.operatingcenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.adapter.MyBaseRecyclerAdapter;
import com.ixvorio.byhm.ui.operatingcenter.adapter.viewholder.operatingcenter.OperatingcenterFunctionViewHolder;
import com.ixvorio.byhm.ui.operatingcenter.model.bean.operatingcenter.FunctionBean;

public class OperatingcenterFunctionAdapter extends MyBaseRecyclerAdapter<FunctionBean> {
    public OperatingcenterFunctionAdapter(Context mContext) {
        super(mContext);
    }

    public OperatingcenterFunctionAdapter(Context mContext, int modle) {
        super(mContext, modle);
    }

    /**
     * Only stores the listener; rows already bound receive it when they are next bound.
     */
    @Override
    public void setItemListener(SetItemListener setItemListener) {
        this.setItemListener = setItemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_operating_center_function_layout, viewGroup, false);
        return new OperatingcenterFunctionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof OperatingcenterFunctionViewHolder) {
            OperatingcenterFunctionViewHolder viewHolder1 = (OperatingcenterFunctionViewHolder) viewHolder;
            // With no listener set, the holder is simply not given one here; it keeps whatever it
            // already holds.
            if (setItemListener != null) {
                viewHolder1.setItemListener(setItemListener);
            }
            // Assumes i is a valid index into mItems, as RecyclerView passes positions below the
            // adapter's item count.
            viewHolder1.onBindViewHolder(mContext, mItems.get(i));
        }
    }
}
