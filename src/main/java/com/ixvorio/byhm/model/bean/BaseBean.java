/*
 * Generic response envelope. Both codes start at -100, so an unset code differs from 0.
 */
package com.ixvorio.byhm.model.bean;

public class BaseBean<T> {
    public int code = -100;
    public int errno = -100;
    public String msg;
    public String errmsg;


    public T data;
}
