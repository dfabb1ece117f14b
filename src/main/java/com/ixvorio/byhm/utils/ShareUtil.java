/*
 * Opens the Umeng share board for a web link with a title, description and thumbnail, and saves
 * bitmaps as JPEG files in public Pictures storage. The caller must set the static activity field
 * before startShare or startShares, because they and the board listener all use it. Both start
 * methods store their arguments in static fields, so the listener can rebuild the same web share
 * when a platform is tapped, or copy the link when the custom button is tapped. The two start
 * methods differ in their default title and description text.
 */
package com.ixvorio.byhm.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.ixvorio.byhm.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分享的工具类
 */

public class ShareUtil {

    /**
     * Every share path uses this activity as its context and for permission requests, so it must
     * be set first.
     */
    public  static Activity activity;
    /**
     * These four hold the arguments of the last start call; the board listener and getCodeUrl read
     * them later.
     */
    static String shapePic;
    static String shapeTitle;
    static String shapeDigest;
    static String shapeUrl;
    /**
     * 分享面板后续回调
     */
    static ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        // Runs when a board item is tapped; a null share_media means a custom button was tapped
        // rather than a platform.
        @SuppressLint("LongLogTag")
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (share_media == null) {
                // The first custom keyword copies the stored link to the clipboard; the second
                // does nothing.
                if (snsPlatform.mKeyword.equals("umeng_sharebutton_custom1")) {//如果复制连接

                    ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    ClipData mClipData = ClipData.newPlainText("Label", getCodeUrl());
                    cm.setPrimaryClip(mClipData);
                } else if (snsPlatform.mKeyword.equals("umeng_sharebutton_custom2")) {

                }
            } else {

                UMImage image;
                // A null or empty picture falls back to the launcher icon as the thumbnail;
                // otherwise the string is loaded as a network image.
                if (TextUtils.isEmpty(shapePic)) {
                    image = new UMImage(activity, R.mipmap.ic_launcher);//资源文件
                } else {
                    image = new UMImage(activity, shapePic);//网络文件
                }

                UMWeb web = new UMWeb(shapeUrl);
                web.setTitle(shapeTitle);//标题
                web.setThumb(image);  //缩略图
                web.setDescription(shapeDigest);//描述
                // Shares directly to the tapped platform and reports to shareListener.
                new ShareAction(activity).setPlatform(share_media).setCallback(shareListener).withMedia(web).share();

            }
        }
    };


    /**
     * umeng回调
     */
    private static UMShareListener shareListener = new UMShareListener() {
        // Every callback here is empty, so success, failure and cancel produce no feedback.
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };


    /**
     * 开启分享面板
     */
    public static void startShare(String url, String title, String digest, String pic) {
        try {
            // Only an empty string is replaced; a null title or digest passes through unchanged.
            if ("".equals(title)) {
                title = "爱之家商城分享";
            }
            if ("".equals(digest)) {
                digest = "爱之家商城分享";
            }

            // Stored before the board opens, because the listener runs later and builds its share
            // from these values.
            shapeUrl = url;
            shapeTitle = title;
            shapeDigest = digest;
            shapePic = pic;
            // On API 23 and above this only asks for the permissions (request code 123); it does
            // not wait for the answer, so the board opens right away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                ActivityCompat.requestPermissions(activity, mPermissionList, 123);
            }
            UMImage image;
            if (TextUtils.isEmpty(pic)) {
                image = new UMImage(activity, R.mipmap.ic_launcher);//资源文件
            } else {
                image = new UMImage(activity, pic);//网络文件
            }
            ShareBoardConfig config = new ShareBoardConfig();//自定义分享面板
            config.setTitleText(title);
            //web分享
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(digest);//描述
            // The board lists QQ, QZone, WeChat, WeChat Moments and SMS; a tap goes to
            // shareBoardlistener, which performs the share.
            new ShareAction(activity).withMedia(web).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS)
                    .setShareboardclickCallback(shareBoardlistener)
                    .open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启分享面板
     */
    public static void startShares(String url, String title, String digest, String pic) {
        // Same flow as startShare, but with its own default title and digest and without a
        // ShareBoardConfig.
        try {
            if ("".equals(title)) {
                title = "百业惠盟分享";
            }
            if ("".equals(digest)) {
                digest = "百业惠盟分享";
            }

            shapeUrl = url;
            shapeTitle = title;
            shapeDigest = digest;
            shapePic = pic;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                ActivityCompat.requestPermissions(activity, mPermissionList, 123);
            }
            UMImage image;
            if (TextUtils.isEmpty(pic)) {
                image = new UMImage(activity, R.mipmap.ic_launcher);//资源文件
            } else {
                image = new UMImage(activity, pic);//网络文件
            }

            //web分享
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(digest);//描述
            new ShareAction(activity).withMedia(web).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS)
                    .setShareboardclickCallback(shareBoardlistener)
                    .open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getCodeUrl() {

        // Returns the link from the last start call, or null if none has run.
        return shapeUrl;
    }
    /**
     * Writes the bitmap as a quality-100 JPEG into a fixed subfolder of the public Pictures
     * directory under a name made of the current milliseconds, then broadcasts a media scan
     * request so the gallery indexes it. Write failures are printed and rethrown; a close failure
     * is only printed.
     */
    public static File saveImageToGallery(Context context, Bitmap bmp) throws Exception {
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();//获取系统指定相册存放目录
        String fileName = "520SHQFile";
        File file = new File(appDir,fileName);
        if (!file.exists()) {//如果文件夹不存在 新建这个文件夹
            // If the folder can't be created, opening the stream below throws
            // FileNotFoundException, which is rethrown to the caller.
            file.mkdirs();
        }
        fileName = System.currentTimeMillis() + ".jpg";
        File mFile = new File(file, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Closing in finally releases the file handle on both the success and the failure
            // path.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mFile.getPath()))));
        return mFile;

    }


}
