/*
 * One coupon order: the order serial number, an int status whose codes sit on its field, and the
 * price, payment method and coupon remark as strings.
 */
package com.ixvorio.byhm.ui.vip.model.bean.order;

public class VipCouponOrderBean {
    private String orderSn;
    /** 0 待支付, 101 已取消, 201 已完成 */
    private int orderStatus;
    private String orderPrice;
    private String paymentMethod;
    private String couponRemark;

    public String getOrderSn() { return orderSn; }
    public int getOrderStatus() { return orderStatus; }
    public String getOrderPrice() { return orderPrice; }
    public String getPaymentMethod() { return paymentMethod; }
    public String getCouponRemark() { return couponRemark; }
}
