/*
 * Runs the home screen: it loads a paged home feed (banner, categories, nearby shops) for the
 * current province, city and district, and links out to search, categories, scanning, payment and
 * dialogs. init builds the adapter and presenter, wires the listeners, then calls setINData, which
 * refreshes login-based requests and calls getData. When logged in and online, getData looks up
 * the device location; otherwise it polls the network every five seconds and loads the stored
 * address. Presenter results come back through showResult by method tag, and home-index data
 * reaches setRecLv through the handler. The flags isLocation, isLocationS, chooseloctio, xingtong
 * and loctioNnumber decide when a located or chosen address replaces the current one.
 */
package com.ixvorio.byhm.ui.home.view.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.MyApplication;
import com.ixvorio.byhm.base.activity.BaseFragmentActivity;
import com.ixvorio.byhm.base.fragment.BaseFragment;
import com.ixvorio.byhm.dialog.RegisterBusinessDialog;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.AdressBean;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.ui.home.adapter.main.HomeMainAdapter;
import com.ixvorio.byhm.ui.home.adapter.main.HomeNearShopAdapter;
import com.ixvorio.byhm.ui.home.model.bean.main.BannerBean;
import com.ixvorio.byhm.ui.home.model.bean.main.BannerListBean;
import com.ixvorio.byhm.ui.home.model.bean.main.CategoryBean;
import com.ixvorio.byhm.ui.home.model.bean.main.CategoryListBean;
import com.ixvorio.byhm.ui.home.model.bean.main.HomeAdapterListBean;
import com.ixvorio.byhm.ui.home.model.bean.main.HomeIsPayStatusBean;
import com.ixvorio.byhm.ui.home.model.bean.main.HomeMainBean;
import com.ixvorio.byhm.ui.home.model.bean.main.NearShopListBean;
import com.ixvorio.byhm.ui.home.model.bean.main.UnionPayEnterBean;
import com.ixvorio.byhm.ui.home.presenter.HomePresenter;
import com.ixvorio.byhm.ui.home.view.activity.classifiedmarchant.ClassifiedMerchantListActivty;
import com.ixvorio.byhm.ui.home.view.activity.classifiedmarchant.SearchPageActivity;
import com.ixvorio.byhm.utils.DetermineNetworkStatus;
import com.ixvorio.byhm.utils.LogUtils;
import com.ixvorio.byhm.utils.LoginUtil;
import com.ixvorio.byhm.utils.MyDailog;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.utils.StringTools;
import com.ixvorio.byhm.view.activity.ChooseAdressActivity;
import com.ixvorio.byhm.view.activity.HomeActivity;
import com.ixvorio.byhm.view.activity.LoginActivity;
import com.ixvorio.byhm.view.activity.WebBaseActivity;
import com.ixvorio.byhm.view.activity.card.BuyCardActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * mContext, promptDialog and showToast come from BaseFragment, and the fields below are bound by
 * ButterKnife from the layout that getContentViewId returns.
 */
