/*
 * Hands out Retrofit service proxies for the app's API interfaces. Each is built on first request
 * and cached in a static field for later calls. The getters differ mainly in which RetrofitUtils
 * builder they use: retrofit() with no argument, retrofit with ByAPPConfig.BASE_URL, a payment
 * Retrofit with its own base, or an upload Retrofit. A proxy is fixed once created, so changing a
 * base URL later does not affect a cached service. getConmonAPI(String) is the exception: it
 * builds a fresh, uncached proxy against the given base on each call.
 */
package com.ixvorio.byhm.http.api;

import com.ixvorio.byhm.http.retrofit.RetrofitUtils;
import com.ixvorio.byhm.utils.ByAPPConfig;

public class ApiUtils {

    /**
     * Each cached proxy stays null until its getter first runs; after that the same instance is
     * returned.
     */
    private static FileHandleApi fileHandleApi;
    private static HomeApi homeApi;
    private static VoucherApi voucherApi;

    private static CommonAPI commonAPI;
    private static LoginRegisterApi loginApi;
    private static MineApi mineApi;
    private static GetCodeApi getCodeApi;
    private static PaymentApi paymentApi;
    private static BusinessFragmentApi businessFragmentApi;
    private static ConmonAPI conmonAPI;
    private static InvitationApplyApi invitationApplyApi;
    private static ShopMessageManageApi shopMessageManageApi;
    private static ShopVoucherApi shopVoucherApi;


    private static ForgetPasswAPI forgetPasswAPI;
    public static CommonAPI getCommonAPI(){
        if (commonAPI == null){
            commonAPI = RetrofitUtils.get().retrofit().create(CommonAPI.class);
        }
        return commonAPI;
    }

    public static PaymentApi getPaymentApi() {
        if (paymentApi == null) {
            // PaymentApi paths have no leading slash, so Retrofit resolves them beneath the /api/
            // segment of this base; ums/UmsPreOrder ends up at .../api/ums/UmsPreOrder.
            String URL = "http://pay.payment.example/api/";
            paymentApi = RetrofitUtils.get().PayRetrofit(URL).create(PaymentApi.class);
        }
        return paymentApi;
    }

    public static VoucherApi getVoucherApi() {
        if (voucherApi == null) {
            // These getters pass BASE_URL explicitly, while others call retrofit() with no
            // argument, whose base is chosen inside RetrofitUtils.
            voucherApi = RetrofitUtils.get().
                    retrofit(ByAPPConfig.BASE_URL).create(VoucherApi.class);
        }
        return voucherApi;
    }

    public static GetCodeApi getCodeApi() {
        if (getCodeApi == null) {
            getCodeApi = RetrofitUtils.get().
                    retrofit(ByAPPConfig.BASE_URL).create(GetCodeApi.class);
        }
        return getCodeApi;
    }

    public static HomeApi getHomeApi() {
        if (homeApi == null) {
            homeApi = RetrofitUtils.get().
                    retrofit(ByAPPConfig.BASE_URL).create(HomeApi.class);
        }
        return homeApi;
    }


    /**
     * 获取Api 接口
     *
     * @return
     */
    public static LoginRegisterApi getLoginApi() {
        if (loginApi == null) {
            loginApi = RetrofitUtils.get().retrofit().create(LoginRegisterApi.class);
        }
        return loginApi;
    }

    /**
     * 获取Api 接口
     *
     * @return
     */
    public static MineApi getMineApi() {
        if (mineApi == null) {
            mineApi = RetrofitUtils.get().retrofit().create(MineApi.class);
        }
        return mineApi;
    }

    /**
     * 邀请申请 create
     *
     * @return
     */
    public static InvitationApplyApi getInvitationApplyApi() {
        if (invitationApplyApi == null) {
            invitationApplyApi = RetrofitUtils.get().
                    retrofit(ByAPPConfig.BASE_URL).create(InvitationApplyApi.class);
        }
        return invitationApplyApi;
    }

    public static FileHandleApi getFileHandleApi() {
        if (fileHandleApi == null) {
            // Upload and delete calls go through the dedicated upload Retrofit rather than the
            // regular one.
            fileHandleApi = RetrofitUtils.get().uploadretrofit().create(FileHandleApi.class);
        }
        return fileHandleApi;
    }

    public static BusinessFragmentApi getBusinessFragmentApi(){
        if (businessFragmentApi == null){
            businessFragmentApi = RetrofitUtils.get().retrofit().create(BusinessFragmentApi.class);
        }
        return businessFragmentApi;
    }


    /**
     * 获取通用 接口
     *
     * @return
     */
    public static ConmonAPI getConmonAPI() {
        // The no-argument overload caches its proxy; the path overload below shares the interface
        // but not this cache.
        if (conmonAPI == null) {
            conmonAPI = RetrofitUtils.get().retrofit().create(ConmonAPI.class);
        }
        return conmonAPI;
    }

    /**
     * 通用的
     *
     * @param path 系统管理路径
     * @return
     */
    public static ConmonAPI getConmonAPI(String path) {
        // Every call creates a new proxy bound to path and never reads or fills the cached
        // conmonAPI field.
        return RetrofitUtils.get().retrofit(path).create(ConmonAPI.class);
    }

    public static ShopMessageManageApi getShopMessageManageApi() {
        if (shopMessageManageApi == null) {
            shopMessageManageApi = RetrofitUtils.get().retrofit().create(ShopMessageManageApi.class);
        }
        return shopMessageManageApi;
    }

    public static ShopVoucherApi getShopVoucherApi() {
        if (shopVoucherApi == null) {
            shopVoucherApi = RetrofitUtils.get().retrofit().create(ShopVoucherApi.class);
        }
        return shopVoucherApi;
    }

    public static ForgetPasswAPI getForgetPasswAPI() {
        if (forgetPasswAPI == null) {
            forgetPasswAPI = RetrofitUtils.get().retrofit().create(ForgetPasswAPI.class);
        }
        return forgetPasswAPI;
    }

}
