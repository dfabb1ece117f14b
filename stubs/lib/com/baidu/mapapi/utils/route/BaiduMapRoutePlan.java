// Stand-in for the Baidu map SDK's BaiduMapRoutePlan: no Baidu Maps app is installed here, so it opens nothing and answers false.
package com.baidu.mapapi.utils.route;

import android.content.Context;

public class BaiduMapRoutePlan {
    public static boolean openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        return false;
    }
}
