/*
 * Acts as the crop screen that a UCrop request opens. onCreate reads the input and output Uris,
 * the aspect ratio and the maximum size from the launching Intent, then crop does all the work in
 * one pass. crop centres the requested ratio in the decoded bitmap, scales the result down only
 * when it is larger than the maximum, and writes a JPEG at quality 90 to the output's path. An
 * IOException turns into RESULT_CANCELED, and the screen finishes on both paths without showing
 * anything.
 */
package com.ixvorio.byhm.view.activity.filmdeting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.kevin.crop.UCrop;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片裁剪（UCrop的目标页）：取中间按比例裁剪，缩到最大尺寸内，存为JPEG写到输出Uri
 */
public class Crop2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The output Uri is read once and used twice: as the file to write and in the result
        // Intent.
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            crop(intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI), output,
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            // Reached only when crop returns without throwing, so a caller that gets RESULT_OK
            // finds the JPEG already written.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
        }
        // Runs on both paths, so the screen never stays open and never sets a content view.
        finish();
    }

    /**
     * A ratio or size of 0 means none was asked for. For example, 4000x3000 at 1:1 and max 512x512
     * keeps the middle 3000x3000 and scales it to 512x512.
     */
    private void crop(Uri input, Uri output, float ratioX, float ratioY, int maxX, int maxY) throws IOException {
        InputStream in = getContentResolver().openInputStream(input);
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        in.close();
        // decodeStream returns null for data it cannot decode; throwing here makes onCreate answer
        // RESULT_CANCELED instead of failing on getWidth.
        if (bitmap == null) {
            throw new IOException("not an image: " + input);
        }
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            float ratio = ratioX / ratioY;
            // A source too wide for the ratio keeps its full height and loses width; otherwise it
            // keeps its full width and loses height. Example: 3000x4000 at 4:3 gives a ratio of
            // 1.333, and 3000 > 5333 is false, so height becomes round(3000 / 1.333) = 2250.
            if (width > height * ratio) {
                width = Math.round(height * ratio);
            } else {
                height = Math.round(width / ratio);
            }
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        }
        // width and height now hold the cropped size, so the maximum is compared with the crop,
        // not the original; an image already inside the bounds is never enlarged.
        if (maxX > 0 && maxY > 0 && (width > maxX || height > maxY)) {
            float scale = Math.min((float) maxX / width, (float) maxY / height);
            // Math.max(1, ...) stops a very thin crop from rounding to 0 pixels, which
            // createScaledBitmap rejects.
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        }
        // The output is a file Uri (SelectPictureUtils reads the result back as a path).
        FileOutputStream out = new FileOutputStream(output.getPath());
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            // Closing in finally releases the file even when compress throws.
            out.close();
        }
    }
}
