/*
 * Runs a city-and-district picker. It has a vertical list of cities, a three-column grid of the
 * chosen city's districts, a city label, and reset and finish buttons. The constructor binds the
 * five views through ButterKnife and creates one SelectLocationBean that later clicks update;
 * setView must then wire the adapters and listeners before setDate fills the city list. Clicking a
 * city loads its districts, or settles the choice at once when it has one or none, and clicking a
 * district sets the county. City picks and label clicks set the label's selected state; district
 * clicks and reset clear it.
 */
package com.ixvorio.byhm.ui.storequery.view.fragment.home.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.adapter.MyBaseRecyclerAdapter;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.ui.storequery.adapter.home.LocalMerchantsCityAdapter;
import com.ixvorio.byhm.ui.storequery.adapter.home.LocalMerchantsDistrictAdapter;
import com.ixvorio.byhm.ui.storequery.model.bean.home.CityBean;
import com.ixvorio.byhm.ui.storequery.model.bean.home.DistrictBean;
import com.ixvorio.byhm.ui.storequery.model.bean.home.SelectLocationBean;

import java.util.List;

/**
 * 有关城市选择的工具类
 */

public class SelectCityUtils {
    LocalMerchantsCityAdapter cityAdapter = null;
    LocalMerchantsDistrictAdapter districtAdapter = null;
    @BindView(R.id.rlv_location_city)
    RecyclerView rlvLocationCity;
    @BindView(R.id.tv_choose_city)
    TextView tvChooseCity;
    @BindView(R.id.rlv_select_city_)
    RecyclerView rlvSelectCity;
    @BindView(R.id.tv_replacement_location)
    TextView tvReplacementLocation;
    @BindView(R.id.tv_finish_location)
    TextView tvFinishLocation;
    IBaseView iBaseView;
    Context context;
    View view;
    /**
     * Shared result object. Finish hands out this same instance every time, so later clicks keep
     * changing what a receiver already holds.
     */
    SelectLocationBean locationBean = null;

    public SelectCityUtils(View view, IBaseView iBaseView, Context context) {
        this.view = view;
        this.iBaseView = iBaseView;
        this.context = context;
        locationBean = new SelectLocationBean();
        // Fills the @BindView fields from the given view. They are null before this call, and each
        // must exist in that view or binding throws.
        ButterKnife.bind(this, view);
    }

