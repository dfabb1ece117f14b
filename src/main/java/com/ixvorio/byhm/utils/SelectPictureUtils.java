/*
 * Lets the user choose an image from the gallery or the camera through a bottom dialog, then crops
 * it to a square with UCrop. The context must be an Activity, because the gallery, camera and crop
 * steps all cast it and start activities from it. Results arrive in that Activity's
 * onActivityResult. Passing the gallery Intent to getPickFromGalleryCropActivity, or calling
 * getCameraCropActivity after a photo, starts the crop. getCropResult then turns the crop result
 * Intent into a File.
 */
package com.ixvorio.byhm.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.dialog.BottomSlideDialog;
import com.ixvorio.byhm.view.activity.filmdeting.Crop2Activity;
import com.kevin.crop.UCrop;

import java.io.File;

public class SelectPictureUtils {
    /**
     * Request code for the storage and camera permission prompt; the answer arrives in the
     * Activity's onRequestPermissionsResult.
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    /**
     * Held per instance, so each instance keeps the context it was created with.
     */
    private Context context;
    /**
     * Request code 0 identifies the gallery pick in the Activity's onActivityResult.
     */
    private static final int GALLERY_REQUEST_CODE = 0;

    public SelectPictureUtils(Context context) {
        this.context = context;
        mBottomSlideDialog = null;
    }

    /**
     * Each call returns a new instance, so a dialog built by one instance is not reused by the
     * next.
     */
    public static SelectPictureUtils get(Context context) {
        return new SelectPictureUtils(context);
    }

    private BottomSlideDialog mBottomSlideDialog;

    public void showDialog() {
        View view;
        Button camera_bt;
        Button dismiss_bt;
        // The dialog and its listeners are built once per instance; later calls only show the
        // existing dialog.
        if(mBottomSlideDialog == null){
            view = View.inflate(context, R.layout.dialog_portraint, null);

            Button album_selection_bt = (Button) view.findViewById(R.id.album_selection_bt);
            album_selection_bt.setText("图库");
            mBottomSlideDialog = new BottomSlideDialog(context, R.style.ActionSheetDialogStyle);
            mBottomSlideDialog.setContentView(view);
            // Not cancelable, so the back key and taps outside don't close it; only the three
            // buttons dismiss it.
            mBottomSlideDialog.setCancelable(false);

            album_selection_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickFromGallery();
                    mBottomSlideDialog.dismiss();
                }
            });

            camera_bt = (Button) view.findViewById(R.id.camera_bt);
            camera_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CallTheCameraUtils.get().takePhoto((Activity) context);
                    mBottomSlideDialog.dismiss();
                }
            });
            dismiss_bt = (Button) view.findViewById(R.id.dismiss_bt);
            dismiss_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomSlideDialog.dismiss();
                }
            });
        }
        //相机选自动弹出弹框
        mBottomSlideDialog.show();
    }

    //相册选取照片
    private void pickFromGallery() {
        // From API 16 on, if read storage permission is missing, the pick does not start:
        // permissions are requested instead, and once they are granted the user must tap the
        // gallery button again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {
            Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
            pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            ((Activity) context).startActivityForResult(pickIntent, GALLERY_REQUEST_CODE);
        }
    }

    public void getCameraCropActivity() {
        // Crops the image at the URI that CallTheCameraUtils returns; if that URI is null, no crop
        // starts.
        startCropActivity(CallTheCameraUtils.get().getUri());
    }

    public void getPickFromGalleryCropActivity(Intent data) {
        // data must not be null here; a null data.getData() skips the crop.
        startCropActivity(data.getData());
    }

    // 相册选取功能
    public File getPickFromGallery(Intent data) {
        File file = null;
        // A null Intent returns null and does no lookup.
        if (data != null) {
            String realPathFromURI = getRealPathFromURI(data.getData());
            file = new File(realPathFromURI);
        }
        return file;
    }

    private String getRealPathFromURI(Uri uri) {
        String path = null;
        // Queries the MediaStore DATA column to get the file system path of the picked image.
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // Index -1 means the provider has no DATA column, and an empty cursor fails
            // moveToFirst; either case leaves path null.
            if (index >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(index);
            }
            cursor.close();
        }
        // Falls back to the URI's own path, which for a file URI is the real path.
        return path != null ? path : uri.getPath();
    }


    // UCROP剪切功能
    private void startCropActivity(Uri uri) {
        if (uri != null) {
            // Output goes to the app cache directory under a name made of the current
            // milliseconds, so each crop gets a new file; the 1:1 ratio and the 512 limit give a
            // square at most 512 pixels on a side, shown through Crop2Activity.
            Uri mDestinationUri = Uri.fromFile(new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg"));
            // 设置裁剪参数
            UCrop.of(uri, mDestinationUri)
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(512, 512)
                    .withTargetActivity(Crop2Activity.class)
                    .start((Activity) context);

        }
    }

    //UCROP剪切结果
    public File getCropResult(Intent data) {
        File file = null;
        if (data == null) {
            // A null Intent shows a toast and returns null, so callers must check for null.
            Toast.makeText(context, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
            return null;
        } else {
            final Uri resultUri = UCrop.getOutput(data);
            // The encoded path is decoded, so escapes such as %20 become literal characters before
            // the File is built.
            String encodedPath = resultUri.getEncodedPath();                //得到资讯路径
            String imagePath = Uri.decode(encodedPath);                        //去掉特殊字符
            file = new File(imagePath);
            return file;
        }
    }
}
