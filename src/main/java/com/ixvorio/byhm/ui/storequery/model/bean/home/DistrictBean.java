/*
 * A district within a city, known only by its name.
 */
package com.ixvorio.byhm.ui.storequery.model.bean.home;

public class DistrictBean {
    private String name;

    public String getName() { return name; }
}
