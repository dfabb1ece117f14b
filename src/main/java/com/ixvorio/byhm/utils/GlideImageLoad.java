/*
 * Banner image loader that accepts either a BannerBean or a plain URL string and loads the image
 * through Glide. displayImage takes the URL from the bean, or casts any other path to String,
 * which fails with ClassCastException for other types. It then hands the image view to the app's
 * ImageLoader.loadImage with R.mipmap.logo. The url field is overwritten on every call.
 */
package com.ixvorio.byhm.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.ui.home.model.bean.main.BannerBean;

/**
 * 利用Glide加载轮播图片
 */

public class GlideImageLoad extends  com.youth.banner.loader.ImageLoader {
    private RequestManager imageLoader;
    private String url;
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        RequestManager mImageLoader = Glide.with(context);
       if(path instanceof BannerBean){
           url = ((BannerBean) path).getImage_url();
       }else {
           url=(String)path;
       }
        com.ixvorio.byhm.utils.ImageLoader.loadImage(mImageLoader,imageView, url, R.mipmap.logo);
    }

    @Override
    public ImageView createImageView(Context context) {
        return super.createImageView(context);
    }
}
