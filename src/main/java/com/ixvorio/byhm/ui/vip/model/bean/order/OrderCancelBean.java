/*
 * Holds a reply's code and msg, nothing more.
 */
package com.ixvorio.byhm.ui.vip.model.bean.order;

public class OrderCancelBean {
    private int code;
    private String msg;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
}
