/*
 * Shows invited-list items in a RecyclerView by inflating one row layout per item and handing each
 * item to an InvitedViewHolder to bind. The inflater, context, item list and item listener all
 * come from MyBaseRecyclerAdapter.
 */
package com.ixvorio.byhm.adapter.mine;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.adapter.viewholder.mine.InvitedViewHolder;
import com.ixvorio.byhm.base.adapter.MyBaseRecyclerAdapter;
import com.ixvorio.byhm.model.bean.mine.InvitedBean;

public class InvitedAdapter extends MyBaseRecyclerAdapter<InvitedBean> {
    public InvitedAdapter(Context mContext) {
        super(mContext);
    }

    public InvitedAdapter(Context mContext,int modle) {
        super(mContext,modle);
    }

    @Override
    public void setItemListener(SetItemListener setItemListener) {
        this.setItemListener = setItemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_invited_layout, viewGroup, false);

        return new InvitedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Holders of other types are skipped without binding.
        if (viewHolder instanceof InvitedViewHolder) {
            InvitedViewHolder holder = (InvitedViewHolder) viewHolder;
            // The listener is passed on only when set, so a holder keeps any listener it already
            // had when this one is null.
            if (setItemListener != null) {
                holder.setItemListener(setItemListener);
            }
            holder.onBindViewHolder(mContext, mItems.get(i));
        }
    }
}
