package com.ixvorio.byhm.model.bean;

/** Reply of /api/merchant/save; code 0 = the application was taken. */
public class InvitationBean {
    private int code;

    public int getCode() { return code; }
}
