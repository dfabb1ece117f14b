/*
 * A shared single instance starts the system camera and keeps the path the photo is written to.
 * takePhoto checks for the storage and camera permissions, and either asks for them with request
 * code CAMERA_VALUE or starts the capture at once. The capture sets the shared path "photo.jpg"
 * under external storage and hands the camera a Uri for it, with the result coming back to the
 * activity under request code 1. getUri and getFile read that same path, so both return null until
 * a capture has been started.
 */
package com.ixvorio.byhm.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;

import java.io.File;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 返回一个调用相机的对象
 */

public class CallTheCameraUtils {


    private static CallTheCameraUtils mInstance;
    private final static  int  CAMERA_VALUE=1;
    private String mTempPhotoPath;
    private   final static  int FILECHOOSER_RESULTCODE=1;

    /**
     * Double-checked locking creates the single instance on first use.
     */
    public static CallTheCameraUtils get(){
        if (mInstance == null) {
            synchronized (CallTheCameraUtils.class) {
                if (mInstance == null) {
                    mInstance = new CallTheCameraUtils();
                }
            }
        }
        return mInstance;
    }

    /***
     * 调用相机
     */
    @AfterPermissionGranted(CAMERA_VALUE)
    public  void takePhoto(Activity activity){
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)) {
            takePhotot(activity);
        } else {

            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA},CAMERA_VALUE);
        }
    }

   private void takePhotot(Activity activity){

        mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "photo.jpg";

        Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            System.out.print("---mTempPhotoPath------"+mTempPhotoPath);

            // 将拍取的照片保存到指定Uri
            Uri uri ;
            // From API 24 a FileProvider content Uri under this authority is passed to the camera,
            // and older versions get a plain file Uri.
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(activity,  "com.ixvorio.byhm.fileprovider", new File(mTempPhotoPath));
            }
            else{
                uri = Uri.fromFile(new File(mTempPhotoPath));
            }
            takeIntent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
            activity.startActivityForResult(takeIntent, FILECHOOSER_RESULTCODE);
    }

    /**
     *返回一个相机指向路径Uri
     */
    public Uri getUri(){
        // Always returns a file Uri built from the path, even on versions where the camera was
        // given the content Uri.
        Uri uri = null;
        if (mTempPhotoPath != null) {
            File temp = new File(mTempPhotoPath);
            uri =Uri.fromFile(temp);
        }
       return  uri;
    }

    public File getFile(){
        File temp =null;
        if (mTempPhotoPath != null) {
            temp = new File(mTempPhotoPath);

        }
        return  temp;
    }
}
