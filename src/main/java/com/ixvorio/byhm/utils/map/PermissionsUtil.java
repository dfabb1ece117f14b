/*
 * Runs a location-permission flow that the hosting activity drives in three steps. chackPermission
 * checks one permission and either calls grant or asks the system for both location permissions
 * with PERMISSION_CODE. The activity forwards that answer to onRequestPermissionsResult, which
 * grants, asks again, or after a permanent refusal shows a non-cancellable dialog leading to the
 * app's settings page. When that page returns with RESULT_CODE, onActivityResult rechecks and
 * either grants or shows the dialog again. The dialog lives in a static field so the later step
 * can dismiss it.
 */
package com.ixvorio.byhm.utils.map;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class PermissionsUtil {
    public static final int PERMISSION_CODE = 1001;
    public static final int RESULT_CODE = 1002;

    /**
     * Requested together by startRequestPermission; onActivityResult checks only the first entry.
     */
    public static String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION

    };

    /**
     * Runtime permissions exist only from API 23, so lower versions grant at once. On API 23 and
     * up, the request is for the fixed location pair whatever permission was checked, and its
     * answer arrives later through the activity.
     */
    public static void chackPermission(final Activity activity, PermissionCallback permissionCallback,String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int permissionGranted = ContextCompat.checkSelfPermission(activity, permission);
                Log.e("myinfo", "permissionGranted=" + permissionGranted);
                //判断是否已经授予权限
                if (permissionGranted != PackageManager.PERMISSION_GRANTED) {
                    startRequestPermission(activity);
                } else {
                    permissionCallback.grant();
                }
            } else {
                //版本在23以下，直接返回有权限
                permissionCallback.grant();
            }

        } else {
            //版本在16以下，直接返回有权限
            permissionCallback.grant();
        }
    }

/**
 * 请求权限
 */
private static void startRequestPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, permissions, PERMISSION_CODE);
        }

/**
 * 跳转到系统设置页面，手动打开权限
 */
private static void goToAppSetting(Activity activity) {
        // Opens the system details page for this app's own package, started for result with
        // RESULT_CODE so the activity can route the return to onActivityResult.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, RESULT_CODE);
        }

private static AlertDialog dialog = null;

/**
 * 显示提示对话框提示用户手动打开权限
 */
private static void showDialogTipUserGoToAppSettting(final Activity activity) {


        // Not cancellable, so the user has to pick: open settings, or cancel, which finishes the
        // activity.
        dialog = new AlertDialog.Builder(activity)
        .setTitle("权限不可用")
        .setMessage("请在-应用设置-权限允许")
        .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
@Override
public void onClick(DialogInterface dialog, int which) {
        goToAppSetting(activity);
        }
        })
        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
@Override
public void onClick(DialogInterface dialog, int which) {
        // 在这里处理权限不可用
        activity.finish();
        }
        })
        .setCancelable(false)
        .show();
        }

/**
 * An empty array (a cancelled request) is ignored; otherwise only grantResults[0] is read. If the permission is denied but can still
 * be asked for, it asks again. After "don't ask again", it shows the settings dialog.
 */
public static void onRequestPermissionsResult(final Activity activity, PermissionCallback permissionCallback,String permission,
@NonNull int[] grantResults){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
        if(grantResults.length==0){
        return;
        }
        if(grantResults[0]==PackageManager.PERMISSION_GRANTED){//用户同意权限
        permissionCallback.grant();

        }else {
        boolean showRequestPermission=activity.shouldShowRequestPermissionRationale(permission);
        //用户选择了"不再询问"的情况下 权限申请弹窗不再出现，应该提示用户进入设置界面进行设置
        if(showRequestPermission){//权限还可以申请
        startRequestPermission(activity);
        }else{//权限已被永久拒绝，用户选择了"不再询问"
        showDialogTipUserGoToAppSettting(activity);
        }
        }

        }
        }

public static void onActivityResult(Activity activity, PermissionCallback permissionCallback){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
        // Checks only ACCESS_FINE_LOCATION, whatever permission the earlier steps were given.
        int permissionGranted=ContextCompat.checkSelfPermission(activity,permissions[0]);
        if(permissionGranted!=PackageManager.PERMISSION_GRANTED){
        showDialogTipUserGoToAppSettting(activity);
        }else{
        // A dialog left open from an earlier refusal is closed before granting.
        if(dialog!=null&&dialog.isShowing()){
        dialog.dismiss();
        }
        permissionCallback.grant();
        }
        }
        }

        /**
         * grant is the only outcome reported; a refusal leads to another request or to the
         * settings dialog, never to a callback.
         */
        public interface PermissionCallback{
        public void grant();
        }
        }
