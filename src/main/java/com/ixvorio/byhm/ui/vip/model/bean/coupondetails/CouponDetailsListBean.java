/*
 * One coupon record; price, start and end times and both phone numbers (givePhone and phone) are
 * kept as strings, so callers parse them as needed.
 */
package com.ixvorio.byhm.ui.vip.model.bean.coupondetails;

public class CouponDetailsListBean {
    private String orderPrice;
    private String startTime;
    private String endTime;
    private String givePhone;
    private String phone;

    public String getOrderPrice() { return orderPrice; }
    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
    public String getGivePhone() { return givePhone; }
    public String getPhone() { return phone; }
}
