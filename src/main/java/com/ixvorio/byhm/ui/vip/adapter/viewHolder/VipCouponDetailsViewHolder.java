/*
 * Fills one coupon record row. The right-hand values come from a CouponDetailsListBean, while the
 * left-hand labels and the phone number in the account field depend on the mode given through
 * setRolser. The adapter calls setRolser before onBindViewHolder(Context, Object) for every row,
 * and the one-argument bind does nothing.
 */
package com.ixvorio.byhm.ui.vip.adapter.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.adapter.viewholder.RecyclerViewHolder;
import com.ixvorio.byhm.ui.vip.model.bean.coupondetails.CouponDetailsListBean;

/**
 * 优惠券记录详情adapter的viewholder
 */


public class VipCouponDetailsViewHolder extends RecyclerViewHolder {

    /**
     * Read only during bind, where 0 and 1 are the only handled values.
     */
    int type;
    @BindView(R.id.tv_source_name)
    TextView tvSourceName;
    @BindView(R.id.tv_valid_until_name)
    TextView tvValidUntilName;
    @BindView(R.id.tv_grants_of_account_name)
    TextView tvGrantsOfAccountName;
    @BindView(R.id.tv_given_time_name)
    TextView tvGivenTimeName;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_valid_until)
    TextView tvValidUntil;
    @BindView(R.id.tv_grants_of_account)
    TextView tvGrantsOfAccount;
    @BindView(R.id.tv_given_time)
    TextView tvGivenTime;

    public VipCouponDetailsViewHolder(View view) {
        super(view);
    }

    public VipCouponDetailsViewHolder(View itemView, View mView, Context context) {
        super(itemView, mView, context);
    }

    @Override
    public void onBindViewHolder(Object object) {

    }

    public void setRolser(int type) {
        this.type = type;
    }

    /**
     * Any exception in here is caught and dropped, and an object that is not a
     * CouponDetailsListBean changes nothing, so in both cases the row keeps whatever text it
     * already had.
     */
    @Override
    public void onBindViewHolder(Context context, Object object) {
        try {
            if (object instanceof CouponDetailsListBean) {
                CouponDetailsListBean couponDetailsListBean = (CouponDetailsListBean) object;
                String orderPrice = couponDetailsListBean.getOrderPrice();
                String startTime = couponDetailsListBean.getStartTime();
                String givePhone = couponDetailsListBean.getGivePhone();
                String phone = couponDetailsListBean.getPhone();
                String endTime = couponDetailsListBean.getEndTime();
                // Mode 0 sets the source label to "通过百业惠盟购买" and the account label to "赠出账户". Mode
                // 1 sets "转赠" and "获赠账户". Any other mode sets no labels, so a reused row keeps the
                // labels from its earlier bind.
                switch (type) {
                    case 0:
                        tvSourceName.setText("通过百业惠盟购买");
                        tvValidUntilName.setText("有效期至");
                        tvGrantsOfAccountName.setText("赠出账户");
                        tvGivenTimeName.setText("获赠时间");
                        break;
                    case 1:
                        tvSourceName.setText("转赠");
                        tvValidUntilName.setText("有效期至");
                        tvGrantsOfAccountName.setText("获赠账户");
                        tvGivenTimeName.setText("获赠时间");
                        break;
                }
                // The source field shows the order price in both modes.
                tvSource.setText(orderPrice);
                tvValidUntil.setText(endTime);
                // Mode 0 shows getGivePhone and mode 1 shows getPhone. Any other mode leaves the
                // account field as it was.
                switch (type) {
                    case 0:
                        tvGrantsOfAccount.setText(givePhone);
                        break;
                    case 1:
                        tvGrantsOfAccount.setText(phone);
                        break;
                }
                tvGivenTime.setText(startTime);
            }
        } catch (Exception e) {
        }

    }
}
