/*
 * One editable coupon row in a shop detail form. It inflates by_shop_voucher_item, sends clicks on
 * the type label, the type container and the delete button to onClick, and forwards them to a
 * ShopVoucherItmeListener along with the row's stored state. The owner calls intDate to give the
 * row its position and listener, then either setData to fill in a saved coupon or setType after
 * the user picks a type. getDiscountBean packs the detail text, current type and id into a
 * DiscountBean, and reset clears the row and hides it.
 */
package com.ixvorio.byhm.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.model.bean.VoucherBean;
import com.ixvorio.byhm.utils.StringTools;
import com.ixvorio.byhm.utils.ToastUtils;

//店铺详情优惠券选项
public class ShopVoucherItem extends LinearLayout implements View.OnClickListener {

    private EditText coupon_details;
    private TextView coupon_delet;

    TextView coupon_type;
    private int couponType = 0;     //选择完成的优惠券类型
    private int histryCouponType = 0;   //优惠券如果是以前的优惠券类型
    private int position = 0;       //位置
    private int couponTypePosition = 0; //点击选择优惠券类型
    /**
     * Stays null until intDate is called; until then onClick ignores every click.
     */
    private ShopVoucherItmeListener shopVoucherItmeListener;

    private View view;
    private int id; //接口优惠券Id

    public ShopVoucherItem(Context context) {
        super(context);
        // attachToRoot true makes the inflated views children of this row, so findViewById on the
        // returned view finds them.
        view = LayoutInflater.from(context).inflate(R.layout.by_shop_voucher_item, this, true);
        initView(view, context);
    }

    public ShopVoucherItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        view = LayoutInflater.from(context).inflate(R.layout.by_shop_voucher_item, this, true);
        initView(view, context);
    }

    public ShopVoucherItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(View view, Context context) {
        coupon_delet = (TextView) view.findViewById(R.id.coupon_delet);
        coupon_type  = (TextView) view.findViewById(R.id.coupon_type);
        coupon_details = (EditText) view.findViewById(R.id.coupon_details);

        // The container shares the click handler, so a tap anywhere in the type area asks the
        // listener to choose a type.
        View coupon_layout = view.findViewById(R.id.coupon_type_fl);
        coupon_layout.setOnClickListener(this);
        coupon_delet.setOnClickListener(this);
        coupon_type.setOnClickListener(this);
        // The details field is routed to onClick as well, where its case does nothing.
        coupon_details.setOnClickListener(this);
        coupon_delet.setEnabled(true);
        coupon_type.setEnabled(true);
    }

    /**
     * position is the value later passed back in selecteType, so the owner can tell which row was
     * tapped.
     */
    public void intDate(int position, ShopVoucherItmeListener shopVoucherItmeListener) {
        this.position = position;
        this.shopVoucherItmeListener = shopVoucherItmeListener;
    }


    /**
     * 复原默认，位置，索引
     */
    public void reset(){
        // Only couponType, couponTypePosition and the detail text are cleared; id,
        // histryCouponType and the type label keep their values.
        couponType = 0;
        couponTypePosition = 0;
        coupon_details.setText("");
        setVisibility(GONE);
    }

    /**
     * Changes the shown label and the current type only; histryCouponType stays as setData left
     * it, so a later delete still reports the earlier type.
     */
    public void setType(int couponType, String type) {
        coupon_type.setText(type);
        this.couponType = couponType;
    }

    //设置历史数据显示时候的文字和类型，坐标
    public void setData(int couponType,int couponTypePosition, String detatlis, String type, int id) {
        // Both the current and the history type start from the saved value; only couponType moves
        // when setType is called afterwards.
        histryCouponType = couponType;
        this.couponType = couponType;
        this.couponTypePosition =couponTypePosition;

        coupon_details.setText(detatlis);
        coupon_type.setText(type);
        this.id = id;
    }

    /**
     * 组装成优惠券bean
     */
    public VoucherBean.DataBean.DiscountBean getDiscountBean(){

        VoucherBean.DataBean.DiscountBean  discountBean=null;

        // An empty detail text blocks the bean: the user sees a toast and the method returns null,
        // so callers must check for null.
        if(!StringTools.isEmpty(coupon_details.getText().toString())){

            discountBean = new VoucherBean.DataBean.DiscountBean();
            discountBean.detail=coupon_details.getText().toString();
            discountBean.type=couponType;
            // id is 0 unless setData supplied one.
            discountBean.id=id;

        }else{
            ToastUtils.makeText(getContext(),"请填写完整信息");
        }

        return discountBean;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // No break here, so a tap on the type label falls through and runs the same
            // selecteType call as the container.
            case R.id.coupon_type://选择优惠券类型

            case R.id.coupon_type_fl://选择优惠券类型
                if (shopVoucherItmeListener != null) {
                    shopVoucherItmeListener.selecteType(position);
                }
                break;
            case R.id.coupon_delet://移除优惠券
                if (shopVoucherItmeListener != null) {
                    // Reports the history type and type position, both 0 unless setData set them.
                    shopVoucherItmeListener.delet(histryCouponType,couponTypePosition);
                }
                break;
            case R.id.coupon_details:
                break;
        }
    }


    public interface ShopVoucherItmeListener {
        void selecteType(int position);    //选择优惠券类型
        void delet(int histryCouponType,  int couponTypePosition);
    }
}
