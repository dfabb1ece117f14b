/*
 * Wraps an earnings reply: a code, an error message and an EarningsDateBean as data.
 */
package com.ixvorio.byhm.ui.operatingcenter.model.bean.operatingcenter;

public class EarningsBean {
    private int code;
    private String errmsg;
    private EarningsDateBean data;

    public int getCode() { return code; }
    public String getErrmsg() { return errmsg; }
    public EarningsDateBean getData() { return data; }
}