public class HomeFragment2 extends BaseFragment {
    @BindView(R.id.home_recyclerview)
    RecyclerView homeRecyclerview;
    @BindView(R.id.home_smartRefresh)
    SmartRefreshLayout homeSmartRefresh;
    @BindView(R.id.head_messg)
    ImageView headMessg;
    @BindView(R.id.head_province)
    TextView headProvince;
    @BindView(R.id.heat_backe)
    ImageView heatBacke;
    @BindView(R.id.home_search)
    EditText homeSearch;
    @BindView(R.id.img_back_seq)
    ImageView imgBackSeq;
    @BindView(R.id.ll_scanning)
    LinearLayout llScanning;
    @BindView(R.id.imgbt_go_to_set_network)
    ImageButton imgbtGoToSetNetwork;
    @BindView(R.id.lin_not_network)
    LinearLayout linNotNetwork;
    @BindView(R.id.order_payment)
    ImageButton orderPayment;
    @BindView(R.id.order_tip_ll)
    LinearLayout orderTipLl;
    /**
     * Outer list adapter whose rows are HomeAdapterListBean entries with view types 0 (banner), 1
     * (category) and 2 (near shop), as built in setRecLv.
     */
    HomeMainAdapter adapter = null;
    /**
     * Nested shop adapter that the outer adapter hands back through setItemOnListener(Object).
     * Pages after the first are appended only here, so while it is null those pages are dropped.
     */
    HomeNearShopAdapter nearShopAdapter = null;
    /**
     * Province and city start non-empty, so the login-bean fallbacks in setINData only fill them
     * if they have since been set to empty values.
     */
    private String province = "广东省";
    private String city = "广州市";
    private String district = "";
    /**
     * Null until a location fix or the stored address supplies them, and passed as-is to the index
     * request and to the search and category intents.
     */
    private String lat;
    private String lng;
    /**
     * Reused across first-page loads: it is cleared and refilled with the three rows each time.
     */
    List<HomeAdapterListBean> listBeans = null;
    /**
     * Page 1 makes setRecLv rebuild the whole list; any higher page appends shops. Load-more
     * increments it, and a failed homeIndex request rolls it back.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Read from LoginUtil in setINData. The header message button acts only when it is above 0,
     * and the union-pay dialog shows only when it is 1 or more.
     */
    private int levelId = 0;
    HomePresenter presenter = null;
    CheckLocation checkLocation = null;
    /**
     * While true, the next successful location fix replaces the address without asking. setINData
     * sets it again whenever the adapter is empty, and the first success clears it.
     */
    private Boolean isLocationS = true;
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_ng_home;
    }
    /**
     * Request code for ChooseAdressActivity; onActivityResult handles only this code.
     */
    public static final int CHOOSEARESS = 1;
    private static final int REQUEST_FINE_LOCATION = 100;
    private static final int REQUEST_COARSE_LOCATION = 200;
    private LoginBean loginBean;
    private RegisterBusinessDialog registerBusinessDialog;
    /**
     * The adapter and presenter must exist before setINData runs, because its requests deliver
     * results into both.
     */
    @Override
    protected void init() {
        promptDialog.showLoading("加载中...");
        adapter=new HomeMainAdapter(mContext);
        presenter = new HomePresenter(this,(BaseFragmentActivity)getActivity(),mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        homeRecyclerview.setNestedScrollingEnabled(true);
        homeRecyclerview.setLayoutManager(linearLayoutManager);
        homeRecyclerview.setAdapter(adapter);
        setAdapterOnListener();
        setHomeSmartListener();
        // The back button stays hidden unless the application-level flag is set.
        if (MyApplication.getIsBackSeq()){
            imgBackSeq.setVisibility(View.VISIBLE);
        }
        setINData();

    }

    /**
     * Both gestures end in showResult or showError, which call setFinishSmart to stop the refresh
     * or load-more animation.
     */
    private void setHomeSmartListener() {
        homeSmartRefresh.setEnableLoadmore(true);
        homeSmartRefresh.setEnableRefresh(true);
        homeSmartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is bumped before the request. If homeIndex fails, showError steps it
                // back so the next load-more asks for the same page again.
                pageNum++;
                if (loginBean != null) {
                    presenter.isPayStatus(loginBean.getUserId(),loginBean.getLevel_id());
                }
                getIndexData();
            }
        });
        homeSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes setRecLv rebuild the list instead of appending to it.
                pageNum = 1;
                getIndexData();
            }
        });
    }

    /**
     * Click type codes: 1 opens a banner link (web action 17), 2 opens the category merchant list
     * with the current location, 3 runs the business check, and 4 opens a shop (web action 10).
     * The other callbacks capture the nested shop adapter and the banner view.
     */
    private void setAdapterOnListener() {
        adapter.setItemListener(new HomeMainAdapter.OnClickItemListener() {
            @Override
            public void onClichItenListener(Object dataBean, int type) {
                // Every item click is blocked with a toast while offline.
                if (!DetermineNetworkStatus.getInforDetermineNetwork().isNetworkConnected(mContext)){
                    showToast("请检查网络。。");
                    return;
                }
                switch (type){
                    case 1:
                        if (dataBean instanceof BannerBean) {
                            BannerBean bannerBean = (BannerBean) dataBean;
                            Intent intent_banner = new Intent(mContext, WebBaseActivity.class);
                            intent_banner.putExtra("action", 17);
                            intent_banner.putExtra("url", bannerBean.getLink());
                            startActivity(intent_banner);
                        }
                        break;
                    case 2:
                        // If the item is not a CategoryBean, the list still opens, with an empty
                        // name and id 0.
                        String ategory = "";
                        int ategoryId = 0;
                        if (dataBean instanceof CategoryBean) {
                            CategoryBean bean = (CategoryBean) dataBean;
                            ategory = bean.getName();
                            ategoryId = bean.getId();
                        }
                        Intent intent = new Intent(mContext, ClassifiedMerchantListActivty.class);
                        intent.putExtra("ategory", ategory);
                        intent.putExtra("ategoryId", ategoryId);
                        intent.putExtra("lng", lng);
                        intent.putExtra("lat", lat);
                        intent.putExtra("province",province);
                        intent.putExtra("city",city);
                        intent.putExtra("district",district);
                        startActivity(intent);
                        break;
                    case 3:
                        judBusinessManage();
                        break;
                    case 4:
                        if (dataBean instanceof NearShopListBean){
                            NearShopListBean bean= (NearShopListBean) dataBean;
                            Intent intents_WB = new Intent(mContext, WebBaseActivity.class);
                            intents_WB.putExtra("action", 10);
                            intents_WB.putExtra("id", bean.getId());
                            startActivity(intents_WB);
                        }
                        break;
                }
            }

            @Override
            public void onClichItenListener(String dataBean) {

            }

            @Override
            public void setItemOnListener(RecyclerView.Adapter adapters, int type) {
            }

            // Capturing this adapter is what lets setRecLv append later pages of nearby shops.
            @Override
            public void setItemOnListener(Object view) {
                if (view instanceof HomeNearShopAdapter){
                    nearShopAdapter= (HomeNearShopAdapter) view;
                }
            }

            // The banner is kept so that onStart and onStop can start and stop its autoplay.
            @Override
            public void onClichItenListener(View view) {
                if (view instanceof Banner) {
                    mBanner = (Banner) view;
                }
            }
        });
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reloads the login bean when none is cached or when LoginUtil returns a different object; the
     * check compares references. On reload it re-arms the district prompt counter, fills empty
     * location fields from the bean, and asks for the expiry message and union-pay status. Pay
     * status and voucher are then requested on every call, followed by getData. It runs from init
     * and whenever the fragment is shown again.
     */
    private void setINData() {
        if (loginBean == null || (loginBean != null && loginBean != LoginUtil.getLoginBean(mContext))){
            loginBean = LoginUtil.getLoginBean(mContext);
            // The switch-district prompt appears only while this counter is below 3. From 1, two
            // closes (1→2→3) stop further prompts.
            loctioNnumber=1;
            if (loginBean != null) {
                if(StringTools.isEmpty(province)){
                    province = loginBean.getProvince();
                }
                if(StringTools.isEmpty(city)){
                    city = loginBean.getCity();
                }
                if (StringTools.isEmpty(district)){
                    district = loginBean.getCounty();
                }
                if (loginBean.isShowExpireTimeMsg()) {
                    presenter.getEndTme(loginBean.getUserId());
                }
                if (!TextUtils.isEmpty(loginBean.getToken())) {
                    presenter.unionPayEnter(""+loginBean.getSeq(),loginBean.getToken());
                }
            }
        }
        // An empty list means nothing has loaded yet, so the next location fix may replace the
        // address outright.
        if (adapter.getItemCount() == 0) {
            isLocationS = true;
        }
        levelId = LoginUtil.getLevelId(mContext);
        if (loginBean != null) {
            presenter.isPayStatus(loginBean.getUserId(),loginBean.getLevel_id());
            presenter.showVoucher(loginBean.getUserId());
        }
        getData();
    }

    /**
     * Counts switch-district prompts. It is set to 1 on a login change or after the user switches,
     * and raised by each close. The prompt in the success callback, handler message 3, and the
     * re-arming of isLocation all require a value below 3.
     */
    int loctioNnumber = 0;
    private void getData() {
        // setAdressDailog inflates with this field, so getData must run before that dialog can be
        // built.
        if (inflater == null) {
            inflater = LayoutInflater.from(mContext);
        }
        // The location helper is created once here, before checkLocation can call into it.
        setCheckLocation();
        if(loginBean != null && DetermineNetworkStatus.getInforDetermineNetwork().isNetworkConnected(mContext)){
            // isLocation is false while the user is choosing an address manually, so the lookup is
            // skipped. It is turned back on for the next call only while fewer than three prompts
            // have been used up.
            if (isLocation) {
                checkLocation();
            }
            if (!isLocation) {
                if(loctioNnumber < 3){
                    isLocation=true;
                }
            }
        } else{
            // Logged out or offline. isTrim keeps a single polling timer alive; the timer thread
            // clears it after posting, and onDestroyView clears it too.
            if (!isTrim){
                isTrim=true;
                timer2=new Timer();
                // 每5秒检测一次网络, 恢复后重新加载
                timer2.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // This runs on the Timer thread, so the UI work is posted as handler
                        // message 1, which cancels the timer, hides the no-network bar and calls
                        // getData again.
                        if (DetermineNetworkStatus.getInforDetermineNetwork().isNetworkConnected(mContext)){
                            handler.sendEmptyMessage(1);
                            isTrim=false;
                        }
                    }
                }, 5000, 5000);
            }
            try {
                // Falls back to the stored address. A different district goes through setAdress,
                // which changes the fields only when xingtong is -1; otherwise the current fields
                // are reloaded. Any exception skips the rest of this block.
                AdressBean info = LoginUtil.getAdressBean(mContext);
                if (info != null && !district.equals(info.getDistrict())) {
                    setAdress(info);
                } else {
                    getIndexData();
                }
                // This branch shows the no-network bar and hides the order tip.
                linNotNetwork.setVisibility(View.VISIBLE);
                if(orderTipLl.getVisibility() == View.VISIBLE){
                    orderTipLl.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
    }

    /**
     * Ends any running refresh animation and pauses the banner while the fragment is not visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        homeSmartRefresh.finishRefresh();
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }

    }

    /**
     * Stops the polling timer and drops any pending message 1, so getData is not re-run after the
     * views are destroyed. Resetting isTrim lets a later getData schedule a new timer.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer2 != null) {
            timer2.cancel();
        }
        isTrim = false;
        handler.removeMessages(1);
    }

    /**
     * Header actions. Each one except message, back and network settings first requires
     * connectivity.
     */
    @OnClick({R.id.head_messg, R.id.head_province, R.id.home_search, R.id.img_back_seq, R.id.ll_scanning, R.id.imgbt_go_to_set_network,R.id.order_payment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_messg:
                // Logged out opens login. When levelId is 0, a logged-in tap does nothing.
                if(loginBean == null){
                    startActivity(new Intent(mContext, LoginActivity.class));
                }else{
                    if (levelId > 0) {
                        // Type 6 switches the host HomeActivity to content fragment 4; other types
                        // get the register-business dialog, created once and reused.
                        if (loginBean.getType() == 6) {
                            ((HomeActivity)getActivity()).switchContentFragment(4);
                        } else{
                            if (registerBusinessDialog == null) {
                                registerBusinessDialog = new RegisterBusinessDialog(mContext);
                            }
                            registerBusinessDialog.show();
                        }
                    }
                }
                break;
            case R.id.head_province:
                if (!DetermineNetworkStatus.getInforDetermineNetwork().isNetworkConnected(mContext)){
                    showToast("请检查网络。。");
                    return;
                }
                // Turning isLocation off stops getData from overriding the chosen address.
                // chooseloctio 1 tells setRecLv to turn location back on after the chosen address
                // has loaded.
                isLocation=false;
                chooseloctio=1;
                Intent intent = new Intent(getActivity(), ChooseAdressActivity.class);//跳到选择地址界面
                startActivityForResult(intent,CHOOSEARESS);
                break;
            case R.id.home_search:
                if (!DetermineNetworkStatus.getInforDetermineNetwork().isNetworkConnected(mContext)){
                    showToast("请检查网络。。");
                    return;
                }
                Intent intents = new Intent(mContext, SearchPageActivity.class);
                intents.putExtra("lng", lng);
                intents.putExtra("lat", lat);
                intents.putExtra("province",province);
                intents.putExtra("city",city);
                intents.putExtra("district",district);
                mContext.startActivity(intents);
                break;
            // Opens the launcher entry of the package named here.
            case R.id.img_back_seq:
                Intent mIntent = mContext.getPackageManager().
                        getLaunchIntentForPackage("com.hanfujia.shq");
                mContext.startActivity(mIntent);
                break;
            case R.id.imgbt_go_to_set_network:
                Intent intents_set = new Intent(android.provider.Settings.ACTION_SETTINGS);
                startActivity(intents_set);
                break;
            case R.id.ll_scanning:
                if (!DetermineNetworkStatus.getInforDetermineNetwork().isNetworkConnected(mContext)){
                    showToast("请检查网络。。");
                    return;
                }
                Intent intents_Web = new Intent(getActivity(),WebBaseActivity.class);
                intents_Web.putExtra("action",15);
                intents_Web.putExtra("province",province);
                intents_Web.putExtra("city",city);
                intents_Web.putExtra("district",district);
                getActivity().startActivity(intents_Web);
                break;
            case R.id.order_payment:
                if (!DetermineNetworkStatus.getInforDetermineNetwork().isNetworkConnected(mContext)){
                    showToast("请检查网络。。");
                    return;
                }
                Intent intent_order = new Intent(getActivity(),WebBaseActivity.class);
                intent_order.putExtra("action",19);
                startActivity(intent_order);
                break;
        }
    }

    /**
     * homeIndex results are posted as handler message 4, so setRecLv runs in a later main-loop
     * pass. After the switch, every result dismisses the loading dialog and finishes the refresh
     * controls.
     */
    @Override
    public void showResult(Object object, String methodTag) {
        switch (methodTag) {
            case "homeIndex":
                Message message=new Message();
                message.what=4;
                message.obj = object;
                handler.sendMessage(message);
                break;
            case "getEndTimeMsg":
                getEndTimemsg( (String) object);
                break;
            case "isPayStatus":
                setOderViewVisiBility(object);
                break;
            case "unionPayEnter":
                setUnionPay(object);
                break;
            case "showVoucher":
                showVoucherDailog(object.toString());
                break;
            default:
                break;
        }
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        setFinishSmart();

    }

    /**
     * Parses the string as JSON and reads data.expireTimeMsg; for example,
     * {"data":{"expireTimeMsg":"x"}} shows the buy-card dialog with "x". A missing key or
     * malformed JSON is caught and ignored, and an empty message shows nothing.
     */
    private void getEndTimemsg(String object) {
        try {
            String json=object;
            LogUtils.d("TAG","返回的数据是"+json);
            JsonParser Parser = new JsonParser();
            JsonObject jsonObject = (JsonObject) Parser.parse(json);
            JsonObject userObject = jsonObject.get("data").getAsJsonObject();
            if(userObject != null){
                String expireTimeMsg = userObject.get("expireTimeMsg").getAsString();
                if (!TextUtils.isEmpty(expireTimeMsg)){
                    setGetEndTimeMsgDailog(expireTimeMsg);
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Acts only on a UnionPayEnterBean with code 200, non-null data and levelId of at least 1.
     * applyStatus "20" shows dialog type 0, "04" or "99" shows type 1, and any other status shows
     * nothing.
     */
    private void setUnionPay(Object object) {
        if(object instanceof UnionPayEnterBean){
            UnionPayEnterBean unionPayEnterBean = (UnionPayEnterBean) object;
            if(unionPayEnterBean != null && unionPayEnterBean.code == 200 && unionPayEnterBean.data != null){
                if(levelId >= 1){
                    if("20".equals(unionPayEnterBean.data.applyStatus)){
                        setunionPayDailog(0);
                    }else if("04".equals(unionPayEnterBean.data.applyStatus) || "99".equals(unionPayEnterBean.data.applyStatus)){
                        setunionPayDailog(1);
                    }
                }
            }
        }
    }

    /**
     * The order tip is visible only when errno is 0, data is present, isPayStatus is 1 and the
     * device is online. Any other HomeIsPayStatusBean hides it, and objects of other types leave
     * it unchanged.
     */
    private void setOderViewVisiBility(Object object) {
        if(object instanceof HomeIsPayStatusBean){
            HomeIsPayStatusBean homeIsPayStatusBean = (HomeIsPayStatusBean) object;
            if(homeIsPayStatusBean.getErrno() == 0 && homeIsPayStatusBean.getData() != null){
                if(homeIsPayStatusBean.getData().getIsPayStatus() == 1){
                    if (DetermineNetworkStatus.getInforDetermineNetwork().isNetworkConnected(mContext)) {
                        orderTipLl.setVisibility(View.VISIBLE);
                    }else {
                        orderTipLl.setVisibility(View.GONE);
                    }
                }else{
                    orderTipLl.setVisibility(View.GONE);
                }
            }else{
                orderTipLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Load-more is enabled in setHomeSmartListener, so finishLoadmore is called on every result,
     * while finishRefresh is called only during a refresh.
     */
    private void setFinishSmart() {
        if (homeSmartRefresh != null) {
            if (homeSmartRefresh.isEnableLoadmore()) {
                homeSmartRefresh.finishLoadmore();
            }
            if (homeSmartRefresh.isRefreshing()) {
                homeSmartRefresh.finishRefresh();
            }
        }
    }

    @Override
    public void showError(ApiException e, String methodTag) {
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        setFinishSmart();
        // Example: page 3 fails, pageNum drops to 2, and the next load-more requests page 3 again.
        // Page 1 is never decremented.
        if ("homeIndex".equals(methodTag) && pageNum > 1) {
            pageNum--;
        }
        if("isPayStatus".equals(methodTag) && orderTipLl.getVisibility() == View.VISIBLE){
            orderTipLl.setVisibility(View.GONE);
        }
    }

    /**
     * On page 1, builds the three rows (banner, category, near shop) and replaces the adapter's
     * contents. If data is null, only the local list is cleared and the adapter is left as it was.
     * Later pages append the shop list to the nested adapter.
     */
    public void setRecLv(Object object) {
        if (object instanceof HomeMainBean) {
            final HomeMainBean mainBean = (HomeMainBean) object;
            if (pageNum == 1 ) {
                if(listBeans == null){
                    listBeans = new ArrayList<>();
                }
                listBeans.clear();
                if(mainBean.getData()!= null){
                    listBeans.add(new HomeAdapterListBean(0,new BannerListBean(mainBean.getData().getBanner())));
                    listBeans.add(new HomeAdapterListBean(1,new CategoryListBean(mainBean.getData().getCategory())));
                    listBeans.add(new HomeAdapterListBean(2,mainBean.getData().getNear_shop()));
                    if(adapter != null){
                        adapter.addAll(listBeans, true);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else{
                if (mainBean.getData()!=null && mainBean.getData().getNear_shop() != null && mainBean.getData().getNear_shop().getList() != null){
                    if (nearShopAdapter != null) {
                        nearShopAdapter.addAll(mainBean.getData().getNear_shop().getList(), false);
                        nearShopAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        // After a manual address choice, the first loaded result turns location back on.
        // chooseloctio is reset to -1 either way, so this happens once per choice.
        if (!isLocation){
            if (chooseloctio == 1){
                isLocation = true;
            }
            chooseloctio = -1;
        }
    }

    /**
     * Prefers the network provider with coarse permission, then GPS with fine permission. With
     * permission it asks the helper for a fix; without it, it requests permission under the
     * matching code. If neither provider is enabled, it offers the location-settings dialog.
     */
    public void checkLocation() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) { //判断网络定位是否可用
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if(checkLocation != null){
                    checkLocation.getLocation();
                }
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                            REQUEST_COARSE_LOCATION);
                }else{
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.
                            ACCESS_COARSE_LOCATION}, REQUEST_COARSE_LOCATION);
                }
            }
        } else if(locationManager.isProviderEnabled (LocationManager.GPS_PROVIDER)){
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if(checkLocation != null){
                    checkLocation.getLocation();
                }
            }else{
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_FINE_LOCATION);
            }
        }else {
            setLocationqunxianDailog();
        }

    }

    /**
     * Creates the helper once through getCl with a callback that runs on each fix or failure.
     */
    public void setCheckLocation() {
        if (checkLocation == null) {
            checkLocation = CheckLocation.getCl(mContext, new CheckLocation.GetRequestLocation() {
                @Override
                public void success(AdressBean info) {
                    if(info != null){
                        lat = info.getLatitude();
                        lng = info.getLongitude();
                    }
                    // First fix: setting xingtong to -1 lets setAdress overwrite province, city
                    // and district, and the page resets to 1.
                    if (isLocationS) {
                        pageNum=1;
                        xingtong = -1;
                        setAdress(info);
                        isLocationS = false;
                    } else if (TextUtils.isEmpty(district)) {
                        pageNum=1;
                        setAdress(info);
                    } else if (!district.equals(info.getDistrict())) {
                        if (loctioNnumber < 3){
                            setAdressDailog(info);
                        }
                    }
                }

                @Override
                public void fail() {
                    // Uses the stored address for coordinates and the header. The toast appears
                    // only while no fix has succeeded yet.
                    try {
                        AdressBean info = LoginUtil.getAdressBean(mContext);
                        if(info != null){
                            lat = info.getLatitude();
                            lng = info.getLongitude();
                        }
                        setAdress(info);
                        if (isLocationS)
                            showToast("定位失败...");
                    } catch (Exception e) {
                    }
                }
            });
        }

    }
    /**
     * Overwrites the location fields only when info is non-null and xingtong is -1, then sets
     * xingtong to 1. Example: at -1 with district A, the district becomes A; a later call with B
     * keeps A but still updates the header and reloads page 1.
     */
    private void setAdress(AdressBean info) {
        if (info != null && xingtong == -1) {
            province = info.getProvince();
            city = info.getCity();
            district = info.getDistrict();
            xingtong=1;
        }
        headProvince.setText(district);
        pageNum = 1;
        getIndexData();
    }

    /**
     * Sends the current location fields and page; the reply arrives in showResult under
     * "homeIndex", or in showError on failure.
     */
    private void getIndexData() {
        promptDialog.showLoading("加载中...");
        presenter.getHomeIndex(province,city,district,levelId,pageNum,pageSize,lng,lat);
    }
    /**
     * When false, getData skips the location lookup. The province header clears it, and setRecLv
     * or getData turns it back on.
     */
    Boolean isLocation = true;
    Timer timer2 = null;

    MyDailog dialogs1;
    /**
     * One dialog object is reused, but its content is inflated again on each call. Type 0 and type
     * 1 choose the message string, and the enter button opens web action 25.
     */
    private void setunionPayDailog(int type) {
        if (dialogs1 == null) {
            dialogs1 = new MyDailog(getActivity());
        }
        View view2_dailog = LayoutInflater.from(mContext).inflate(R.layout.dialog_home_unionpay_entry, null, false);
        TextView contextView = view2_dailog.findViewById(R.id.tv_content);
        if(type == 0){
            contextView.setText(mContext.getString(R.string.unionPayEnter));
        }else if(type == 1){
            contextView.setText(mContext.getString(R.string.unionPayEnter_fail));
        }
        view2_dailog.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogs1.dismiss();
            }
        });
        view2_dailog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_entry = new Intent(mContext, WebBaseActivity.class);
                intent_entry.putExtra("action", 25);
                startActivity(intent_entry);
                dialogs1.dismiss();
            }
        });
        dialogs1.setContentView(view2_dailog);
        dialogs1.show();
    }

    /**
     * Shows the expiry message indented by spaces. The buy button dismisses the dialog first and
     * then opens BuyCardActivity.
     */
    private void setGetEndTimeMsgDailog(String expireTimeMsg) {
        if (dialogs2 == null) {
            dialogs2 = new MyDailog(getActivity());
        }
        View view2_dailog = LayoutInflater.from(mContext).inflate(R.layout.dialog_buycard, null, false);
        TextView tv_jika = view2_dailog.findViewById(R.id.tv_jika);
        TextView tv_nianka = view2_dailog.findViewById(R.id.tv_nianka);
        TextView tv_msg = view2_dailog.findViewById(R.id.tv_msg);
        tv_nianka.setText("去买卡");
        tv_jika.setText("关闭");
        tv_msg.setText("    " +expireTimeMsg);
        tv_jika.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogs2.dismiss();
            }
        });
        tv_nianka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogs2.dismiss();
                Intent intents_VO = new Intent(getActivity(), BuyCardActivity.class);
                startActivity(intents_VO);
            }
        });
        dialogs2.setContentView(view2_dailog);
        dialogs2.show();
    }



    LayoutInflater inflater = null;
    MyDailog dialogs;
    private Boolean isTrim = false;
    /**
     * Requires mContext to be an Activity. If that activity is finishing, it only reloads the
     * index. Otherwise it shows the located district. Close raises loctioNnumber; switch resets it
     * to 1 and sets xingtong to -1, so setAdress adopts the new address and reloads.
     */
    private void setAdressDailog(final AdressBean adress){/* 定位区县与当前不同时询问是否切换 */
        if (!((Activity) mContext).isFinishing()) {
            String d = "";
            if (dialogs == null) {
                dialogs = new MyDailog(mContext);
            }
            if (adress != null) {
                d = adress.getDistrict();
            }
            if (mContext != null) {
                Log.i("", "setAdressDailog:1 ");
            }
            View view2_dailog = inflater.inflate(R.layout.dialog_login, null, false);
            TextView tv_title = view2_dailog.findViewById(R.id.tv_title);
            tv_title.setText("    定位到您在 " + d + " 是否切换至该城市进行探索");
            TextView left = view2_dailog.findViewById(R.id.tv_cancel);
            TextView right = view2_dailog.findViewById(R.id.tv_goto_out);
            left.setText("关闭");
            right.setText("切换");
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loctioNnumber++;
                    dialogs.dismiss();

                }
            });
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loctioNnumber = 1;
                    xingtong = -1;
                    setAdress(adress);
                    dialogs.dismiss();
                }
            });
            dialogs.setContentView(view2_dailog);
            dialogs.show();
        }else{
            getIndexData();
        }
    }
    MyDailog dialogs3;
    /**
     * Reached when neither location provider is enabled. Close falls back to the stored address.
     * Settings opens the location-source screen with request code 0, which onActivityResult does
     * not act on.
     */
    private void setLocationqunxianDailog() {/* 网络定位权限设置 */
        if (dialogs3 == null) {
            dialogs3 = new MyDailog(mContext);
        }
        View view2_dailog = LayoutInflater.from(mContext).inflate(R.layout.dialog_login, null, false);
        TextView tv_title = view2_dailog.findViewById(R.id.tv_title);
        tv_title.setText("   获取当前位置需要打开位置信息权限,是否打开?");
        TextView left = view2_dailog.findViewById(R.id.tv_cancel);
        TextView right = view2_dailog.findViewById(R.id.tv_goto_out);
        right.setText("设置");
        left.setText("关闭");
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    AdressBean info = LoginUtil.getAdressBean(mContext);
                    setAdress(info);
                } catch (Exception e) {
                }
                dialogs3.dismiss();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intents = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intents, 0); // 此为设置完成后返回到获取界面
                dialogs3.dismiss();
            }
        });
        dialogs3.setContentView(view2_dailog);
        dialogs3.show();
    }

    /**
     * chooseloctio 1 marks a pending manual address choice. xingtong -1 lets setAdress overwrite
     * the location fields, and 1 keeps them.
     */
    int chooseloctio = -1;int xingtong = -1;
    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that
     * constructs the fragment. Message 1 means the network is back, 2 refreshes the header, 3
     * offers the switch prompt, and 4 delivers index data.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    timer2.cancel();
                    linNotNetwork.setVisibility(View.GONE);
                    getData();
                    break;
                case 2:
                    headProvince.setText(district);
                    break;
                case 3:
                    if (loctioNnumber < 3){
                        if (msg.obj instanceof AdressBean){
                            setAdressDailog((AdressBean) msg.obj);
                        }
                    }
                    break;
                case 4:
                    Object object = msg.obj;
                    setRecLv(object);
                    break;
            }
        }
    };

    MyDailog dialogs2;
    /**
     * Only a successful address choice is handled. The chosen values bypass the xingtong check,
     * reload page 1, and update the header through message 2.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHOOSEARESS:
                    Bundle bundle = data.getExtras();
                    province = bundle.getString("province");
                    city =bundle.getString("city");
                    district =bundle.getString("district");
                    pageNum = 1;
                    getIndexData();
                    handler.sendEmptyMessage(2);
                    break;
            }
        }
    }
    private Banner mBanner;
    /**
     * presenter is non-null only after init, so the login and location refresh runs only once the
     * view is set up.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            if (presenter != null) {
                setINData();
            }
        }
    }
    MyDailog dialogsS;
    /**
     * Shows the voucher result's toString value. The use button opens web action 9.
     */
    private void showVoucherDailog(String money) {
        if (dialogsS == null) {
            dialogsS = new MyDailog(mContext);
        }
        View view2_dailog = LayoutInflater.from(mContext).inflate(R.layout.dailog_show_voucher_layout, null, false);
        TextView tv_title = view2_dailog.findViewById(R.id.tv_money);
        tv_title.setText(money);

        TextView TvCloss = view2_dailog.findViewById(R.id.tv_closs);
        TextView TvGoToUse = view2_dailog.findViewById(R.id.tv_goto_use);
        TvCloss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogsS.dismiss();
            }
        });
        TvGoToUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intents_Web = new Intent(getContext(),WebBaseActivity.class);
                intents_Web.putExtra("action",9);
                startActivity(intents_Web);
                dialogsS.dismiss();
            }
        });
        dialogsS.setContentView(view2_dailog);
        dialogsS.show();
    }


    /**
     * Reads the login state from SharedPreferencesHelper rather than the cached loginBean and,
     * unlike the header button, does not check levelId. Type 6 casts mContext to HomeActivity to
     * switch fragments, other types get the register dialog, and a logged-out user gets nothing.
     */
    private void judBusinessManage() {
        if (SharedPreferencesHelper.getLoginBean(mContext) != null) {//已登录
            if (SharedPreferencesHelper.getLoginBean(mContext).getType() == 6) {//是商家
                ((HomeActivity)mContext).switchContentFragment(4);
            }else {
                if (registerBusinessDialog == null) {
                    registerBusinessDialog = new RegisterBusinessDialog(mContext);
                }
                registerBusinessDialog.show();
            }
        }
    }
}
