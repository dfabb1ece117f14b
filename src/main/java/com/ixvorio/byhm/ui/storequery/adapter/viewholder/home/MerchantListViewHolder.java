/*
 * Fills one merchant row with the category, store name and address from a MerchantBean, and makes
 * the whole row clickable. The two-argument onBindViewHolder is the working bind, and the
 * one-argument override is empty. A tap passes the bound object to the inherited setItemListener.
 */
package com.ixvorio.byhm.ui.storequery.adapter.viewholder.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.adapter.viewholder.RecyclerViewHolder;
import com.ixvorio.byhm.ui.storequery.model.bean.home.MerchantBean;

/**
 * 描述：商家列表项
 */
public class MerchantListViewHolder extends RecyclerViewHolder {
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.tv_biaoti)
    TextView tvBiaoti;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    public MerchantListViewHolder(View view) {
        super(view);
    }

    public MerchantListViewHolder(View itemView, View mView, Context mContext) {
        super(itemView, mView, mContext);
    }

    @Override
    public void onBindViewHolder(Object object) {

    }

    /**
     * Objects that are not a MerchantBean leave the row unchanged. An exception during binding is
     * swallowed, which can leave some labels updated and the click listener from an earlier bind
     * still attached.
     */
    @Override
    public void onBindViewHolder(Context mContext, Object object) {
        try {
            if (object instanceof MerchantBean) {
                MerchantBean bean = (MerchantBean) object;
                String storeName = "";
                String storeAddress = "";
                String storeStatus = "";

                // TextUtils.isEmpty treats both null and "" as empty. Each field therefore becomes
                // "" instead of null, and a row without a name shows blank instead of reusing
                // stale text.
                if(TextUtils.isEmpty(bean.getName())){
                    storeName="";
                }else {
                    storeName=bean.getName();
                }

                if(TextUtils.isEmpty(bean.getAddress())){
                    storeAddress="";
                }else {
                    storeAddress=bean.getAddress();
                }

                if(TextUtils.isEmpty(bean.getCategoryName())){
                    storeStatus="";
                }else {
                    storeStatus=bean.getCategoryName();
                }

                // The category name, not a status value, goes into the tvBiaoti label.
                tvBiaoti.setText(storeStatus);
                tvStoreName.setText(storeName);
                tvAddress.setText(storeAddress);

                // The click is set on the inherited mView rather than on a child label, so it
                // covers whatever view the base class stores there. It is replaced on every bind.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(setItemListener!=null){
                            // The original object is passed, not the cast bean. The listener
                            // receives exactly what the adapter supplied.
                            setItemListener.setItemOnListener(object);
                        }
                    }
                });

            }
        }catch (Exception e) {
            return;
        }
    }

}
