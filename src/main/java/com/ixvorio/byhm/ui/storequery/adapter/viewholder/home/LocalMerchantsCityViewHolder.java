/*
 * Shows one city as a selectable text row and reports taps on it. The three-argument
 * onBindViewHolder does the binding: it reads the CityBean's name, marks the label selected when
 * that name equals the passed current name, and attaches a click that hands the bean to the
 * inherited setItemListener. Both overridden binds are empty, so only the three-argument form
 * fills the row.
 */
package com.ixvorio.byhm.ui.storequery.adapter.viewholder.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.adapter.viewholder.RecyclerViewHolder;
import com.ixvorio.byhm.ui.storequery.model.bean.home.CityBean;

/**
 * 描述：城市
 */
public class LocalMerchantsCityViewHolder extends RecyclerViewHolder {
    public LocalMerchantsCityViewHolder(View view) {
        super(view);
    }

    public LocalMerchantsCityViewHolder(View itemView, View mView, Context mContext) {
        super(itemView, mView, mContext);
    }

    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    public void onBindViewHolder(Object object) {

    }

    @Override
    public void onBindViewHolder(Context mContext, Object object) {

    }

    /**
     * A non-CityBean object leaves the row as it was. An exception thrown while binding is
     * swallowed, so the text and click set by an earlier bind stay in place.
     */
    public void onBindViewHolder(Context mContext, Object object, String name) {
        try {
            if (object instanceof CityBean) {
                CityBean bean= (CityBean) object;
                String name1 = bean.getName();
                setTextView(name,name1);
                setOnclick(bean);
            }
        } catch (Exception e) {
            return;
        }
    }


    private void setTextView(String name,String name1){
        // The bean name is the receiver, so a null bean name throws here. A null current name only
        // gives an unselected row. For example, current "A" with bean "A" is selected, and with
        // bean "B" it is not.
        if(name1.equals(name)){
            tvName.setSelected(true);
        }else{
            tvName.setSelected(false);
        }
        tvName.setText(name1);
    }

    /**
     * Each bind replaces the listener, so a recycled row reports the bean it was bound to last.
     * setItemListener is read when the click happens, so a listener set after binding still
     * receives it.
     */
    private void setOnclick(final Object name){
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(setItemListener!=null){
                    setItemListener.setItemOnListener(name);
                }
            }
        });
    }
}
