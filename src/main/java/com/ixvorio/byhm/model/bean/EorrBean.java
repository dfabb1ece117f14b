/*
 * Status response with a code and a message. The sample shows 0 with "success".
 */
package com.ixvorio.byhm.model.bean;

public class EorrBean {

    /**
     * code : 0
     * msg : success
     */

    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
