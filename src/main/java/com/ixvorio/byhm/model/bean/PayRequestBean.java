/*
 * Pay-request response: a success flag, a message, and a data part. The data part says whether the
 * balance covers the whole payment and names the app payment request. The outer fields are parsed
 * by name. The inner fields are mapped from capitalised keys through SerializedName.
 */
package com.ixvorio.byhm.model.bean;

import com.google.gson.annotations.SerializedName;

public class PayRequestBean {

    /**
     * Bool : false
     * Msg : 签约金额不能大于申请金额
     * Data : {"IsFullBalancePay":false,"AppPayRequest":"StartPaywx"}
     */

    private boolean Bool;
    /**
     * Msg and Data, like Bool, are capitalised to match the JSON keys exactly, because no
     * SerializedName is given for them.
     */
    private String Msg;
    private DataBean Data;

    @Override
    public String toString() {
        return "PayRequestBean{" +
                "Bool=" + Bool +
                ", Msg='" + Msg + '\'' +
                ", Data=" + Data +
                '}';
    }

    public boolean isBool() {
        return Bool;
    }

    public void setBool(boolean Bool) {
        this.Bool = Bool;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * SerializedName binds the capitalised keys to these lower-case fields, so the Java names can
     * change without breaking parsing.
     */
    public static class DataBean {
        /**
         * IsFullBalancePay : false
         * AppPayRequest : StartPaywx
         */

        @SerializedName("IsFullBalancePay") private boolean isFullBalancePay;
        @SerializedName("AppPayRequest") private String appPayRequest;

        @Override
        public String toString() {
            return "DataBean{" +
                    "IsFullBalancePay=" + isFullBalancePay +
                    ", appPayRequest='" + appPayRequest + '\'' +
                    '}';
        }

        /**
         * The getter keeps the doubled "Is" from the JSON key name.
         */
        public boolean isIsFullBalancePay() {
            return isFullBalancePay;
        }

        public void setIsFullBalancePay(boolean IsFullBalancePay) {
            this.isFullBalancePay = IsFullBalancePay;
        }

        public String getAppPayRequest() {
            return appPayRequest;
        }

        public void setAppPayRequest(String appPayRequest) {
            this.appPayRequest = appPayRequest;
        }
    }
}
