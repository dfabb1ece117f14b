/*
 * Voucher response: an error number and message, plus data with two lists, coupons and discounts.
 * Both entry types carry the same eight fields: creation and update times in epoch milliseconds,
 * detail text, id, merid, name, status and type. The sample uses type 4 for coupons and type 3 for
 * discounts.
 */
package com.ixvorio.byhm.model.bean;

import java.util.List;

public class VoucherBean {


    /**
     * errno : 0
     * data : {"coupon":[{"createTime":1571834280000,"detail":"满200-500","id":33,"merid":129,"name":"满200","status":0,"type":4,"updateTime":1571834287000},{"createTime":1571834205000,"detail":"满200-10","id":32,"merid":129,"name":"满200","status":0,"type":4,"updateTime":1571834234000}],"discount":[{"createTime":1571834295000,"detail":"买一赠一","id":34,"merid":129,"name":"买一赠一","status":0,"type":3,"updateTime":1571834301000},{"createTime":1571834187000,"detail":"限时折扣","id":31,"merid":129,"name":"按摩","status":0,"type":3,"updateTime":1571834197000}]}
     * errmsg : 成功
     */

    public int errno;
    public DataBean data;
    public String errmsg;


    public static class DataBean {
        /**
         * Separate lists keep coupons and discounts apart, even though their entries share a
         * layout.
         */
        public List<CouponBean> coupon;
        public List<DiscountBean> discount;

        /**
         * One coupon entry. Its fields match DiscountBean one for one.
         */
        public static class CouponBean {
            /**
             * createTime : 1571834280000
             * detail : 满200-500
             * id : 33
             * merid : 129
             * name : 满200
             * status : 0
             * type : 4
             * updateTime : 1571834287000
             */

            public long createTime;
            public String detail;
            public int id;
            public int merid;
            public String name;
            public int status;
            public int type;
            /**
             * Epoch milliseconds, like createTime.
             */
            public long updateTime;
        }

        /**
         * One discount entry. It is its own class, though its fields are the same as CouponBean's.
         */
        public static class DiscountBean {
            /**
             * createTime : 1571834295000
             * detail : 买一赠一
             * id : 34
             * merid : 129
             * name : 买一赠一
             * status : 0
             * type : 3
             * updateTime : 1571834301000
             */

            public long createTime;
            public String detail;
            public int id;
            public int merid;
            public String name;
            public int status;
            public int type;
            /**
             * Epoch milliseconds, like createTime.
             */
            public long updateTime;
        }
    }
}
