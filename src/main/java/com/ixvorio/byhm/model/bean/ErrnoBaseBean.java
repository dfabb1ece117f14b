/*
 * Generic envelope with an error number, a message and typed data.
 */
package com.ixvorio.byhm.model.bean;

public class ErrnoBaseBean<T> {
    public int errno;
    public String errmsg;


    public T data;
}
