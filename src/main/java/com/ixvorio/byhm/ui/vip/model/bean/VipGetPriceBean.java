package com.ixvorio.byhm.ui.vip.model.bean;

/** Reply of /api/goods/getPrice; data is the price in cents. */
public class VipGetPriceBean {
    private int errno;
    private String errmsg;
    private Integer data;

    public int getErrno() { return errno; }
    public String getErrmsg() { return errmsg; }
    public Integer getData() { return data; }
}
