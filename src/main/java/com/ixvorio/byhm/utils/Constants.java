/*
 * Holds the list item type codes 0, 1 and 2.
 */
package com.ixvorio.byhm.utils;

public class Constants {
    /**
     * 列表图1
     */
    public static final int ITEM_TYPE_0= 0;
    public static final int ITEM_TYPE_1= 1;
    public static final int ITEM_TYPE_2= 2;

}
