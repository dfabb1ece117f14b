/*
 * Constant keys naming the province, city and district entries.
 */
package com.ixvorio.byhm.base;

public class SPKey {
    public static final String PROVINCE = "province";//省
    public static final String CITY = "city";//市
    public static final String DISTRICT = "district";//区
}
