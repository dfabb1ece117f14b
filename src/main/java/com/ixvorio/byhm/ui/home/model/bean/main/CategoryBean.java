package com.ixvorio.byhm.ui.home.model.bean.main;

/** A merchant category; its id is 0 for the app's own "全部分类" entry. */
public class CategoryBean {
    private int id;
    private String name;
    private String wapBannerUrl;

    public int getId() { return id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getWapBannerUrl() { return wapBannerUrl; }
}