    public void setView() {
        // Cities stack vertically, while districts use a three-column grid.
        LinearLayoutManager linearLayoutManagerx = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 3);
        rlvSelectCity.setLayoutManager(layoutManager);
        rlvLocationCity.setLayoutManager(linearLayoutManagerx);
        cityAdapter = new LocalMerchantsCityAdapter(context);
        districtAdapter = new LocalMerchantsDistrictAdapter(context);
        rlvLocationCity.setAdapter(cityAdapter);
        rlvSelectCity.setAdapter(districtAdapter);
        districtAdapter.setItemListener(new MyBaseRecyclerAdapter.SetItemListener() {
            @Override
            public void setItemOnListener(RecyclerView.Adapter adapter, int postion) {

            }

            @Override
            public void setItemOnListener(Object o) {
                // A district pick stores its name as the county, keeps the city already stored,
                // and unselects the city label.
                if (o instanceof DistrictBean) {
                    DistrictBean districtBean = (DistrictBean) o;
                    String name = districtBean.getName();
                    districtAdapter.setSelectinName(name);
                    districtAdapter.notifyDataSetChanged();
                    if (locationBean != null) {
                        locationBean.setCounty(name);
                    }
                    if (tvChooseCity.isSelected()) {
                        tvChooseCity.setSelected(false);
                    }
                }
            }
        });
        cityAdapter.setItemListener(new MyBaseRecyclerAdapter.SetItemListener() {
            @Override
            public void setItemOnListener(RecyclerView.Adapter adapter, int postion) {

            }

            @Override
            public void setItemOnListener(Object o) {
                if (o instanceof CityBean) {
                    CityBean cityBean = (CityBean) o;
                    String str = cityBean.getName();
                    // An empty name leaves the label's previous text, but it still becomes the
                    // highlighted name.
                    if (!TextUtils.isEmpty(str)) {
                        tvChooseCity.setText(str);
                    }
                    cityAdapter.setSelectinName(str);
                    cityAdapter.notifyDataSetChanged();
                    if (districtAdapter != null) {
                        // More than one district: the grid shows them, the county is cleared until
                        // a district or the label is clicked, and the label is selected.
                        if (cityBean.getDistrictList() != null && cityBean.getDistrictList().size() > 1) {
                            districtAdapter.addAll(cityBean.getDistrictList(), true);
                            String district = cityBean.getDistrictList().get(0).getName();
                            if (locationBean != null) {
                                locationBean.setCity(str);
                                locationBean.setCounty("");
                            }
                            if (!tvChooseCity.isSelected()) {
                                tvChooseCity.setSelected(true);
                            }

                        } else if (cityBean.getDistrictList() != null && cityBean.getDistrictList().size() == 1) {
                            // Exactly one district: the choice is final. The label shows that
                            // district's name, the county gets it, and the grid is emptied. For
                            // example, a city with districts [X] stores city = the city's name and
                            // county = X.
                            String city = cityBean.getDistrictList().get(0).getName();
                            tvChooseCity.setText(city);
                            tvChooseCity.setSelected(true);
                            if (locationBean != null) {
                                locationBean.setCity(str);
                                locationBean.setCounty(city);
                            }
                            districtAdapter.mItems.clear();
                            districtAdapter.notifyDataSetChanged();
                        } else {
                            // No district list, or an empty one: the stored city becomes the same
                            // all-cities name that setDate uses, whichever city was clicked, and
                            // the grid is emptied.
                            tvChooseCity.setSelected(true);
                            districtAdapter.mItems.clear();
                            if (locationBean != null) {
                                locationBean.setCity("全部城市");
                                locationBean.setCounty("");
                            }
                        }
                    }
                    // Redraws the grid in every branch; the first branch depends on this because
                    // it only calls addAll.
                    districtAdapter.notifyDataSetChanged();
                }
            }
        });
        tvReplacementLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cityAdapter != null) {
                    // Reset picks the first city, which after setDate is the inserted all-cities
                    // entry, clears the county and unselects the label; an empty list clears both
                    // stored names instead.
                    if (cityAdapter.mItems != null && cityAdapter.mItems.size() > 0) {
                        if (tvChooseCity.isSelected()) {
                            tvChooseCity.setSelected(false);
                        }
                        String city = cityAdapter.mItems.get(0).getName();
                        cityAdapter.setSelectinName(city);
                        if (locationBean != null) {
                            locationBean.setCity(city);
                            locationBean.setCounty("");
                        }
                        if (!TextUtils.isEmpty(city)) {
                            tvChooseCity.setText(city);
                        }
                    } else {
                        if (locationBean != null) {
                            locationBean.setCity("");
                            locationBean.setCounty("");
                        }
                    }
                    cityAdapter.notifyDataSetChanged();
                    // Districts shown for the previous city are dropped on reset.
                    if (districtAdapter != null) {
                        if (districtAdapter.mItems != null) {
                            districtAdapter.mItems.clear();
                        }
                        districtAdapter.notifyDataSetChanged();
                    }

                }
            }
        });
        tvFinishLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iBaseView != null) {
                    // Sends the shared bean under the key the receiver uses to recognise a
                    // location result.
                    iBaseView.showResult(locationBean, "selectLocation");
                }
            }
        });
        tvChooseCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the label while it is unselected selects it, clears the county and
                // removes any district highlight; clicking it while selected does nothing.
                if (!tvChooseCity.isSelected()) {
                    tvChooseCity.setSelected(true);
                    locationBean.setCounty("");
                    if (districtAdapter != null) {
                        districtAdapter.setSelectinName("");
                        districtAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Inserts a placeholder into the caller's list at position 0. Once setView has made the
     * adapter, it shows the list with that placeholder highlighted. locationBean is not touched
     * here, so it keeps whatever was last stored.
     */
    public void setDate(List<CityBean> list) {
        CityBean cityBean = new CityBean();
        cityBean.setName("全部城市");
        list.add(0, cityBean);
        if (cityAdapter != null) {
            cityAdapter.addAll(list, true);
            cityAdapter.setSelectinName("全部城市");
            cityAdapter.notifyDataSetChanged();
        }
    }
}
