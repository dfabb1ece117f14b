package com.ixvorio.byhm.model.bean;

import java.util.List;

public class AreaBean {
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String name;
        /** First letter of the pinyin, set by the client for grouping; 0xffff when unknown. */
        public char catetory;

        public String getName() { return name; }
    }
}
