/*
 * Holds the request codes used when starting screens for a result.
 */
package com.ixvorio.byhm.utils;

/**
 * 统一设置启动带返回值的设置页面
 */

public class ForResultRequestCode {
    public static final int SET_FRO_CHANGEWPD = 0;
}
