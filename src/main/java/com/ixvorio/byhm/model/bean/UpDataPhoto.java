/*
 * Holds a numeric status and one data string, both read-only.
 */
package com.ixvorio.byhm.model.bean;

public class UpDataPhoto {
    /** 200 = ok */
    private int status;
    /** image URL */
    private String data;

    public int getStatus() { return status; }
    public String getData() { return data; }
}
