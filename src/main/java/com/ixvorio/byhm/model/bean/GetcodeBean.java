/*
 * Holds only the numeric status read from a reply.
 */
package com.ixvorio.byhm.model.bean;

public class GetcodeBean {
    private int status;

    public int getStatus() { return status; }
}
