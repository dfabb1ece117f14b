/*
 * A city of the user's area, with its name and the list of its districts; setName lets code
 * replace the name.
 */
package com.ixvorio.byhm.ui.storequery.model.bean.home;

import java.util.List;

public class CityBean {
    private String name;
    private List<DistrictBean> districtList;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<DistrictBean> getDistrictList() { return districtList; }
}
