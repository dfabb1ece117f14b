/*
 * Wraps the banner list given to its constructor, keeping that same list object rather than a
 * copy.
 */
package com.ixvorio.byhm.ui.home.model.bean.main;

import java.util.List;

/** Home list row holding the banners. */
public class BannerListBean {
    private List<BannerBean> banner;

    public BannerListBean(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<BannerBean> getBanner() { return banner; }
}
