/*
 * Contract a caller implements to name the permissions it needs, a request code, and the success
 * and failure callbacks.
 */
package com.ixvorio.byhm.utils.PermissionsUtil;

public interface PermissionInterface {
    /**
     * 返回要申请的权限()
     */
    String[] getPermissions();


    /**
     * 请求成功
     */
    void requestPermissionsSuccess();

    /**
     * 请求失败
     */
    void requestPermissionsFail();

    /**
     * 请求码
     */
    public int getPermissionsRequestCode();


}
