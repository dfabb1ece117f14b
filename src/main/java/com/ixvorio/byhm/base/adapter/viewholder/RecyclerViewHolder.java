/*
 * Base view holder that binds its annotated views with ButterKnife at construction and carries an
 * item listener and a context. It loads images into ImageViews through ImageLoader, using the
 * RequestManager of the host activity. Subclasses implement both onBindViewHolder forms.
 */
package com.ixvorio.byhm.base.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.base.activity.BaseFragmentActivity;
import com.ixvorio.byhm.base.adapter.MyBaseRecyclerAdapter;
import com.ixvorio.byhm.utils.ImageLoader;

public
abstract class RecyclerViewHolder extends RecyclerView.ViewHolder {
    public  View mView;
    public Context               context;
    public MyBaseRecyclerAdapter.SetItemListener setItemListener;
    public void setItemListener(MyBaseRecyclerAdapter.SetItemListener setItemListener) {
        this.setItemListener = setItemListener;
    }
    /**
     * Leaves context null, so showBanner gets no RequestManager from it.
     */
    public RecyclerViewHolder(View itemview) {
        super(itemview);
        mView = itemview;
        ButterKnife.bind(this, itemview);
    }
    /**
     * Binds views inside rootView but stores a separate view as mView, so mView may differ from
     * itemView.
     */
    public RecyclerViewHolder(View rootView, View view, Context context) {
        super(rootView);
        ButterKnife.bind(this, rootView);
        mView = view;
        this.context=context;
    }

    public abstract void onBindViewHolder(Object data);
    public   abstract void onBindViewHolder(Context context, Object data);
    /**
     * The RequestManager comes from the context when it is a BaseActivity or BaseFragmentActivity,
     * with the second check winning if both match; otherwise null is passed on. R.mipmap.logo is
     * passed as the resource argument.
     */
    public void  showBanner(ImageView title_banner_image, String url){
        RequestManager requestManager=null;
        if(context instanceof  BaseActivity){
            requestManager = ((BaseActivity) context).getImageLoader();
        }
        if(context instanceof  BaseFragmentActivity){
            requestManager=((BaseFragmentActivity) context).getImageLoader();
        }
        ImageLoader.loadImage(requestManager, title_banner_image, url, R.mipmap.logo);
    }

    /**
     * Same lookup as the two-argument form, but the caller's resource id replaces R.mipmap.logo.
     */
    public  void  showBanner(ImageView title_banner_image, String url,int icon){
        RequestManager requestManager=null;
        if(context instanceof  BaseActivity){
             requestManager = ((BaseActivity) context).getImageLoader();
        }
        if(context instanceof  BaseFragmentActivity){
            requestManager=((BaseFragmentActivity) context).getImageLoader();
        }
        ImageLoader.loadImage(requestManager, title_banner_image, url, icon);
    }
}
