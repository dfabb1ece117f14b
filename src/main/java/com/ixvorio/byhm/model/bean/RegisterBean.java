package com.ixvorio.byhm.model.bean;

public class RegisterBean {

    /**
     * msg : success
     * code : 0
     * invitecode : 123456
     * level : 1
     */

    public String msg;
    public int code;
    /**
     * Strings even though the sample shows numbers, so leading zeros are kept.
     */
    public String invitecode;
    public String level;
}
