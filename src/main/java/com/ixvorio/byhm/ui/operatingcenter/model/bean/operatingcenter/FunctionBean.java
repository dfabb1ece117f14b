package com.ixvorio.byhm.ui.operatingcenter.model.bean.operatingcenter;

/** A grid entry of the operating center: icon resource and name. */
public class FunctionBean {
    private int imgSrc;
    private String name;

    public FunctionBean(int imgSrc, String name) {
        this.imgSrc = imgSrc;
        this.name = name;
    }

    public int getImgSrc() { return imgSrc; }
    public String getName() { return name; }
}
