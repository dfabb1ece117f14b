package com.ixvorio.byhm.ui.home.model.bean.main;

import java.util.List;

/** Home list row holding the categories. */
public class CategoryListBean {
    public List<CategoryBean> category;

    public CategoryListBean(List<CategoryBean> category) {
        this.category = category;
    }
}
