/*
 * Shows the near-shop block of the home list. When the wrapped NearShopBean has at least one shop,
 * a vertical nested RecyclerView lists them through one reused HomeNearShopAdapter. Otherwise the
 * list is hidden and a default image appears, which reports taps with code 3. The holder's click
 * listener is handed to the nested adapter, and the nested adapter is also registered with that
 * listener, so taps on shop rows reach the same handler.
 */
package com.ixvorio.byhm.ui.home.adapter.viewholder.main;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.adapter.viewholder.RecyclerViewHolder;
import com.ixvorio.byhm.ui.home.adapter.main.HomeMainAdapter;
import com.ixvorio.byhm.ui.home.adapter.main.HomeNearShopAdapter;
import com.ixvorio.byhm.ui.home.model.bean.main.HomeAdapterListBean;
import com.ixvorio.byhm.ui.home.model.bean.main.NearShopBean;

/**
 * 门店
 */
public class HomeMainNearShopViewHolder extends RecyclerViewHolder {

    @BindView(R.id.near_shop)
    ImageView nearShop;
    @BindView(R.id.near_shop_defult)
    ImageView nearShopDefult;
    @BindView(R.id.home_recyclerview_shop)
    RecyclerView homeRecyclerview;
    /**
     * Created on the first bind that has shops and kept afterwards, so later binds only replace
     * its data.
     */
    HomeNearShopAdapter homeNearShopAdapter;
    public HomeMainNearShopViewHolder(View itemView) {
        super(itemView);
    }

    public HomeMainNearShopViewHolder(View itemView,  View mView,Context context) {
        super(itemView, mView, context);
    }

    @Override
    public void onBindViewHolder(Object object) {

    }

    @Override
    public void onBindViewHolder(Context context, Object object) {
        this.context = context;
        if(object instanceof HomeAdapterListBean){
            HomeAdapterListBean homeAdapterListBean =(HomeAdapterListBean)object;
            // Both a payload of another type and a null or empty shop list fall through to the
            // empty state.
            if( homeAdapterListBean.getContexts() instanceof NearShopBean){
                NearShopBean  nearShopBean =( NearShopBean)homeAdapterListBean.getContexts();
                if(nearShopBean.getList()!=null&&nearShopBean.getList().size()>=1){
                    homeRecyclerview.setVisibility(View.VISIBLE);
                    nearShopDefult.setVisibility(View.GONE);
                    // A new layout manager is set on every bind with data, even when the adapter
                    // is reused.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL, false);
                    homeRecyclerview.setLayoutManager(linearLayoutManager);
                    if(homeNearShopAdapter==null){
                        homeNearShopAdapter = new HomeNearShopAdapter(context);
                        // The listener wiring happens only when the adapter is created, so a
                        // listener set after the first bind with data never reaches the nested
                        // adapter.
                        if(setItemListener!=null){
                            homeNearShopAdapter.setItemListener(setItemListener);
                            ((HomeMainAdapter.OnClickItemListener)setItemListener).setItemOnListener(homeNearShopAdapter);
                        }

                        homeRecyclerview.setAdapter(homeNearShopAdapter);
                    }
                    // Every bind pushes the new list and then asks for a full redraw.
                    homeNearShopAdapter.addAll(nearShopBean.getList(),true);
                    homeNearShopAdapter.notifyDataSetChanged();
                }else {
                    try {
                        setNotData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
              }else {
                try {
                    setNotData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Swaps the list for the placeholder image; a tap on the image sends an empty string with code
     * 3 to the listener, if one is set.
     */
    private void setNotData() throws Exception {
        homeRecyclerview.setVisibility(View.GONE);
        nearShopDefult.setVisibility(View.VISIBLE);
        nearShopDefult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(setItemListener!=null)
                ((HomeMainAdapter.OnClickItemListener)setItemListener).onClichItenListener("",3);
            }
        });
    }
}
