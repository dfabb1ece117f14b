/*
 * Shows one voucher row by setting its remarks text. The image field is bound but left unchanged
 * here.
 */
package com.ixvorio.byhm.ui.home.adapter.viewholder.classifiedmerchant;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.adapter.viewholder.RecyclerViewHolder;
import com.ixvorio.byhm.ui.home.model.bean.classifiedmarchant.DiscountsVoucherListBean;

public class DiscountsViewHolder extends RecyclerViewHolder {
    @BindView(R.id.img_discounts_classified)
    ImageView imgDiscountsClassified;
    @BindView(R.id.tv_youhui_ningcheneg)
    TextView tvYouhuiNingcheneg;

    public DiscountsViewHolder(View view) {
        super(view);
    }

    public DiscountsViewHolder(View view, View mView, Context context) {
        super(view, mView, context);
    }

    @Override
    public void onBindViewHolder(Object o) {

    }

    @Override
    public void onBindViewHolder(Context context, Object o) {
        this.context = context;
        // Objects of any other type are ignored, so the row keeps its previous text.
        if (o instanceof DiscountsVoucherListBean) {
            DiscountsVoucherListBean discountsVoucherListBean = (DiscountsVoucherListBean) o;
            String remarks = discountsVoucherListBean.getRemarks();
            // A null remarks value clears the text view.
            tvYouhuiNingcheneg.setText(remarks);
        }
    }
}
