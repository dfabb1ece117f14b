/*
 * Wraps the Umeng social SDK behind one lazily created shared instance. init registers the app and
 * the QQ and WeChat credentials. startShare builds a web card (link, title, description,
 * thumbnail) and opens a share board for QQ, QZone, WeChat, WeChat Moments and SMS;
 * startShareImage shrinks a bitmap by its JPEG size before sharing it. Every start method first
 * copies its arguments into fields, because umWeb reads the activity field and the board listener
 * rebuilds the card from those fields when a platform is tapped later.
 */
package com.ixvorio.byhm.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Base64;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.utils.PermissionsUtil.PermissionUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.ByteArrayOutputStream;

public class UMHelper {
    private Activity activity;
    private static UMHelper instance;
    int type;
    Bitmap bitmap;
    /**
     * Last share content, kept so shareBoardlistener can rebuild the web card after the user picks
     * a platform.
     */
    private String shareTitle;
    private String shareCont;
    private String logo;
    private String targetUrl;

    /**
     * Creates the shared instance on first call and returns that same object on every later call.
     */
    public static UMHelper Instance() {
        if (instance == null) {
            instance = new UMHelper();
        }
        return instance;
    }

    //配置以下信息
    public static void init(Context context) {
        // Registers the app with channel "umeng" and phone device type, then the QQ Zone and
        // WeChat keys that the share board's platforms use.
        UMConfigure.init(
                context,
                "YOUR_UMENG_APPKEY",
                "umeng",
                UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        UMConfigure.setLogEnabled(true);//打开调试模式
    }

    public static void shareWX(Activity activity) {
    }

    /**
     * Opens the board with the web card and no click listener, so the SDK itself shares to
     * whichever platform is picked. Any exception is printed and swallowed, so a failure leaves
     * the user with no board and no message.
     */
    public void startShare(Activity activity, String shareCont, String ShareTitle, String TargetUrl, String logo) {
        this.activity = activity;
        this.shareCont = shareCont;
        this.logo = logo;
        this.shareTitle = ShareTitle;
        this.targetUrl = TargetUrl;
        try {
            UMWeb web = umWeb(shareCont, ShareTitle, TargetUrl, logo);
            new ShareAction(activity)
                    .withMedia(web)
                    .setDisplayList(SHARE_MEDIA.QQ,
                            SHARE_MEDIA.QZONE,
                            SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.WEIXIN_CIRCLE,
                            SHARE_MEDIA.SMS)
                    .open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like the five-argument version, but adds a custom save-image button keyed
     * "umeng_sharebutton_custom1". It also hands every board click to shareBoardlistener, which
     * then performs the share itself.
     */
    public void startShare(Activity activity, String shareCont, String ShareTitle, String TargetUrl, String logo, int type) {
        this.activity = activity;
        this.shareCont = shareCont;
        this.logo = logo;
        this.shareTitle = ShareTitle;
        this.targetUrl = TargetUrl;
        try {
            UMWeb web = umWeb(shareCont, ShareTitle, TargetUrl, logo);
            new ShareAction(activity)
                    .withMedia(web)
                    .setDisplayList(SHARE_MEDIA.QQ,
                            SHARE_MEDIA.QZONE,
                            SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.WEIXIN_CIRCLE,
                            SHARE_MEDIA.SMS)
                    .addButton(activity.getString(R.string.umeng_socialize_sharesaveimage), "umeng_sharebutton_custom1", "ic_launcher", "ic_launcher")
                    .setShareboardclickCallback(shareBoardlistener)
                    .open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startShareImage(Activity activity, Bitmap bitmap, int type, String shareCont, String shareTitle) {
        this.activity = activity;
        this.shareCont = shareCont;
        this.shareTitle = shareTitle;
        this.type = type;
        this.bitmap = bitmap;
        try {
            // Asks for storage write access with request code 0 but does not wait for the answer;
            // the image is built and the board opened right away.
            PermissionUtil.requestPermissions(activity, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            }, 0);
            UMImage umImage = umImage(activity, bitmap, type, shareCont, shareTitle);
            new ShareAction(activity)
                    .withMedia(umImage)
                    .setDisplayList(SHARE_MEDIA.QQ,
                            SHARE_MEDIA.QZONE,
                            SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.WEIXIN_CIRCLE,
                            SHARE_MEDIA.SMS)
                    .open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the activity field, not a parameter, so the calling start method has to set it first.
     * A null or empty logo falls back to the bundled R.mipmap.logo; any other value is handed to
     * UMImage as a string.
     */
    private UMWeb umWeb(String shareCont, String ShareTitle, String TargetUrl, String logo) {
        UMWeb web = new UMWeb(TargetUrl);
        UMImage imageLogo;
        if (TextUtils.isEmpty(logo)) {
            imageLogo = new UMImage(activity, R.mipmap.logo);
        } else {
            imageLogo = new UMImage(activity, logo);
        }
        web.setThumb(imageLogo);  //缩略图
        web.setDescription(shareCont);//描述
        web.setTitle(ShareTitle);//标题
        return web;
    }

    /**
     * The thumbnail is made by compressing the already compressed main image again with type 1.
     * When the loop ends it is at most 460,800 bytes and no larger than the main image. A main
     * image already under that limit is reused at scale 1.
     */
    private UMImage umImage(Activity activity, Bitmap bitmap, int type, String shareCont, String shareTitle) {
        bitmap = compressBitmap(bitmap, type);
        UMImage umImage = new UMImage(activity, bitmap);
        Bitmap bitmapSm = compressBitmap(bitmap, 1);
        UMImage umImageSm = new UMImage(activity, bitmapSm);
        umImage.setThumb(umImageSm);
        umImage.setDescription(shareCont);//描述
        umImage.setTitle(shareTitle);//标题
        return umImage;
    }

    /**
     * Measures the image as JPEG at quality 100. Type 0 returns the bitmap unchanged under
     * 1,024,000 bytes. Otherwise the target is that limit. Other types cap at 460,800
     * bytes.
     */
    private Bitmap compressBitmap(Bitmap bitmap, int type) {
        //the bitmap cannot exceed 1M
        Bitmap resultBimap = bitmap;
        // Size is judged by encoding to JPEG at quality 100 in memory only.
        ByteArrayOutputStream sizeTest = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, sizeTest);
        byte[] sizeTestByte = sizeTest.toByteArray();
        long maxSize = 0;
        if (type == 0) {//原图
            maxSize = 1024000;//1000kb
            // Strictly below the limit returns the same object; exactly 1,024,000 bytes still goes
            // through scaling, at factor 1.
            if (sizeTestByte.length < maxSize) {
                return bitmap;
            }
        } else {//缩略图
            maxSize = 460800;//450kb
            // A thumbnail source already within 460,800 bytes gets its own size as the target,
            // which makes the factor 1 and keeps full resolution.
            if (sizeTestByte.length <= maxSize) {
                maxSize = sizeTestByte.length;
            }
        }
        // Byte count roughly follows pixel area, so each side is scaled by the square root. For
        // example, 2,000,000 bytes with a target of 1,024,000 gives a factor of about 0.716, so
        // 1000x800 becomes about 716x572.
        float sizeRloat = (float) Math.sqrt((float) maxSize / (float) sizeTestByte.length);
        Matrix matrix = new Matrix();
        matrix.setScale(sizeRloat, sizeRloat);
        resultBimap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        //to check if reached max size
        sizeTest.reset();
        resultBimap.compress(Bitmap.CompressFormat.JPEG, 100, sizeTest);
        sizeTestByte = sizeTest.toByteArray();
        // The square-root estimate can still land above target, so each pass shrinks both sides by
        // 10% (81% of the area) and re-measures. For example, 1,100,000 bytes against 1,024,000
        // would be expected to fall near 891,000 after one pass.
        while (sizeTestByte.length > maxSize) {
            matrix.setScale(0.9f, 0.9f);
            resultBimap = Bitmap.createBitmap(resultBimap, 0, 0, resultBimap.getWidth(), resultBimap.getHeight(), matrix, true);
            sizeTest.reset();
            resultBimap.compress(Bitmap.CompressFormat.JPEG, 100, sizeTest);
            sizeTestByte = sizeTest.toByteArray();
        }
        return resultBimap;
    }

    /**
     * A string containing a comma is taken as a data URI, and only the text between the first
     * comma and any next comma is decoded. Null input and bad Base64 both return null through the
     * caught exception. Bytes that are not an image also return null.
     */
    public Bitmap base64ToBitmap(String baseString) {
        Bitmap bitmap = null;
        try {
            byte[] btyes = null;
            if (baseString.contains(",")) {
                btyes = Base64.decode(baseString.split(",")[1], Base64.DEFAULT);
            } else {
                btyes = Base64.decode(baseString, Base64.DEFAULT);
            }
            bitmap = BitmapFactory.decodeByteArray(btyes, 0, btyes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Installed only by the six-argument startShare. A null platform means a custom button was
     * tapped. A real platform makes it rebuild the web card from the stored fields and share
     * directly to that platform.
     */
    ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (share_media == null) {
                // mKeyword matches the keyword given to addButton; for the save button only a
                // toast is shown.
                if (snsPlatform.mKeyword.equals("umeng_sharebutton_custom1")) {//添加的自定义按钮的点击回调
                    ToastUtils.makeText(activity, "保存图片");

                }
            } else {
                UMWeb web = umWeb(shareCont, shareTitle, targetUrl, logo);
                new ShareAction(activity).withMedia(web)
                        .setPlatform(share_media)
                        .share();

            }

        }
    };
}
