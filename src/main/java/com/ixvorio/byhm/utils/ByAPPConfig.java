/*
 * Holds the service, upload, payment, H5, price and photo base addresses as static strings.
 */
package com.ixvorio.byhm.utils;

public class ByAPPConfig {
    public static String BASE_URL="http://api.app-service.example";
    public static String UPLOAD_IMAGE="http://upload.app-service.example/";//上传图片地址
    /**
     * Only this address is final, so it alone cannot be reassigned at runtime.
     */
    public final static String PAY_URL_Y="http://pay.app-service.example/api/";
    public static String H5_BASE_URL="http://h5.app-service.example";
    public static String PRICE="http://pay.app-service.example/";
    public static String PHOTO="http://img.app-service.example:60";
}
