/*
 * Holds a code, a user name and a password as read, with getters only.
 */
package com.ixvorio.byhm.model.bean;

public class SendLoginBean {
    private int code;
    private String userName;
    private String password;

    public int getCode() { return code; }
    public String getUserName() { return userName; }
    public String getPassword() { return password; }
}
