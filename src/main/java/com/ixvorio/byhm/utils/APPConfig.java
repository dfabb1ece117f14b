/*
 * Holds server base addresses as public static strings that can be reassigned.
 */
package com.ixvorio.byhm.utils;

public class APPConfig {
  public static String BASE_URL="http://192.168.1.24:8082";
    public static String BASE_URL_LOCAL="http://192.168.1.140:8080";
    public static String UPLOAD_IMAGE="http://192.168.1.24:10000";//上传图片地址
    public static String GET_AREA="http://manager.app-service.example";//获取区域
}
