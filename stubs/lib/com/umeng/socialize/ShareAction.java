// Stand-in for UMeng share's ShareAction: open() shows a board of the display list and the added buttons and reports the
// choice; share() reports that the platform's app is not installed here (no share SDK or platform app on this host).
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private BaseMediaObject media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private ShareBoardlistener boardListener;
    private final List<SnsPlatform> platforms = new ArrayList<>();
    private final List<SnsPlatform> buttons = new ArrayList<>();

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        platforms.clear();
        for (SHARE_MEDIA m : list) platforms.add(new SnsPlatform(m.toString(), m.name(), m));
        return this;
    }

    /**
     * The icon and grayIcon arguments are ignored here, whereas UMeng draws them for the added
     * button on its share board.
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        buttons.add(new SnsPlatform(showWord, keyword, null));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void open() {
        final List<SnsPlatform> board = new ArrayList<>(platforms);
        board.addAll(buttons);
        String[] names = new String[board.size()];
        for (int i = 0; i < names.length; i++) names[i] = board.get(i).mShowWord;
        new AlertDialog.Builder(activity).setTitle("分享到").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SnsPlatform chosen = board.get(which);
                if (boardListener != null) {
                    boardListener.onclick(chosen, chosen.mPlatform);
                } else if (chosen.mPlatform != null) {
                    setPlatform(chosen.mPlatform).share();
                }
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * Unlike UMeng's share, which hands the media to the chosen platform's app and reports the
     * outcome, this never sends anything: with a callback it always calls onStart and then
     * onError, never onResult; without one it shows a toast.
     */
    public void share() {
        String message = platform == null ? "未选择分享平台" : "未安装" + platform + "客户端";
        if (callback != null) {
            callback.onStart(platform);
            callback.onError(platform, new Throwable(message));
        } else {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
