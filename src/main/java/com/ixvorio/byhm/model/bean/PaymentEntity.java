/*
 * Same payment request fields as BalanceEntity, minus the balance amount: order number, source,
 * message type, balance flag and sequence number. Each field is exposed through a getter and a
 * setter.
 */
package com.ixvorio.byhm.model.bean;

public class PaymentEntity {
    String orderNo;// 订单编号
    String comeFrom;//应用来源
    String umsPayMsgType; //报文类型
    int balanceSign;//余额标识
    /**
     * Serial number of this payment.
     */
    String seq;// 流水号

    /**
     * Prints every field, with strings in quotes, for logs.
     */
    @Override
    public String toString() {
        return "PaymentEntity{" +
                "orderNo='" + orderNo + '\'' +
                ", comeFrom='" + comeFrom + '\'' +
                ", umsPayMsgType='" + umsPayMsgType + '\'' +
                ", balanceSign=" + balanceSign +
                ", seq='" + seq + '\'' +
                '}';
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }

    public String getUmsPayMsgType() {
        return umsPayMsgType;
    }

    public void setUmsPayMsgType(String umsPayMsgType) {
        this.umsPayMsgType = umsPayMsgType;
    }

    public int getBalanceSign() {
        return balanceSign;
    }

    public void setBalanceSign(int balanceSign) {
        this.balanceSign = balanceSign;
    }
}
