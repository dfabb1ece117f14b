/*
 * Builds the rows of a coupon record list from CouponDetailsListBean items. View type -1, marked
 * as the load-more row, gets its holder from the base adapter's getViewHolder and is bound through
 * setOnbinViewHolder. Every other view type inflates a detail row held by
 * VipCouponDetailsViewHolder. The mode set through setType is passed to each detail holder just
 * before it binds, so the mode must be set before rows are bound, and the rows rebound after any
 * change, for the labels to follow it.
 */
package com.ixvorio.byhm.ui.vip.adapter.coupondetails;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.adapter.MyBaseRecyclerAdapter;
import com.ixvorio.byhm.base.adapter.viewholder.FooterViewHolder;
import com.ixvorio.byhm.ui.vip.adapter.viewHolder.VipCouponDetailsViewHolder;
import com.ixvorio.byhm.ui.vip.model.bean.coupondetails.CouponDetailsListBean;

/**
 * 优惠券记录列表adapter
 */

public class VipCouponDetailsAdapter extends MyBaseRecyclerAdapter<CouponDetailsListBean> {

    /**
     * Label mode for every row. The holder handles 0 and 1, and the field stays 0 if setType is
     * never called.
     */
    int type;

    public VipCouponDetailsAdapter(Context mContext) {
        super(mContext);
    }

    public VipCouponDetailsAdapter(Context mContext, int modle) {
        super(mContext, modle);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void setItemListener(SetItemListener setItemListener) {
        this.setItemListener = setItemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        switch (viewType) {
            case -1://加载更多
                viewHolder = getViewHolder(viewGroup);
                break;
            default:
                view = mInflater.inflate(R.layout.item_vip_coupon_details_layout, viewGroup, false);
                viewHolder = new VipCouponDetailsViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        VipCouponDetailsViewHolder vipCouponDetailsViewHolder = null;
        if (viewHolder instanceof VipCouponDetailsViewHolder) {
            vipCouponDetailsViewHolder = (VipCouponDetailsViewHolder) viewHolder;
            // The mode goes in first because the holder's bind reads it to choose both the labels
            // and which phone number to show.
            vipCouponDetailsViewHolder.setRolser(type);
            vipCouponDetailsViewHolder.onBindViewHolder(mContext, mItems.get(position));
            vipCouponDetailsViewHolder.setItemListener(setItemListener);
        } else if (viewHolder instanceof FooterViewHolder) {
            setOnbinViewHolder(viewHolder);
        }
    }
}
