/*
 * Shows a non-cancelable update prompt that either quits the app or downloads a new APK and opens
 * the system installer. Confirming swaps the prompt layout for a progress layout. It then starts a
 * background thread that streams the file from mUrl into byhm.apk under a byhm folder on external
 * storage. That thread never touches views: it posts integer codes to handler, which runs on the
 * thread that built the dialog and moves the progress bar, starts installation, or shows an error
 * and exits. installApk reads the saveFileName and apkName fields that downloadAPK sets, so
 * installation depends on a download having been started first.
 */
package com.ixvorio.byhm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class UpdataDialog extends Dialog implements View.OnClickListener {


    @BindView(R.id.cancle)
    TextView cancle;
    @BindView(R.id.qure)
    TextView qure;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.updata_layout)
    LinearLayout updata_layout;
    @BindView(R.id.progress_layout)
    LinearLayout progress_layout;
    private Unbinder unbinder;
    /**
     * An empty string makes new URL throw MalformedURLException, which the download thread turns
     * into failure code 3.
     */
    private String mUrl = "";

    public UpdataDialog(@NonNull Context context) {
        super(context);
    }

    public UpdataDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Sets context, which installApk uses for the package manager and startActivity, and mUrl,
     * which the download reads; the other constructors set neither.
     */
    public UpdataDialog(Context context,String mUrl) {
        super(context, R.style.App_Theme_Updata_Dialog_Alert);
        this.context = context;
        this.mUrl = mUrl;
    }

    protected UpdataDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_updata, null, false);
        setContentView(mView);
        // ButterKnife fills the @BindView fields and wires @OnClick from mView, so every view
        // access below needs this bind to have run.
        unbinder = ButterKnife.bind(this,mView);

        updata_layout.setVisibility(View.VISIBLE);
        progress_layout.setVisibility(View.GONE);
        // Back key and outside taps cannot close it, so the only exits are the two buttons or the
        // outcome of the download.
        setCancelable(false);
    }

    /**
     * Cancel dismisses and then ends the whole VM with System.exit, so declining the update closes
     * the app. Confirm shows the progress view before starting the download.
     */
    @OnClick({R.id.cancle, R.id.qure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle:
                dismiss();
                System.exit(0);
                break;
            case R.id.qure:
                updata_layout.setVisibility(View.GONE);
                progress_layout.setVisibility(View.VISIBLE);
                downloadAPK();
                break;
        }
    }

    /**
     * 返回保存APK下载文件的地址
     *
     * @return
     */
    public static String getFilePath() {
        // Builds the external storage root plus byhm with a trailing separator, so callers can
        // append a file name directly as downloadAPK does.
        String filepath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "byhm" + File.separator;
        return filepath;
    }
    private String saveFileName;
    private String apkName;
    //对云端Apk下载并安装
    public void downloadAPK() {
        saveFileName = getFilePath();
        File file = new File(saveFileName);
        if (!file.exists()) {
            file.mkdirs();
        }
        apkName = "byhm.apk";
        // The name is fixed, so each download overwrites the previous APK at the same path.
        final File apkFile = new File(saveFileName + apkName);
        // Any exception from the download, including a bad URL or a non-200 reply, becomes message
        // 3, which toasts and exits one second later.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    downloadUpdateFile(mUrl, apkFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(3);
                }
            }
        }.start();
    }

    /**
     * 下载新版本
     *
     * @param downloadUrl
     * @param saveFile
     * @throws Exception
     */
    private void downloadUpdateFile(String downloadUrl, File saveFile) throws Exception {
        int downloadCount = 0;//下载进度百分比
        int totalSize = 0;//已下载大小
        int updateTotalSize = 0;//新版总大小

        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(downloadUrl).openConnection();
        // HttpURLConnection returns -1 here when the server sends no length.
        updateTotalSize = httpURLConnection.getContentLength();
        // A 404 and any other non-200 status both throw the same exception.
        if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
            //找不到新版本
            throw new Exception("fail");
        }

        if (httpURLConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new Exception("fail");
        }

        InputStream is = httpURLConnection.getInputStream();
        // Passing false truncates any file left by an earlier attempt.
        FileOutputStream fileOutputStream = new FileOutputStream(saveFile, false);
        byte[] buffer = new byte[2048];

        int readSize = 0;
        while ((readSize = is.read(buffer)) > 0) {
            fileOutputStream.write(buffer, 0, readSize);
            totalSize += readSize;
            // Progress is posted on the first chunk and then only while the file is incomplete, so
            // the final chunk sends nothing. Example: for 10,000 bytes, after 2,048 the value is
            // 0.2048, floored to 20; at 10,000 no message is sent. With a length of -1 the first
            // value is negative, so the handler ignores it and no later chunk qualifies.
            if (downloadCount == 0 || totalSize < updateTotalSize) {
                float progress = (float) totalSize / (float) updateTotalSize;//计算下载进度
                downloadCount = (int) (java.lang.Math.floor(progress * 100));
                //进度条进度
                Message message = handler.obtainMessage();
                message.what = 1;
                message.arg1 = downloadCount;
                handler.sendMessage(message);

            }

        }

        // Code 0 runs installApk on the handler 600 ms after the loop ends.
        handler.sendEmptyMessageDelayed(0, 600);

        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
        if (is != null) {
            is.close();
        }
        if (fileOutputStream != null) {
            fileOutputStream.close();
        }
    }

    private Context context;

    /**
     * 安装APK
     *
     * @throws Exception
     */
    private void installApk() throws Exception {
        // If the file is missing, nothing happens and the dialog stays on the progress view.
        File file = new File(saveFileName, apkName);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            if (Build.VERSION.SDK_INT >= 24) {//针对Android7.0
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uriForFile = FileProvider.getUriForFile(getContext(), "com.ixvorio.byhm.fileprovider", file);
                intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                // Grants the URI to every activity that can handle the install intent, on top of
                // the intent flag.
                List<ResolveInfo> resolveLists = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resolveLists) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    context.grantUriPermission(packageName, uriForFile, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Once the installer is started, the dialog closes and the app kills its own process.
            context.startActivity(intent);
            dismiss();
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * Codes from the download thread: 0 installs, 1 moves the bar, 2 closes and exits, 3 reports
     * failure. Any exception while handling one, such as installApk failing to build the URI or
     * start the activity, is toasted and followed by code 2 after a second.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 0:
                        installApk();
                        break;
                    case 1:
                        // Only values strictly between 0 and 100 are applied, so negative values
                        // are dropped and the bar is never set to 100 here.
                        if (msg.arg1 < 100 && msg.arg1 > 0) {
                            progressBar.setProgress(msg.arg1);
                        }
                        break;
                    case 2:
                        dismiss();
                        System.exit(0);
                        break;
                    case 3:
                        //下载失败
                        ToastUtils.makeText(getContext(), "更新异常请重试!");
                        // Code 2 follows a second later, so the toast is on screen briefly before
                        // the process exits.
                        sendEmptyMessageDelayed(2, 1000);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.makeText(getContext(), "更新异常请重试!");
                this.sendEmptyMessageDelayed(2, 1000);
            }
        }
    };
}
