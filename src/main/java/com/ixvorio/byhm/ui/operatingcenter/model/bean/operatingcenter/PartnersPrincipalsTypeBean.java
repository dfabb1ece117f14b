/*
 * Holds the reply that tells the user's role, with its code and errmsg; the role value lives in
 * type.
 */
package com.ixvorio.byhm.ui.operatingcenter.model.bean.operatingcenter;

public class PartnersPrincipalsTypeBean {
    private int code;
    private String errmsg;
    /** 0 partner, 1 regional principal, other: neither */
    private int type;

    public int getCode() { return code; }
    public String getErrmsg() { return errmsg; }
    public int getType() { return type; }
}
