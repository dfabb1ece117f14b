/*
 * Wraps the list of nearby shops found under the home reply's near_shop.
 */
package com.ixvorio.byhm.ui.home.model.bean.main;

import java.util.List;

public class NearShopBean {
    private List<NearShopListBean> list;

    public List<NearShopListBean> getList() { return list; }
}
