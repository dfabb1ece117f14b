/*
 * Turns a picked or taken image, given as a Uri or a File, into a fresh JPEG in the cache
 * directory; a Uri is first resolved to a file path.
 */
package com.ixvorio.byhm.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把选取或拍摄的图片压缩后存为本地文件
 */
public class PhotoUtils {

    public static File saveBitmapFile(Context context, Uri uri) throws IOException {
        String path = FileUtil.getPathFromUri(context, uri);
        // A Uri with no data column gives a null path, reported as an IOException rather than a
        // null File.
        if (path == null) {
            throw new IOException("no file for " + uri);
        }
        return saveBitmapFile(context, new File(path));
    }

    /**
     * The image is read scaled to the screen and turned upright (ImageUtil.getBitmapFromPath),
     * then written as a new JPEG in the cache directory.
     */
    public static File saveBitmapFile(Context context, File file) throws IOException {
        Bitmap bitmap = ImageUtil.getBitmapFromPath(context, file.getPath());
        if (bitmap == null) {
            throw new IOException("not an image: " + file);
        }
        // The file is named by the current time in milliseconds, so each call writes a new file.
        File out = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } finally {
            fos.close();
        }
        return out;
    }
}
