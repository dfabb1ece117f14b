/*
 * Holds the reply's code and two separate text fields, msg and message.
 */
package com.ixvorio.byhm.ui.upgrade.model.bean;

/** Reply of /api/apply/saveAgencyApply. */
public class UpgredeResultBean {
    private int code;
    private String msg;
    private String message;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public String getMessage() { return message; }
}
