/*
 * Holds the home screen's reply: under data, the banner list, the category list and a near_shop
 * wrapper whose list gives the nearby shops.
 */
package com.ixvorio.byhm.ui.home.model.bean.main;

import java.util.List;

public class HomeMainBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<BannerBean> banner;
        private List<CategoryBean> category;
        private NearShopBean near_shop;

        public List<BannerBean> getBanner() { return banner; }
        public List<CategoryBean> getCategory() { return category; }
        public NearShopBean getNear_shop() { return near_shop; }
    }
}
