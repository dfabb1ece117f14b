/*
 * Holds errno, errmsg and a single string data value, all read through getters only.
 */
package com.ixvorio.byhm.model.bean;

public class SubmitBean {
    private int errno;
    private String errmsg;
    /** order number */
    private String data;

    public int getErrno() { return errno; }
    public String getErrmsg() { return errmsg; }
    public String getData() { return data; }
}
