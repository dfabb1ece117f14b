/*
 * Builds the home screen's mixed list, where each HomeAdapterListBean chooses its row kind through
 * getmType. getItemViewType returns that number. onCreateViewHolder maps it to a layout and
 * holder: 0 is the banner, 1 the category pager and 2 the nearby shops. onBindViewHolder tells the
 * holder apart by its class and passes it the listener, when set, and then the bean.
 * OnClickItemListener extends SetItemListener with three click callbacks, overloaded on a view, an
 * id string, or an object with an int.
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
import com.ixvorio.byhm.ui.home.adapter.viewholder.main.HomeMainNearShopViewHolder;
import com.ixvorio.byhm.ui.home.adapter.viewholder.main.HomeVPCategoryViewHolder;
import com.ixvorio.byhm.ui.home.adapter.viewholder.main.TopBannerViewHolder;
import com.ixvorio.byhm.ui.home.model.bean.main.HomeAdapterListBean;

/**
 * 首页
 */
public class HomeMainAdapter extends MyBaseRecyclerAdapter<HomeAdapterListBean> {


    public HomeMainAdapter(Context context) {
        super(context);
    }

    public HomeMainAdapter(Context context, int modle) {
        super(context, modle);
    }

    @Override
    public void setItemListener(SetItemListener setItemListener) {
        this.setItemListener = setItemListener;
    }

    /**
     * Reads the row kind from the bean at that position. When mItems is null the kind is 0, the
     * banner row.
     */
    @Override
    public int getItemViewType(int position) {
        int mType = 0;
        if (mItems != null) {
            mType = mItems.get(position).getmType();
        }
        return mType;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerViewHolder recyclerViewHolder = null;
        View view;
        // The case values must match the numbers the beans return from getmType. A view type
        // outside 0 to 2 matches no case and leaves recyclerViewHolder null, and that null is what
        // is returned.
        switch (i) {
            case 0:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_home_banner, viewGroup, false);
                recyclerViewHolder = new TopBannerViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_home_category, viewGroup, false);
                recyclerViewHolder = new HomeVPCategoryViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_home_near_shop, viewGroup, false);
                recyclerViewHolder = new HomeMainNearShopViewHolder(view);
                break;
        }
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Dispatch goes by the holder's class rather than by view type, and a holder of any other
        // class is left unbound. In every branch the listener is passed only when it is non-null,
        // before the bean at position i is bound.
        if (viewHolder instanceof TopBannerViewHolder) {
            TopBannerViewHolder topBannerViewHolder = (TopBannerViewHolder) viewHolder;
            if (setItemListener != null) {
                topBannerViewHolder.setItemListener(setItemListener);
            }
            topBannerViewHolder.onBindViewHolder(mContext, mItems.get(i));
        } else if (viewHolder instanceof HomeVPCategoryViewHolder) {
            HomeVPCategoryViewHolder categoryViewHolder = (HomeVPCategoryViewHolder) viewHolder;
            if (setItemListener != null) {
                categoryViewHolder.setItemListener(setItemListener);
            }
            categoryViewHolder.onBindViewHolder(mContext, mItems.get(i));
        } else if (viewHolder instanceof HomeMainNearShopViewHolder) {
            HomeMainNearShopViewHolder mainNearShopViewHolder = (HomeMainNearShopViewHolder) viewHolder;
            if (setItemListener != null) {
                mainNearShopViewHolder.setItemListener(setItemListener);
            }
            mainNearShopViewHolder.onBindViewHolder(mContext, mItems.get(i));
        }
    }

    /**
     * 控件点击
     */
    public interface OnClickItemListener extends SetItemListener {


        /**
         * 控件
         *
         * @param view
         */
        void onClichItenListener(View view);

        void onClichItenListener(String id);

        /**
         * 条目点击监听
         *
         * @param o
         * @param i
         */
        void onClichItenListener(Object o, int i);
    }

}
