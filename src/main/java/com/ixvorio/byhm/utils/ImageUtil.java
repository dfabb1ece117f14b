/*
 * Static helpers that load, resize, crop, rotate, compress, save and Base64-encode bitmaps, and
 * size views relative to the screen. getBitmapFromPath chains an EXIF orientation lookup, a
 * bounds-only decode that picks a sample size, a full decode and, when needed, rotate. narrowSize,
 * crop and compressBitmap return either a new bitmap or the same one and never touch files. The
 * save methods write only to files that do not exist yet. The setFixed* methods read the display
 * metrics and overwrite the layout params the view already has.
 */
package com.ixvorio.byhm.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理工具类
 */

public class ImageUtil {

    private static final String TAG = "ImageUtil";

    /**
     * 通过图片文件的绝对路径获取图片
     *
     * @param mContext 上下文
     * @param mPath    图片文件的绝对路径
     * @return 图片Bitmap对象
     */
    public static Bitmap getBitmapFromPath(Context mContext, String mPath) {

        // Stays 0 when the file has no orientation tag, when the tag is normal or a mirrored
        // value, or when ExifInterface cannot read the file, so in those cases the bitmap comes
        // back unrotated.
        int angle = 0;
        try {
            //查询图片方向信息，如横向，竖向，反转横向，反转竖向
            ExifInterface exif = new ExifInterface(mPath);
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            Log.i(TAG, "The bitmap orientation from path is " + orientation);
            // Only the three pure rotation values set an angle; flip and transpose values fall
            // through and leave it at 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;//顺时针放回90度
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;//顺时针放回180度
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;//顺时针放回270度
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        //获取设备设备屏幕宽高数据
        final int widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
        final int heightPixels = mContext.getResources().getDisplayMetrics().heightPixels;
        // Targets start at the screen size, and a screen above 720x1280 on either axis is capped
        // to 720x1280. So a 1080x1920 screen decodes against 720x1280, while a 480x800 screen
        // keeps 480x800.
        int narrowWidth = widthPixels;
        int narrowHeight = heightPixels;
        //为了不让图片失真，只让超出屏幕范围的图片才进行采样压缩，而且只设定一个维度进行压缩愿比例缩小
        if (widthPixels > 720 || heightPixels > 1280) {
            narrowWidth = 720;
            narrowHeight = 1280;
        }
        // One Options object serves both decodes. The first pass fills outWidth and outHeight,
        // then inSampleSize is set and inJustDecodeBounds is cleared before the real decode. After
        // that, a nonzero angle sends the result through rotate.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        //设置为true,只获取长宽属性，避免OOM
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile allocates no pixels and only reports the size,
        // so the size check never loads the full image into memory.
        BitmapFactory.decodeFile(mPath, options);

        // Files smaller than the target on both axes keep the default sample size of 1.
        if (options.outWidth >= narrowWidth
                || options.outHeight >= narrowHeight) {
            // Example: a 4000x3000 file against 720x1280 gives heightRatio round(3000/1280)=2 and
            // widthRatio round(4000/720)=6. The smaller value, 2, is used, so more pixels are
            // kept, giving roughly 2000x1500.
            final int heightRatio = Math.round((float) options.outHeight / (float) narrowHeight);
            final int widthRatio = Math.round((float) options.outWidth / (float) narrowWidth);
            // Select the smallest ratio as sample size
            options.inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

        }
        //设置完成采样压缩尺寸后，将Options.inJustDecodeBounds设置false，再次调用工厂产生Bitmap对象
        options.inJustDecodeBounds = false;
        //返回经过简单的压缩处理的Bitmap对象
        return angle == 0 ? BitmapFactory.decodeFile(mPath, options)
                : rotate(BitmapFactory.decodeFile(mPath, options), angle);
    }


    /**
     * 缩小图片尺寸(若图片长宽均小于屏幕宽高则不处理)
     *
     * @param mContext 上下文对象
     * @param mBitmap  待处理的图片
     */
    public static Bitmap narrowSize(Context mContext, Bitmap mBitmap) {
        //获取设备设备屏幕宽高数据
        final int widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
        final int heightPixels = mContext.getResources().getDisplayMetrics().heightPixels;

        final int bitmapWidth = mBitmap.getWidth();
        final int bitmapHeight = mBitmap.getHeight();
        // Only bitmaps larger than the screen on at least one axis are scaled. Dividing both sides
        // by the larger of the two ratios keeps the aspect ratio and makes both sides fit.
        // Example: 2160x1920 on a 1080x1920 screen gives ratios 2 and 1, so the result is
        // 1080x960.
        if (bitmapWidth > widthPixels || bitmapHeight > heightPixels) {
            float narrowRatio;
            float widthRatio;
            float heightRatio;
            widthRatio = (float) bitmapWidth / (float) widthPixels;
            heightRatio = (float) bitmapHeight / (float) heightPixels;

            narrowRatio = widthRatio > heightRatio ? widthRatio : heightRatio;
            int narrowWidth = Math.round(bitmapWidth / narrowRatio);
            int narrowHeight = Math.round(bitmapHeight / narrowRatio);
            return Bitmap.createScaledBitmap(mBitmap,
                    narrowWidth, narrowHeight, true);
        }
        // A bitmap that already fits is returned as the same object, so callers cannot assume they
        // get a new bitmap.
        return mBitmap;
    }

    /**
     * 按指定比例缩小图片尺寸
     *
     * @param mBitmap 待处理的图片
     * @param ratio   缩小比例
     */
    public static Bitmap narrowSize(Bitmap mBitmap, float ratio) {

        if (mBitmap == null) {
            Log.w(TAG, "The bitmap is null!");
            return null;
        } else {

            final int bitmapWidth = mBitmap.getWidth();
            final int bitmapHeight = mBitmap.getHeight();
            // The ratio divides both sides, so 2 turns 800x600 into 400x300, and a ratio below 1
            // enlarges the bitmap instead.
            int narrowWidth = Math.round(bitmapWidth / ratio);
            int narrowHeight = Math.round(bitmapHeight / ratio);
            //缩小比例
            return Bitmap.createScaledBitmap(mBitmap,
                    narrowWidth, narrowHeight, true);
        }

    }

    /**
     * 将图片资源保存至指定文件
     *
     * @param mResource 需要保存的图片资源ID
     * @param mContext  上下文
     * @param mFile     指定需要保存的文件
     */
    public static void saveDrawableIdToFile(@DrawableRes int mResource, Context mContext, File mFile) {

        // A null file or one that already exists is skipped without logging, so this method never
        // overwrites an existing file.
        if (mFile != null && !mFile.exists()) {
            try {
                //判断文件是否创建成功
                if (mFile.createNewFile()) {
                    //创建成功开始保存
                    //通过输出流将图片写出
                    FileOutputStream fos = new FileOutputStream(mFile);
                    // The inner finally closes the stream even when decoding or compressing
                    // throws. The outer catch only prints IOExceptions from file creation and
                    // writing.
                    try {
                        // PNG is lossless, so the quality value of 100 does not change the output.
                        Bitmap bitmap = BitmapFactory.
                                decodeResource(mContext.getResources(), mResource);
                        //指定图片格式，100(0-100之间)为不压缩
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                } else {
                    Log.w(TAG, "Create file " + mFile.getAbsolutePath() + " fail!");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }


    }


    /**
     * 将图片保存至指定的文件夹
     *
     * @param mContext  上下文
     * @param mFileName 需要保存的文件名
     * @param mBitmap   需要保存的图片
     */
    public static void saveBitmap(Context mContext, String mFileName, Bitmap mBitmap) {
        if (mBitmap != null) {
            // The file is placed under the directory returned by FileUtil.getSDSavePath. Nothing
            // is written when the bitmap is null or the file already exists.
            File file = new File(FileUtil.getSDSavePath(mContext), mFileName);
            //如果文件不存在，则创建一个
            if (!file.exists()) {
                try {
                    //判断文件是否创建成功
                    if (file.createNewFile()) {
                        //创建成功开始保存
                        //通过输出流将图片写出
                        FileOutputStream fos = new FileOutputStream(file);
                        //指定图片格式，100(0-100之间)为不压缩
                        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();
                    } else {
                        Log.w(TAG, "Create new file fail when save bitmap!");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // The file created above is deleted on an IOException. Otherwise it would
                    // count as existing, and the next save with that name would skip it.
                    file.delete();
                }

            }
        }
    }

    /**
     * 按图片字节大小进行图片压缩
     *
     * @param mBitmap      待压缩的图片
     * @param byteFileSize 指定需要压缩的图片大小K为单位
     */
    public static Bitmap compressBitmap(Bitmap mBitmap, int byteFileSize) {
        // Returns a bitmap newly decoded from the last JPEG bytes, with the same pixel size as the
        // input. Lowering the quality shrinks only the encoded size, and any transparency is lost
        // because JPEG has no alpha.
        if (mBitmap != null) {
            //创建一个字节输出流（按指定的字节数目）
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            //用来存放压缩质量（），一般认为100为原图(没有压缩)
            int quality = 100;
            //压缩指定的质量，并装入输出流中
            mBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            /**当前文件大小*/
            int currentFileLen = baos.toByteArray().length / 1024;
            // Sizes are compared in whole kilobytes through integer division, so 1500 bytes counts
            // as 1 KB. Quality falls by 10 from 100, and the loop ends once the data fits or
            // quality reaches 10. At most ten encodings run, and the last one is kept even if it
            // is still too big. Example with a target of 100: 250 KB at quality 100, 180 at 90,
            // then 95 at 80, so quality 80 is kept.
            while (currentFileLen > byteFileSize) {//若经过此次循环压缩后任大于指定的字节数则执行以下代码
                //质量已降到最低则停止，保留当前数据
                if (quality <= 10)
                    break;
                //重置baos
                baos.reset();
                //每次减10个质量
                quality -= 10;
                //保存减少质量压缩后的图片
                mBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                //再次获取当前文件的字节大小
                currentFileLen = baos.toByteArray().length / 1024;
                //准备再一次循环判断是否需要继续压缩
            }
            //baos中存的都是 当前质量压缩后的图片字节数据
            //字节输入流（按指定的质量压缩后的图片数据）
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            //获取最终的压缩后的图片
            return BitmapFactory.decodeStream(bais);
        } else {
            return null;
        }
    }

    /**
     * 从图片中间截取一个正方形
     */
    public static Bitmap crop(Bitmap mBitmap) {
        int startX = 0;
        int startY = 0;
        int bitmapWidth = mBitmap.getWidth();
        int bitmapHeight = mBitmap.getHeight();
        // Square bitmaps are returned unchanged. Example: 800x600 gives a side of 600 and startX
        // 100, removing 100 columns from each side. With an odd difference such as 801x600,
        // integer division still gives 100, and the extra column is dropped on the right.
        if (bitmapWidth != bitmapHeight) {
            // 第一步: 将较短的一边设置为最终图片的边长
            int newSize = bitmapHeight > bitmapWidth ? bitmapWidth : bitmapHeight;
            // 第二步:用原图长宽差值的一半,作为较长一边的起始点
            if (bitmapWidth > bitmapHeight) {
                startX = (bitmapWidth - bitmapHeight) / 2;
            } else {
                startY = (bitmapHeight - bitmapWidth) / 2;
            }
            // 第三步:利用API生成最终所需Bitmap
            mBitmap = Bitmap.createBitmap(mBitmap, startX, startY, newSize, newSize);
        }
        return mBitmap;
    }

    /**
     * 根据指定的角度，对图片进行旋转
     *
     * @param mBitmap 待处理的图片
     * @param degree  指定的角度
     */
    public static Bitmap rotate(Bitmap mBitmap, final int degree) {
        Matrix matrix = new Matrix();
        // createBitmap applies the matrix with filtering on and returns a new bitmap. Width and
        // height swap for 90 or 270 degrees, and other angles widen the bounds so the turned image
        // fits.
        matrix.postRotate(degree);
        return Bitmap.createBitmap(mBitmap, 0, 0
                , mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
    }

    /**
     * 将图片转为base64字符串
     */
    public static String bitmapToBase64(Bitmap mBitmap) {

        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (mBitmap != null) {
                baos = new ByteArrayOutputStream();
                // Encodes as JPEG at quality 100, and Base64.DEFAULT inserts line breaks into the
                // text. A null bitmap, or an IOException raised before encoding, leaves the result
                // null.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the stream a second time; closing a ByteArrayOutputStream
            // has no effect.
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static Bitmap base64ToBitmap(String base64Photo) {
        // Base64.decode throws IllegalArgumentException on malformed input. An empty string
        // decodes to no bytes and returns null, and bytes that are not an image make
        // decodeByteArray return null.
        byte[] photoByte = Base64.decode(base64Photo, Base64.DEFAULT);
        if (photoByte.length != 0) {
            return BitmapFactory.decodeByteArray(photoByte, 0, photoByte.length);
        }
        return null;
    }
    public static Bitmap decodeFile(String filePath) throws IOException {

        Bitmap b = null;
        final int IMAGE_MAX_SIZE = 600;

        File f = new File(filePath);
        if (f != null) {
            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            // The bounds pass reads this stream, so a fresh FileInputStream is opened for the real
            // decode.
            FileInputStream fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();

            int scale = 1;
            if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) {
                // log(600/max)/log(0.5) equals log2(max/600), so scale is 2 raised to that value
                // rounded. Example: a long side of 3000 gives log2 5 ≈ 2.32, which rounds to 2, so
                // scale is 4 and the side becomes about 750. A long side of 700 gives ≈ 0.22,
                // which rounds to 0, so scale is 1.
                scale = (int) Math.pow(
                        2,
                        (int) Math.round(Math.log(IMAGE_MAX_SIZE / (double) Math.max(o.outHeight, o.outWidth))
                                / Math.log(0.5)));
            }

            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            fis = new FileInputStream(f);
            b = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();
        }
        return b;
    }

    /**
     * 设置View的宽为屏幕宽度的 widthPercent/1000 并保持宽高比
     *
     * @param widthPercent 宽度比例（千分比）
     * @param bmpW         所添加图片的实际宽度
     * @param bmpH         所添加图片的实际高度
     */
    public static void setFixedwidth(Fragment mFragment, View mView, int widthPercent, int bmpW, int bmpH) {

        // 按屏幕宽度计算View的宽
        int width = mFragment.getResources().getDisplayMetrics().widthPixels * widthPercent / 1000;

        // Width is widthPercent thousandths of the screen width, and height follows bmpH/bmpW in
        // integer math. Example: a 1080-pixel-wide screen with 500 gives 540, and a 400x300 image
        // gives a height of 540*300/400=405. A bmpW of 0 throws ArithmeticException. The view must
        // already have layout params.
        ViewGroup.LayoutParams params = mView.getLayoutParams();

        params.width = width;
        params.height = width * bmpH / bmpW;

        mView.setLayoutParams(params);
    }

    /**
     * Uses the same thousandths width and sets the height equal to it, so the view becomes square.
     */
    public static void setFixedwidth(Context mContext, View mView, int widthPercentMultiply1000) {
        int width = mContext.getResources().getDisplayMetrics().widthPixels * widthPercentMultiply1000 / 1000;
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        params.width = width;
        params.height = width;
        mView.setLayoutParams(params);
    }

    /**
     * Here the fraction is in ten-thousandths: a 1920-pixel-high screen with 2500 gives 480, and
     * the width follows bmpW/bmpH, so bmpH must not be 0.
     */
    public static void setFixedheight(Fragment mFragment, View mView, int heightPercentMultiply10000, int bmpW, int bmpH) {

        // 按屏幕高度计算View的高
        int heightPixels = mFragment.getResources().getDisplayMetrics().heightPixels * heightPercentMultiply10000 / 10000;

        ViewGroup.LayoutParams params = mView.getLayoutParams();

        params.width = heightPixels * bmpW / bmpH;
        params.height = heightPixels;

        mView.setLayoutParams(params);
    }

    /**
     * Sets the height in thousandths of the screen height and lets the width wrap its content.
     */
    public static void setFixedheight(Context mContext, View mView, int heightPixelsPercentMultiply1000) {
        int heightPixels = mContext.getResources().getDisplayMetrics().heightPixels * heightPixelsPercentMultiply1000 / 1000;
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = heightPixels;
        mView.setLayoutParams(params);
    }

    /**
     * Same as the Context version except the width matches the parent. The number of int
     * arguments, three or five, decides which Fragment overload runs.
     */
    public static void setFixedheight(Fragment mFragment, View mView, int heightPixelsPercentMultiply1000) {
        int heightPixels = mFragment.getResources().getDisplayMetrics().heightPixels * heightPixelsPercentMultiply1000 / 1000;
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = heightPixels;
        mView.setLayoutParams(params);
    }
}
