/*
 * Shows one FunctionBean as an icon and a name, and reports a tap on the whole row by passing the
 * bound item to the item listener.
 */
package com.ixvorio.byhm.ui.operatingcenter.adapter.viewholder.operatingcenter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.adapter.viewholder.RecyclerViewHolder;
import com.ixvorio.byhm.ui.operatingcenter.model.bean.operatingcenter.FunctionBean;

public class OperatingcenterFunctionViewHolder extends RecyclerViewHolder {
    @BindView(R.id.img_function_center)
    ImageView imgFunctionCenter;
    @BindView(R.id.tv_name_function_center)
    TextView tvNameFunctionCenter;

    /**
     * Set only by the one-argument constructor, which the adapter uses; the click listener is
     * attached to this view.
     */
    View itemView;

    public OperatingcenterFunctionViewHolder(View mView, View itemView, Context mContext) {
        super(mView, itemView, mContext);
    }

    public OperatingcenterFunctionViewHolder(View mView) {
        super(mView);
        this.itemView = mView;
    }

    /**
     * Left empty; the adapter calls the overload that also takes a Context.
     */
    @Override
    public void onBindViewHolder(Object object) {

    }

    @Override
    public void onBindViewHolder(Context mContext, final Object object) {
        // Any other object leaves the row's views and click listener unchanged.
        if (object instanceof FunctionBean) {
            FunctionBean bean = (FunctionBean) object;
            // getImgSrc must return a drawable resource id, since it is passed straight to
            // setImageResource.
            imgFunctionCenter.setImageResource(bean.getImgSrc());
            tvNameFunctionCenter.setText(bean.getName());

            // Each bind replaces the previous listener, so a recycled row reports the item it
            // shows now; setItemListener is read at click time, so a listener given after binding
            // still fires.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (setItemListener != null) {
                        setItemListener.setItemOnListener(object);
                    }
                }
            });
        }
    }
}
