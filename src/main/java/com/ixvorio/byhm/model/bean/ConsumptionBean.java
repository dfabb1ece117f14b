/*
 * Holds a reply for one card use: a code and a UsedCardLogBean with card number, amount text, user
 * name, time, order number and a pay channel number.
 */
package com.ixvorio.byhm.model.bean;

public class ConsumptionBean {
    private int code;
    private UsedCardLogBean usedCardLog;

    public int getCode() { return code; }
    public UsedCardLogBean getUsedCardLog() { return usedCardLog; }

    public static class UsedCardLogBean {
        private String cardNo;
        /**
         * The amount arrives as ready text; nothing here formats or parses it.
         */
        private String amountStr;
        private String username;
        private long createTime;
        private String orderNum;
        /** 0 微信, 1 支付宝, 2 刷卡, 3 现金, other 其他 */
        private int payChannel;

        public String getCardNo() { return cardNo; }
        public String getAmountStr() { return amountStr; }
        public String getUsername() { return username; }
        public long getCreateTime() { return createTime; }
        public String getOrderNum() { return orderNum; }
        public int getPayChannel() { return payChannel; }
    }
}
