/*
 * The money fields are boxed Doubles that can be null, while count and endTime are primitives that
 * default to 0; the card number and the record list sit beside them.
 */
package com.ixvorio.byhm.ui.vip.model.bean.coupondetails;

import java.util.List;

/** Reply of /api/order/couponDetails: the card summary and one page of coupon records. */
public class CouponDetailsBean {
    private int code;
    private String errmsg;
    /**
     * Boxed, so a caller must check for null before unboxing it into arithmetic.
     */
    private Double balance;
    private Double totalAmount;
    private int count;
    private Double usedAmount;
    private long endTime;
    private String cardNo;
    private List<CouponDetailsListBean> couponDetails;

    public int getCode() { return code; }
    public String getErrmsg() { return errmsg; }
    public Double getBalance() { return balance; }
    public Double getTotalAmount() { return totalAmount; }
    public int getCount() { return count; }
    public Double getUsedAmount() { return usedAmount; }
    public long getEndTime() { return endTime; }
    public String getCardNo() { return cardNo; }
    public List<CouponDetailsListBean> getCouponDetails() { return couponDetails; }
}
