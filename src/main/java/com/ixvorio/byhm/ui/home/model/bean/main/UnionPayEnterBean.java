/*
 * Gson target for the union-pay entry reply: a numeric code, a message and a data payload.
 */
package com.ixvorio.byhm.ui.home.model.bean.main;

public class UnionPayEnterBean {

    public int code;
    public String msg;
    public com.ixvorio.byhm.model.bean.UnionPayEnterBean.DataBean data;

    public static class DataBean {
        public boolean push;
        public String applyStatus;
    }
}
