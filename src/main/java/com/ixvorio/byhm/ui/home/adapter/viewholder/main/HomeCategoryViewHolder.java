/*
 * Shows one category tile: the bean's name goes in the text view, its banner URL goes to
 * showBanner with a car drawable, and a tap on the whole item is reported to the listener with
 * code 2. The Context is stored on each bind before any view is touched.
 */
package com.ixvorio.byhm.ui.home.adapter.viewholder.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.adapter.viewholder.RecyclerViewHolder;
import com.ixvorio.byhm.ui.home.adapter.main.HomeMainAdapter;
import com.ixvorio.byhm.ui.home.model.bean.main.CategoryBean;

/**
 * 分类
 */
public class HomeCategoryViewHolder extends RecyclerViewHolder {

    @BindView(R.id.category_iv) ImageView categoryIv;
    @BindView(R.id.category_tv) TextView categoryTv;
    View view;

    public HomeCategoryViewHolder(View itemView) {
        super(itemView);
        // view is assigned by both constructors. The click listener in onBindViewHolder
        // depends on it.
        this.view = itemView;
    }

    public HomeCategoryViewHolder(View itemView,View mView, Context context) {
        super(itemView,mView, context);
        this.view = itemView;
    }

    @Override
    public void onBindViewHolder(Object object) {

    }

    @Override
    public void onBindViewHolder(Context context, final Object object) {
        this.context=context;
        if(object instanceof CategoryBean){
            CategoryBean categoryBean =(CategoryBean)object;
            String name = categoryBean.getName();
            String Url =categoryBean.getWapBannerUrl();
            // An empty name clears the text view.
            if(!TextUtils.isEmpty(name)){
                categoryTv.setText(name);
            }else{
                categoryTv.setText("");
            }
            showBanner(categoryIv,Url,R.drawable.home_category_car);
            // A new listener replaces the old one on each bind, so a recycled holder reports the
            // bean it now shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps are ignored; otherwise the listener is cast to
                    // the home adapter's click interface, which throws ClassCastException for any
                    // other type.
                    if(setItemListener!=null)
                        ((HomeMainAdapter.OnClickItemListener)setItemListener).onClichItenListener(object,2);
                }
            });
        }

}


}
