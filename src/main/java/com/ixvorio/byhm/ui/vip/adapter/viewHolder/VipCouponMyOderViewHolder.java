/*
 * Shows one coupon order row and turns its clicks into callbacks. The adapter's four-argument bind
 * sets the status text, control visibility and checkbox from the order status, then fills in the
 * order number, price and coupon remark. Only unpaid orders (status 0) show the pay button and
 * checkbox and get click listeners. Those listeners report through the adapter's
 * VipCouponSetItemListener, while the checked state itself comes from the adapter's concelMap.
 */
package com.ixvorio.byhm.ui.vip.adapter.viewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.adapter.viewholder.RecyclerViewHolder;
import com.ixvorio.byhm.ui.vip.adapter.couponmyorder.VipCouponMyOderAdapter;
import com.ixvorio.byhm.ui.vip.model.bean.order.VipCouponOrderBean;

public class VipCouponMyOderViewHolder extends RecyclerViewHolder {
    @BindView(R.id.img_coupon_icon)
    ImageView imgCouponIcon;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.tv_yingfu)
    TextView tvYingfu;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_goto_pay)
    TextView tvGotoPay;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_choose)
    CheckBox imgChoose;


    public VipCouponMyOderViewHolder(View view) {
        super(view);
    }

    public VipCouponMyOderViewHolder(View itemView, View mView, Context context) {
        super(itemView, mView, context);
    }

    /**
     * Both inherited binds are empty. The adapter binds through the four-argument overload, which
     * needs the position and the check state.
     */
    @Override
    public void onBindViewHolder(Object object) {
    }

    @Override
    public void onBindViewHolder(Context context, Object object) {
    }

    /**
     * isCheck is the adapter's concelMap lookup for this position, and position is captured in the
     * checkbox callback. An object that is not a VipCouponOrderBean leaves the row unchanged.
     */
    public void onBindViewHolder(final Context context, Object object, final int position, boolean isCheck) {
        if (object instanceof VipCouponOrderBean) {
            final VipCouponOrderBean vipCouponOrderBean = (VipCouponOrderBean) object;
            int orderStatus = vipCouponOrderBean.getOrderStatus();
            // Only status 0 restores the check state and attaches listeners. Statuses 101 and 201
            // hide both controls. Any other status hides both controls, clears the status text
            // and unchecks the box.
            switch (orderStatus) {
                case 0://待支付
                    // The checked state comes from the adapter rather than the view, so a reused
                    // row does not carry over another order's check.
                    imgChoose.setChecked(isCheck);
                    tvGotoPay.setVisibility(View.VISIBLE);
                    imgChoose.setVisibility(View.VISIBLE);
                    tvStatus.setText("待支付");
                    // New listeners are attached on every unpaid bind and replace the earlier
                    // ones, so each click reports this row's order and position.
                    setOnclik(vipCouponOrderBean, position);
                    break;
                case 101://取消
                    tvGotoPay.setVisibility(View.GONE);
                    imgChoose.setVisibility(View.GONE);
                    tvStatus.setText("已取消");
                    break;
                case 201://完成
                    tvGotoPay.setVisibility(View.GONE);
                    imgChoose.setVisibility(View.GONE);
                    tvStatus.setText("已完成");
                    break;
                default:
                    imgChoose.setChecked(false);
                    tvGotoPay.setVisibility(View.GONE);
                    imgChoose.setVisibility(View.GONE);
                    tvStatus.setText("");
                    break;
            }
            // An empty or null field clears the text, so a recycled row shows nothing from another
            // order.
            if (!TextUtils.isEmpty(vipCouponOrderBean.getOrderSn())) {
                tvOrderSn.setText(vipCouponOrderBean.getOrderSn());
            } else {
                tvOrderSn.setText("");
            }
            if (!TextUtils.isEmpty(vipCouponOrderBean.getOrderPrice())) {
                // The price gets a spaced yuan sign, so "12.50" shows as " ￥ 12.50".
                tvYingfu.setText(" ￥ " + vipCouponOrderBean.getOrderPrice());
            } else {
                tvYingfu.setText("");
            }
            if (!TextUtils.isEmpty(vipCouponOrderBean.getCouponRemark())) {
                tvName.setText(vipCouponOrderBean.getCouponRemark());
            } else {
                tvName.setText("");
            }
        }
    }

    /**
     * Neither listener sends anything unless setItemListener is a VipCouponSetItemListener.
     */
    private void setOnclik(final VipCouponOrderBean vipCouponOrderBean, final int position) {
        // The pay button sends code 2 with the order and no position.
        tvGotoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setItemListener instanceof VipCouponMyOderAdapter.VipCouponSetItemListener) {
                    ((VipCouponMyOderAdapter.VipCouponSetItemListener) setItemListener).setItemOnListener(vipCouponOrderBean, 2);
                }
            }
        });
        // The CheckBox has already toggled when this listener runs, so isChecked gives the new
        // state. Checked sends code 3 and unchecked sends code 4, both with the position from
        // bind.
        imgChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setItemListener instanceof VipCouponMyOderAdapter.VipCouponSetItemListener) {
                    if (imgChoose.isChecked()) {
                        ((VipCouponMyOderAdapter.VipCouponSetItemListener) setItemListener).setItemOnListener(vipCouponOrderBean, 3, position);
                    } else {
                        ((VipCouponMyOderAdapter.VipCouponSetItemListener) setItemListener).setItemOnListener(vipCouponOrderBean, 4, position);
                    }
                }
            }
        });
    }
}
