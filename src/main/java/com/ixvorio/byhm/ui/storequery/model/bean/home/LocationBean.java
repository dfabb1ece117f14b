package com.ixvorio.byhm.ui.storequery.model.bean.home;

import java.util.List;

/** Reply of /api/region/checkArea: the cities of the user's area. */
public class LocationBean {
    private int code;
    private List<CityBean> data;

    public int getCode() { return code; }
    public List<CityBean> getData() { return data; }
}
