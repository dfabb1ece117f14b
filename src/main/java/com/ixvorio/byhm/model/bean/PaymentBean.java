package com.ixvorio.byhm.model.bean;

/** Pay server reply; its keys are capitalised like PayRequestBean's (Bool, Msg, Data). */
public class PaymentBean {
    private boolean Bool;
    private DataBean Data;

    public boolean isBool() { return Bool; }
    public DataBean getData() { return Data; }

    public static class DataBean {
        private double Balance;
        private double OrderAmount;
        private double CashCutDownBalance;

        public double getBalance() { return Balance; }
        public double getOrderAmount() { return OrderAmount; }
        public double getCashCutDownBalance() { return CashCutDownBalance; }
    }
}
