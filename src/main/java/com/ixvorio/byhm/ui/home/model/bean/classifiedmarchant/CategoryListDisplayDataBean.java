/*
 * Holds a code and a page whose list holds CategoryListDisplayListBean entries; page and list are
 * null if never set.
 */
package com.ixvorio.byhm.ui.home.model.bean.classifiedmarchant;

import java.util.List;

public class CategoryListDisplayDataBean {
    private int code;
    private PageBean page;

    public int getCode() { return code; }
    public PageBean getPage() { return page; }

    public static class PageBean {
        private List<CategoryListDisplayListBean> list;

        public List<CategoryListDisplayListBean> getList() { return list; }
    }
}
