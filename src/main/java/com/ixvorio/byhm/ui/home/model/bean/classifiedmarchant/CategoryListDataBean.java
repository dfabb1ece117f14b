/*
 * Holds errno, errmsg and a DataBean whose only content is a list of CategoryBean entries; data
 * and the list are null if never set.
 */
package com.ixvorio.byhm.ui.home.model.bean.classifiedmarchant;

import com.ixvorio.byhm.ui.home.model.bean.main.CategoryBean;

import java.util.List;

/** Reply of POST /api/index/category. */
public class CategoryListDataBean {
    private int errno;
    private String errmsg;
    private DataBean data;

    public int getErrno() { return errno; }
    public String getErrmsg() { return errmsg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<CategoryBean> category;

        public List<CategoryBean> getCategory() { return category; }
    }
}
