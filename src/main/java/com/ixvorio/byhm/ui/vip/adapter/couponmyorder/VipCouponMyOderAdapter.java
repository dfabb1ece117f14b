/*
 * Builds the rows of a coupon order list from VipCouponOrderBean items. View type -1, marked as
 * load more, uses the base adapter's holder and footer bind, and all other types use
 * VipCouponMyOderViewHolder. Each bind passes the item, its position, and whether that position is
 * a key of concelMap, which the holder uses as the checkbox state for unpaid orders. Clicks in a
 * row reach the list owner through VipCouponSetItemListener.
 */
package com.ixvorio.byhm.ui.vip.adapter.couponmyorder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.adapter.MyBaseRecyclerAdapter;
import com.ixvorio.byhm.base.adapter.viewholder.FooterViewHolder;
import com.ixvorio.byhm.ui.vip.adapter.viewHolder.VipCouponMyOderViewHolder;
import com.ixvorio.byhm.ui.vip.model.bean.order.VipCouponOrderBean;

import java.util.HashMap;
import java.util.Map;

public class VipCouponMyOderAdapter extends MyBaseRecyclerAdapter<VipCouponOrderBean> {
    /**
     * Keyed by adapter position, not by order. Bind only checks whether a key exists and never
     * reads the values. The keys must be kept in step when items are inserted, removed or
     * reloaded, or the checks show on other rows.
     */
    public Map<Integer, VipCouponOrderBean> concelMap;

    public VipCouponMyOderAdapter(Context mContext) {
        super(mContext);
        concelMap = new HashMap<>();
    }

    public VipCouponMyOderAdapter(Context mContext, int modle) {
        super(mContext, modle);
        concelMap = new HashMap<>();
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
                view = mInflater.inflate(R.layout.item_vip_coupon_my_oder_layout, viewGroup, false);
                viewHolder = new VipCouponMyOderViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        VipCouponMyOderViewHolder vipCouponMyOderViewHolder = null;
        if (viewHolder instanceof VipCouponMyOderViewHolder) {
            vipCouponMyOderViewHolder = (VipCouponMyOderViewHolder) viewHolder;
            vipCouponMyOderViewHolder.setItemListener(setItemListener);
            // A position with no key binds unchecked. For example, with keys {0, 3}, rows 0 and 3
            // show checked.
            boolean isCheck = concelMap.containsKey(position);
            vipCouponMyOderViewHolder.onBindViewHolder(mContext, mItems.get(position), position, isCheck);
        } else if (viewHolder instanceof FooterViewHolder) {
            setOnbinViewHolder(viewHolder);
        }
    }

    /**
     * The holder sends code 2 for the pay button, with the order only. It sends codes 3 and 4 when
     * the checkbox becomes checked or unchecked, and adds the row position to both.
     */
    public interface VipCouponSetItemListener extends SetItemListener {
        void setItemOnListener(Object object, int type);

        void setItemOnListener(Object object, int type, int position);
    }
}
