/*
 * Shows MerchantBean rows in a RecyclerView and reserves view type -1 for a holder that the base
 * class builds through getViewHolder. Binding dispatches on the holder's class. Merchant rows get
 * their bean and the item listener. Footer holders go back to the base class through
 * setOnbinViewHolder.
 */
package com.ixvorio.byhm.ui.storequery.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.adapter.MyBaseRecyclerAdapter;
import com.ixvorio.byhm.base.adapter.viewholder.FooterViewHolder;
import com.ixvorio.byhm.ui.storequery.adapter.viewholder.home.MerchantListViewHolder;
import com.ixvorio.byhm.ui.storequery.model.bean.home.MerchantBean;

public class MerchantListAdapter extends MyBaseRecyclerAdapter<MerchantBean> {


    public MerchantListAdapter(Context mContext) {
        super(mContext);
    }

    public MerchantListAdapter(Context mContext, int modle) {
        super(mContext, modle);
    }

    @Override
    public void setItemListener(SetItemListener setItemListener) {
        this.setItemListener = setItemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        // Any view type other than -1 produces a merchant row. Which type each position receives
        // is decided outside this class.
        switch (viewType) {
            case -1:
                viewHolder = getViewHolder(viewGroup);
                break;
            default:
                // attachToRoot is false because RecyclerView attaches the row itself.
                View view = mInflater.inflate(R.layout.item_storequery_merchant_layout, viewGroup, false);
                viewHolder = new MerchantListViewHolder(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // Merchant rows read mItems at the adapter position, so such a row needs a position below
        // mItems.size(). A holder of neither class is left unbound.
        if (viewHolder instanceof MerchantListViewHolder) {
            ((MerchantListViewHolder) viewHolder).onBindViewHolder(mContext, mItems.get(position));
            ((MerchantListViewHolder) viewHolder).setItemListener(setItemListener);
        } else if (viewHolder instanceof FooterViewHolder) {
            setOnbinViewHolder(viewHolder);
        }

    }
}
