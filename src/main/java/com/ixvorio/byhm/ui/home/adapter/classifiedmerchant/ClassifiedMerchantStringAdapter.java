/*
 * RecyclerView adapter for plain String items that marks a selected name. setSelectinName stores
 * the name, and onBindViewHolder passes it to each row's ClassifiedMerchantStringViewHolder
 * together with the string and the item listener. It uses the same layout and holder as the
 * category adapter but takes raw strings instead of beans.
 */
package com.ixvorio.byhm.ui.home.adapter.classifiedmerchant;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.adapter.MyBaseRecyclerAdapter;
import com.ixvorio.byhm.ui.home.adapter.viewholder.classifiedmerchant.ClassifiedMerchantStringViewHolder;

/**
 * 传递String类型的通用适配器
 */
public class ClassifiedMerchantStringAdapter extends MyBaseRecyclerAdapter<String> {

    /**
     * Starts as an empty string and goes to every holder on each bind.
     */
    private String selectinName = "";//需要展示选中的类别名称

    public ClassifiedMerchantStringAdapter(Context mContext) {
        super(mContext);
    }

    public ClassifiedMerchantStringAdapter(Context mContext, int modle) {
        super(mContext, modle);
    }

    /**
     *
     * @param selectinName 联动选中类别名称
     */
    public void setSelectinName(String selectinName) {
        // Only stores the value; rows already shown reflect it after their next bind.
        this.selectinName = selectinName;
    }

    @Override
    public void setItemListener(SetItemListener setItemListener) {
        this.setItemListener = setItemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i){
        // Ignores the view type, so every row shares the one category layout.
        View view = mInflater.inflate(R.layout.item_classified_category_layout,viewGroup,false);
       return new ClassifiedMerchantStringViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if(viewHolder instanceof ClassifiedMerchantStringViewHolder){
            ClassifiedMerchantStringViewHolder holder = ((ClassifiedMerchantStringViewHolder) viewHolder);
            // The holder receives the raw string at position i, followed by the stored listener.
            holder.onBindViewHolder(mContext,mItems.get(i),selectinName);
            holder.setItemListener(setItemListener);
        }
    }

}
