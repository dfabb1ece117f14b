package com.ixvorio.byhm.model.bean.mine;

/** A grid entry of the "my" page: icon resource and label. */
public class InvitedBean {
    private int src;
    private String text;

    public InvitedBean(int src, String text) {
        this.src = src;
        this.text = text;
    }

    public int getSrc() { return src; }
    public String getText() { return text; }
}
