/*
 * Lists nearby-shop beans in a RecyclerView. Every row is inflated from view_near_shop_item into a
 * HomeNearShopViewHolder. Binding passes that holder the shared listener, when set, together with
 * the context and the bean at that position.
 */
package com.ixvorio.byhm.ui.home.adapter.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.adapter.MyBaseRecyclerAdapter;
import com.ixvorio.byhm.base.adapter.viewholder.RecyclerViewHolder;
import com.ixvorio.byhm.ui.home.adapter.viewholder.main.HomeNearShopViewHolder;
import com.ixvorio.byhm.ui.home.model.bean.main.NearShopListBean;

/**
 * 附近店铺
 */
public class HomeNearShopAdapter extends MyBaseRecyclerAdapter<NearShopListBean> {


    public HomeNearShopAdapter(Context context) {
        super(context);
    }

    public HomeNearShopAdapter(Context context, int modle) {
        super(context, modle);
    }

    @Override
    public void setItemListener(SetItemListener setItemListener) {
        this.setItemListener = setItemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerViewHolder recyclerViewHolder = null;
        View view;
        // The view type i is ignored, so every row uses the same layout and holder class.
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_near_shop_item, viewGroup, false);
        recyclerViewHolder = new HomeNearShopViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Holders created by this adapter are always HomeNearShopViewHolder, so this check passes
        // for them.
        if (viewHolder instanceof HomeNearShopViewHolder) {
            HomeNearShopViewHolder viewHolder1 = (HomeNearShopViewHolder) viewHolder;
            if (setItemListener != null) {
                viewHolder1.setItemListener(setItemListener);
            }
            viewHolder1.onBindViewHolder(mContext, mItems.get(i));
        }
    }
}
