/*
 * Holds one banner's image URL and link, both as plain strings.
 */
package com.ixvorio.byhm.ui.home.model.bean.main;

public class BannerBean {
    private String image_url;
    private String link;

    public String getImage_url() { return image_url; }
    public String getLink() { return link; }
}
