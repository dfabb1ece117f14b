/*
 * Envelope with untyped data. toString prints all three fields, showing null as "null".
 */
package com.ixvorio.byhm.model.bean;

public class MerchantInfoBeanT {
    public int errno;
    public Object data;
    public String errmsg;

    @Override
    public String toString() {
        return " errno = "+errno + " data = "+data+" errmsg = "+errmsg;
    }
}
