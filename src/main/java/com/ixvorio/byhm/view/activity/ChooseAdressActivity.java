/*
 * A three-level address picker: it lists provinces, then the cities of the chosen province, then
 * that city's districts, and hands the three chosen names back to the caller as result extras.
 * Each level's list is fetched through the presenter and arrives in showResult under the tag
 * "allArea". setDate then sorts it by the first letter of each name's spelling before the adapter
 * shows it. The field isselsect holds the current level and steers both item clicks and the header
 * text. Separately, a saved address or a device location fills a shortcut label that returns the
 * held names at once.
 */
package com.ixvorio.byhm.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.adapter.ChooseAdressAdapter;
import com.ixvorio.byhm.adapter.MyItemClickListener;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.AdressBean;
import com.ixvorio.byhm.model.bean.AreaBean;
import com.ixvorio.byhm.model.bean.JsonBean;
import com.ixvorio.byhm.presenter.ChooseAdressPresenter;
import com.ixvorio.byhm.utils.AreaComparator;
import com.ixvorio.byhm.utils.Cn2Spell;
import com.ixvorio.byhm.utils.LocationUtil;
import com.ixvorio.byhm.utils.LogUtils;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public class ChooseAdressActivity extends BaseActivity {


    @BindView(R.id.rl_return_back)
    RelativeLayout rl_return_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_adress)
    TextView tv_adress;
    @BindView(R.id.tv_location_again)
    TextView tv_location_again;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_selected_adress)
    TextView tv_selected_adress;
    @BindView(R.id.tv_selected_adress_city)
    TextView tv_selected_adress_city;
    @BindView(R.id.tv_choose)
    TextView tv_choose;
    @BindView(R.id.ll_select)
    LinearLayout ll_select;
    private LinearLayoutManager linearLayoutManager;
    private ChooseAdressAdapter madapter;
    private ChooseAdressPresenter chooseAdressPresenter;
    private List<AreaBean.DataBean> datalist = new ArrayList<>();
    /**
     * Current picking level: 1 province, 2 city, 3 district. init sets it to 1; item clicks raise
     * it; header taps lower it.
     */
    private int isselsect;
    /**
     * Id of the chosen province, kept so that tapping the city header can reload that province's
     * cities.
     */
    private String id;
    private String province;
    private String city;
    private String district;
    private String JsonData;
    private ArrayList<JsonBean> jsonBean;
    private int type;
    private ArrayList<String> provincelist = new ArrayList<>();
    // 权限常量
    private static final int REQUEST_FINE_LOCATION = 100;
    /**
     * onRequestPermissionsResult has no branch for this code of its own; it handles it in the
     * branch that takes any code other than the fine-location one.
     */
    private static final int REQUEST_COARSE_LOCATION = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initBundleData() {
        // init calls this presenter, so it must already exist when init runs.
        chooseAdressPresenter = new ChooseAdressPresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_choose_adress;
    }

    @Override
    protected void init() {
        StatusBarUtil.immersive(this);
        tv_title.setText("选择地址");
        madapter = new ChooseAdressAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(madapter);
        // A tap on a list item moves one level deeper, except at level 3, where it returns the
        // full selection to the caller.
        madapter.setListener(new MyItemClickListener() {

            List<JsonBean.CityBean> citydata;

            @Override
            public void onClick(View view, int position) {
                // datalist is the same list object the adapter received, sorted in place by
                // setDate, so the tapped position indexes the row that was shown.
                AreaBean.DataBean dataBean = datalist.get(position);
                switch (isselsect) {
                    // Province chosen: its id is kept for later city reloads, the list is emptied,
                    // and that province's cities are requested.
                    case 1:
                        isselsect = 2;
                        province = dataBean.getName();
                        setSelectVisible();
                        // Clearing first keeps the old level's rows from being tapped while the
                        // next request is pending.
                        madapter.clearDate();
                        id = dataBean.id;
                        chooseAdressPresenter.getAllArea(id);
                        break;
                    case 2:
                        isselsect = 3;
                        city = dataBean.getName();
                        setSelectVisible();
                        madapter.clearDate();
                        chooseAdressPresenter.getAllArea(dataBean.id);
                        break;
                    // District chosen: the level stays at 3, and the province, city and district
                    // names go back with RESULT_OK.
                    case 3:
                        district = dataBean.getName();
                        setSelectVisible();
                        Intent intent = new Intent();
                        intent.putExtra("province", province);
                        intent.putExtra("city", city);
                        intent.putExtra("district", district);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;

                }

            }
        });

        //获取所有省份
        chooseAdressPresenter.getAllArea("1");
        // The level is set after the request is sent. The reply comes back later through
        // showResult and is handled by the listener at level 1.
        isselsect = 1;
        setSelectVisible();

    }

    @SuppressLint("SetTextI18n")
    private void setSelectVisible() {
        switch (isselsect) {
            case 1:
                tv_selected_adress.setText("");
                tv_selected_adress_city.setText("");
                tv_choose.setText("选择省份");
                break;
            case 2:
                tv_selected_adress.setText(province + " - ");
                tv_selected_adress_city.setText("");
                tv_choose.setText("选择城市");
                break;
            case 3:
                tv_selected_adress.setText(province + " - ");
                tv_selected_adress_city.setText(city + " - ");
                tv_choose.setText("选择县区");
                break;
        }
    }


    /**
     * Back leaves without a result. The shortcut label returns whatever province, city and
     * district are held now, which may be null if none has been saved, located or picked. The two
     * breadcrumb views jump back to the province or city level.
     */
    @OnClick({R.id.rl_return_back, R.id.tv_adress, R.id.tv_location_again, R.id.tv_selected_adress, R.id.tv_selected_adress_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return_back:
                finish();
                break;
            case R.id.tv_adress:
                Intent intent = new Intent();
                intent.putExtra("province", province);
                intent.putExtra("city", city);
                intent.putExtra("district", district);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_location_again:
                startLocation();
                break;
            case R.id.tv_selected_adress:
                isselsect = 1;
                setSelectVisible();
                madapter.clearDate();
                // Returning to level 1 requests the top-level list with the same "1" that init
                // uses.
                chooseAdressPresenter.getAllArea("1");
                break;
            case R.id.tv_selected_adress_city:
                isselsect = 2;
                setSelectVisible();
                madapter.clearDate();
                // Reuses the province id stored when the province was tapped, so the same
                // province's cities reappear.
                chooseAdressPresenter.getAllArea(id);
                break;
        }
    }

    @Override
    public void showResult(Object object, String methodTag) {
        switch (methodTag) {
            case "allArea"://获取地址
                // The unchecked cast relies on the presenter delivering a list of
                // AreaBean.DataBean for this tag. Replacing datalist keeps item clicks aligned
                // with the new level.
                datalist = (List<AreaBean.DataBean>) object;
                setDate(datalist);
                break;
        }
    }

    @Override
    public void showError(ApiException e, String methodTag) {
        if ("allArea".equals(methodTag)) {
            showToast("加载失败...");
        }
    }


    /**
     * Gives each entry a sort letter and then sorts. The letter is the first character of the
     * spelling from Cn2Spell, upper-cased. When Cn2Spell returns "unknown", the letter is set to
     * 0xffff, the highest char value. A null list is ignored and leaves the adapter unchanged.
     */
    public void setDate(List<AreaBean.DataBean> date) {
        if (date != null) {
            for (AreaBean.DataBean dataBean : date) {
                String category = Cn2Spell.getInstance().getSelling(dataBean.name);
                if (category.equals("unknown")) {
                    dataBean.catetory = (char) 0xffff;
                } else {
                    dataBean.catetory = category.substring(0, 1).toUpperCase().charAt(0);
                }
            }
            // The sort works on the passed list itself, so when this is datalist, the order used
            // for click positions matches the display.
            Collections.sort(date, new AreaComparator());

            setAdapterDate(date);
        }
    }


    private void setAdapterDate(List<AreaBean.DataBean> date) {
        if (madapter != null) {
            madapter.setListDate(date);
        }
        // A new level starts at its first row rather than at the previous level's scroll offset.
        recyclerView.scrollToPosition(0);
    }

    /**
     * Turns a JSON array string into one JsonBean per element using Gson. If parsing throws, the
     * exception is printed and the elements parsed before the failure are returned, which may be
     * an empty list.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Runs on every resume. While at the province level, a saved address replaces the province,
     * city and district held so far, and location is tried only when nothing is saved.
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void onResume() {
        super.onResume();
        AdressBean load = SharedPreferencesHelper.load(this, AdressBean.class);
        if (load != null) {
            // The shortcut label shows the saved district whatever level is current.
            tv_adress.setText(load.getDistrict());
            if (isselsect == 1) {
                province = load.getProvince();
                city = load.getCity();
                district = load.getDistrict();
            }
        } else {
            startLocation();
        }
    }


    /**
     * Uses the network provider with coarse permission if it is enabled, otherwise GPS with fine
     * permission. If neither provider is enabled, nothing happens. If permission is missing and
     * the platform says a rationale should be shown, no request is made and no location is
     * fetched.
     */
    private void startLocation() {
        // 验证定位服务是否开启
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // 验证是否许可权限
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                // 获取地理位置
                getLocation();
            } else {
                // 申请授权
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                            REQUEST_COARSE_LOCATION);
                }
            }
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // 验证是否许可权限
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                // 获取地理位置
                getLocation();
            } else {
                // 申请授权
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat
                            .requestPermissions(this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    REQUEST_FINE_LOCATION);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // An empty grant array, such as from a cancelled request, fetches nothing. Otherwise, for
        // both request codes, only a granted first result leads to getLocation.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_FINE_LOCATION) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLocation();
            }
        } else {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLocation();
            }
        }
    }


    /**
     * Shows a loading prompt and asks LocationUtil for the current place. On success it fills the
     * shortcut label, overwrites the held province, city and district at any level, and saves the
     * address so that later resumes load it instead of locating again. On failure it dismisses the
     * prompt and shows a toast.
     */
    private void getLocation() {
        if (promptDialog != null) {
            promptDialog.showLoading("");
        }
        LocationUtil locationUtil = new LocationUtil(getApplicationContext());
        locationUtil.getLocation(new LocationUtil.LocationCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void success(LocationUtil.LocationInfo info) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                }
                tv_adress.setText(info.getDistrict());
                AdressBean adressBean = new AdressBean();
                adressBean.setCity(info.getCity());
                adressBean.setProvince(info.getProvince());
                adressBean.setDistrict(info.getDistrict());
                adressBean.setStreet(info.getStreet());
                adressBean.setLatitude(info.getLatitude());
                adressBean.setLongitude(info.getLongitude());
                province = info.getProvince();
                city = info.getCity();
                district = info.getDistrict();
                // Once this save succeeds, onResume finds the stored address and no longer calls
                // startLocation.
                boolean save = SharedPreferencesHelper.save(ChooseAdressActivity.this, adressBean);
                if (save) {
                    LogUtils.d("TAG", "保存地址成功");
                }

                LogUtils.d("TAG", "获取的地址是" + info.getProvince() +
                        info.getCity() +
                        info.getDistrict());
            }

            @Override
            public void fail() {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                }
                showToast("定位失败...");
                LogUtils.d("TAG", "Location util get location fail!");
            }
        });

    }
}
