/*
 * Holds only the numeric code of a reply.
 */
package com.ixvorio.byhm.model.bean.mine;

public class SelectionSexBean {
    private int code;

    public int getCode() { return code; }
}
