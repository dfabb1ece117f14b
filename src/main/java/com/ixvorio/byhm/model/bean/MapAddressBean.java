/*
 * Data for the main address row: the chosen and current names and details, plus nearby points. The
 * list starts empty, not null.
 */
package com.ixvorio.byhm.model.bean;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class MapAddressBean {
    public String addressSelectName;
    public String addressSelectDetail;
    public String addressCurrentName;
    public String addressCurrentDetail;
    public List<PoiInfo> poiInfoList = new ArrayList<>();
}
