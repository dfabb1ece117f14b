package com.ixvorio.byhm.ui.storequery.model.bean.home;

/**
 * Declares no fields, so an instance carries no data.
 */
public class CityDataBean {
}
