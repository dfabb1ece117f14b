package com.ixvorio.byhm.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * 用Glide加载网络图片
 */
public class ImageLoader {

    /**
     * A null RequestManager falls back to Glide.with the ImageView's context. The placeholder also
     * shows when the load fails.
     */
    public static void loadImage(RequestManager requestManager, ImageView imageView, String url, int placeholder) {
        if (requestManager == null) {
            requestManager = Glide.with(imageView.getContext());
        }
        requestManager.load(url).placeholder(placeholder).error(placeholder).dontAnimate().into(imageView);
    }
}
