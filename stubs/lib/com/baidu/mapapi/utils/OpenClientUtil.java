// Stand-in for the Baidu map SDK's OpenClientUtil: there is no Baidu Maps app or download here, so it says so.
package com.baidu.mapapi.utils;

import android.content.Context;
import android.widget.Toast;

public class OpenClientUtil {
    public static void getLatestBaiduMapApp(Context context) {
        Toast.makeText(context, "未安装百度地图", Toast.LENGTH_SHORT).show();
    }
}
