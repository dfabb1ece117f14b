/*
 * Carries a balance-payment request: the amount taken from the balance, order number, source,
 * message type, balance flag and a unique sequence number. Every field is read and written through
 * a getter and a setter. toString prints all six fields.
 */
package com.ixvorio.byhm.model.bean;

public class BalanceEntity {
    /**
     * Stored as a double, so the amount is subject to binary floating-point rounding.
     */
    double useBalance;//使用余额
    String orderNo;// 订单编号
    String comeFrom;//应用来源
    int balanceSign;//余额标识
    String umsPayMsgType; //报文类型
    /**
     * Unique identifier for this request.
     */
    String seq;// 唯一性标识

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public double getUseBalance() {
        return useBalance;
    }

    public void setUseBalance(double useBalance) {
        this.useBalance = useBalance;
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

    public int getBalanceSign() {
        return balanceSign;
    }

    public void setBalanceSign(int balanceSign) {
        this.balanceSign = balanceSign;
    }

    public String getUmsPayMsgType() {
        return umsPayMsgType;
    }

    public void setUmsPayMsgType(String umsPayMsgType) {
        this.umsPayMsgType = umsPayMsgType;
    }

    /**
     * Lists every field, with strings in quotes, for logging.
     */
    @Override
    public String toString() {
        return "BalanceEntity{" +
                "useBalance=" + useBalance +
                ", orderNo='" + orderNo + '\'' +
                ", comeFrom='" + comeFrom + '\'' +
                ", balanceSign=" + balanceSign  +
                ", umsPayMsgType='" + umsPayMsgType + '\'' +
                ", seq='" + seq + '\'' +
                '}';
    }
}
