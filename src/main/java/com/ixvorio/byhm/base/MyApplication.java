/*
 * Sets up process-wide services when the app starts and holds a few values shared across the app
 * in static fields. Class loading registers the default pull-to-refresh header and footer, and
 * attachBaseContext installs MultiDex. onCreate then stores the instance and application context,
 * initializes the HTTP helper, the UM helper and the map SDK, and finally builds a floating
 * customer-service button. The merid, classify, name, image URL and isBackSeq values live in
 * static fields with getters and setters, so any class can read or replace them for as long as the
 * process lives.
 */
package com.ixvorio.byhm.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.http.okhelper.OkhttpClientHelper;
import com.ixvorio.byhm.utils.AppScreenMgr;
import com.ixvorio.byhm.utils.UMHelper;
import com.ixvorio.byhm.view.activity.KefuWebBaseActivity;
import com.ixvorio.byhm.view.activity.LoginActivity;
import com.ixvorio.byhm.view.activity.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.PermissionListener;
import com.yhao.floatwindow.ViewStateListener;

public class MyApplication extends Application {
    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static MyApplication instanse;
    static {
        // Runs once when the class loads, before any refresh layout is built, so these creators
        // are already in place as defaults for later SmartRefreshLayout instances.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.white, android.R.color.black);//全局设置主题颜色
                ClassicsHeader classicsHeader = new ClassicsHeader(context);
                classicsHeader.setSpinnerStyle(SpinnerStyle.Translate);
                classicsHeader.setTextSizeTitle(12);
                classicsHeader.setTextSizeTime(10);
                return classicsHeader;//指定为经典Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }
    /**
     * These shared values have no initial value, and their getters return null until a setter
     * runs.
     */
    private static String merid;
    private static String classify;
    private static String name;
    private static String mImagerUrl;
    private static Context mContext;
    int screenWidth = 0;//悬浮框的停靠位置和屏幕宽度
    private int screenHeight;//悬浮框的停靠位置和屏幕高度
    /**
     * Boxed flag that starts as false and is read and written only through the static accessors
     * below.
     */
    private static Boolean isBackSeq = false;

    public static Boolean getIsBackSeq() {
        return isBackSeq;
    }

    public static void setIsBackSeq(Boolean isBackSeq) {
        MyApplication.isBackSeq = isBackSeq;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are set before anything else because the float window and its click handler
        // rely on getContext and mContext.
        instanse = this;
        mContext = getApplicationContext();
        OkhttpClientHelper.init(this);
        UMHelper.init(this);
        //全局初始化百度地图sdk
        SDKInitializer.initialize(this);
        // The SDK's coordinate type is set to BD09LL only after initialize has run.
        SDKInitializer.setCoordType(CoordType.BD09LL);
        //全局显示悬浮框（客服）
        showFloatWindow();
    }

    /**
     * 显示客服悬浮框，点击打开客服页面
     */
    private void showFloatWindow() {
        // Sizes below are fractions of these values: on a 1080-pixel-wide screen the icon is 149
        // pixels square (1080 × 0.138), and the last two setMoveType arguments are 23 each (1080 ×
        // 0.022, truncated).
        screenWidth = AppScreenMgr.getScreenWidth(this);
        screenHeight = AppScreenMgr.getScreenHeight(this);
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.icon_service);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(mContext, KefuWebBaseActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context rather than from an activity.
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
            }
        });
        // The window is built with the tag "new", which onPositionUpdate uses to look it up again.
        FloatWindow
                .with(getContext())
                .setView(imageView)
                .setWidth((int)(screenWidth*0.138))                               //设置控件宽高
                .setHeight((int)(screenWidth*0.138))
                .setX(0, 0.835f)    //相对于手机宽度的x坐标比例
                .setY(1, 0.65f)     //相对于手机高度的y坐标比例
                .setMoveType(3, (int) (screenWidth*0.022), (int) (screenWidth*0.022))
                .setDesktopShow(false)

                .setFilter(false,LoginActivity.class,KefuWebBaseActivity.class, MainActivity.class)//选填

                .setTag("new")
                .setViewStateListener(new ViewStateListener() {
                    @Override
                    public void onPositionUpdate(int x, int y) {
                        // Clamps the button vertically. On a 1920-pixel-high screen, a y below 0
                        // is reset to 107 (1920 × 0.056), and a y above 1890 (y + 30 > 1920) is
                        // reset to 1670 (1920 × 0.87); other positions are left as they are.
                        if (y < 0) {
                            FloatWindow.get("new").updateY((int) (screenHeight*0.056));//限制最小y
                        } else if (y + 30 > screenHeight) {
                            FloatWindow.get("new").updateY((int) (screenHeight*0.87));//限制最大y
                        }

                    }

                    // The remaining state callbacks are left empty; only position updates are
                    // acted on.
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onHide() {

                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onMoveAnimStart() {

                    }

                    @Override
                    public void onMoveAnimEnd() {

                    }

                    @Override
                    public void onBackToDesktop() {

                    }
                })//选填，监听悬浮控件状态
                .setPermissionListener(new PermissionListener() {
                    // Permission results are only logged and change nothing else.
                    @Override
                    public void onSuccess() {
                        Log.d("TAG", "获取权限成功");
                    }

                    @Override
                    public void onFail() {
                        Log.d("TAG", "获取权限失败");
                    }
                })//选填，监听权限申请结果
                .build();
    }
    /**
     * Returns the application context saved in onCreate, or null before then.
     */
    public static Context getContext() {
        return mContext;
    }
    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install belongs here, before onCreate, so that everything which follows can
        // load classes from secondary dex files.
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    public static MyApplication getInstance() {
        return instanse;
    }

    /**
     * The accessors below read and replace the shared static values directly, with no checks.
     */
    public static String getMerid() {
        return merid;
    }

    public static void setMerid(String merid) {
        MyApplication.merid = merid;
    }

    public static String getClassify() {
        return classify;
    }

    public static void setClassify(String classify) {
        MyApplication.classify = classify;
    }

    public static String getName() {
        return name;
    }

    public static void setName(String name) {
        MyApplication.name = name;
    }
    public static String getmImagerUrl() {

        return mImagerUrl;
    }

    public static void setmImagerUrl(String mImagerUrl) {
        MyApplication.mImagerUrl = mImagerUrl;
    }
}
