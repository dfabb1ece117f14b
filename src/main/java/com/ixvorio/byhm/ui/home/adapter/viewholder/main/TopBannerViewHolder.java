/*
 * Binds the home screen's top carousel row by unwrapping a HomeAdapterListBean whose contents are
 * a BannerListBean and loading those banners into the youth Banner widget through Glide. Before
 * loading, it hands the Banner view to the item listener. It then builds a click listener that
 * reads the listdata field when a click happens, so clicks map to the list from the latest bind
 * that carried banners. Click events go to the listener set through setItemListener.
 */
package com.ixvorio.byhm.ui.home.adapter.viewholder.main;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.adapter.viewholder.RecyclerViewHolder;
import com.ixvorio.byhm.ui.home.adapter.main.HomeMainAdapter;
import com.ixvorio.byhm.ui.home.model.bean.main.BannerBean;
import com.ixvorio.byhm.ui.home.model.bean.main.BannerListBean;
import com.ixvorio.byhm.ui.home.model.bean.main.HomeAdapterListBean;
import com.ixvorio.byhm.utils.GlideImageLoad;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class TopBannerViewHolder extends RecyclerViewHolder {

    @BindView(R.id.home_banner)
    Banner mBanner;
    List<BannerBean> listdata;
    com.youth.banner.listener.OnBannerListener listener;
    List<String> bannerList;

    public TopBannerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * This overload does nothing; only the context-taking overload below binds data.
     */
    @Override
    public void onBindViewHolder(Object object) {

    }

    @Override
    public void onBindViewHolder(Context context, Object obj) {
        if (obj instanceof HomeAdapterListBean) {
            HomeAdapterListBean listBean = (HomeAdapterListBean) obj;
            // Rows whose contents are not a BannerListBean are ignored, and the carousel keeps
            // whatever it showed before.
            if (listBean.getContexts() instanceof BannerListBean) {
                onBindViewHolders(context, (BannerListBean) listBean.getContexts());
            }
        }
    }

    public void onBindViewHolders(Context context, BannerListBean text_context) {
        this.context = context;
        // The listener receives the Banner view itself before any banner data is loaded.
        if (setItemListener != null) {
            ((HomeMainAdapter.OnClickItemListener) setItemListener).onClichItenListener(mBanner);
        }
        if (text_context != null && text_context.getBanner() != null) {
            listdata = text_context.getBanner();
            setOnBannerListener();
            // A non-empty list starts auto-play with a delay of 5000 between pages. An empty list
            // shows the home_menu_1 drawable instead, while a null list leaves the view untouched.
            if (text_context.getBanner()!=null&&text_context.getBanner().size() > 0) {
                mBanner.setImages(text_context.getBanner())
                        .setImageLoader(new GlideImageLoad())
                        .setOnBannerListener(listener)
                        .setDelayTime(5000)
                        .start();
            } else {
                mBanner.setBackgroundResource(R.drawable.home_menu_1);
            }
        }
    }

    public void setItemListener(HomeMainAdapter.OnClickItemListener setItemListener) {
        this.setItemListener = setItemListener;
    }

     public void setOnBannerListener(){
        listener = new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position must fall within listdata, so position 3 on a 3-item list (last
                // index 2) is dropped.
                if (listdata != null && (listdata.size() - 1) >= position) {
                    if (setItemListener != null) {
                        ((HomeMainAdapter.OnClickItemListener) setItemListener).onClichItenListener(listdata.get(position),1);
                    }
                }
            }
        };
    }
}
