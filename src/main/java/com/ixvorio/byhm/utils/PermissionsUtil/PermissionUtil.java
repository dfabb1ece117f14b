/*
 * Checks each permission against the activity and sends one runtime request for the rest; the
 * result comes back to the activity's permission callback under requestCode.
 */
package com.ixvorio.byhm.utils.PermissionsUtil;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请权限
 */
public class PermissionUtil {

    /**
     * Asks only for the permissions not yet granted; nothing is asked when all are held.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (!denied.isEmpty()) {
            // If the list holds camera and storage and only camera is granted, the request names
            // storage alone.
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }
}
