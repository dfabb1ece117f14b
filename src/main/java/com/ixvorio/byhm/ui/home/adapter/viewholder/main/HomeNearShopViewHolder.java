/*
 * Binds one nearby shop row from a NearShopListBean: name, category, county joined to address, a
 * distance label, up to two voucher remarks, a recommended badge and the facade photo. A tap on
 * the row is reported with code 4. The strings are built first, then the visibility choices are
 * made, and then the text is pushed into the views.
 */
package com.ixvorio.byhm.ui.home.adapter.viewholder.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.adapter.viewholder.RecyclerViewHolder;
import com.ixvorio.byhm.ui.home.adapter.main.HomeMainAdapter;
import com.ixvorio.byhm.ui.home.model.bean.main.NearShopListBean;

import java.text.DecimalFormat;

/**
 * 门店
 */
public class HomeNearShopViewHolder extends RecyclerViewHolder {
    @BindView(R.id.home_near_shop_img)
    ImageView homeNearShopImg;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.img_tuijian)
    ImageView imgTuijian;
    @BindView(R.id.shop_type)
    TextView shopType;
    @BindView(R.id.shop_distance)
    TextView shopDistance;
    @BindView(R.id.shop_address)
    TextView shopAddress;
    @BindView(R.id.shop_hui)
    TextView shopHui;
    @BindView(R.id.shop_hui_ll)
    LinearLayout shopHuiLl;
    @BindView(R.id.shop_quan_img)
    ImageView shopQuanImg;
    @BindView(R.id.shop_quan)
    TextView shopQuan;
    @BindView(R.id.shop_count)
    TextView shopCount;
    @BindView(R.id.view)
    View view;
    /**
     * Always two decimals with no forced leading zero: 1.5 becomes "1.50". Only values above 1
     * reach it here, so the integer part is never empty.
     */
    DecimalFormat df = new DecimalFormat("#.00");

    public HomeNearShopViewHolder(View itemView) {
        super(itemView);
        this.view = itemView;
    }

    public HomeNearShopViewHolder(View itemView,View mView, Context context) {
        super(itemView,mView, context);
    }

    @Override
    public void onBindViewHolder(Object object) {

    }

    @Override
    public void onBindViewHolder(Context context, final Object objects) {
        // An exception anywhere in the bind ends the method without being rethrown. Views set
        // before the failure keep their new values, and the rest keep their old ones.
        try{
            this.context=context;
            if(objects instanceof NearShopListBean){
                final NearShopListBean nearShopListBean = (NearShopListBean)objects;
                String shopTypes =nearShopListBean.getCategoryName();
                String shopaddresss = nearShopListBean.getCounty()+nearShopListBean.getAddress();
                String shopHuis ="";
                String shopNames =nearShopListBean.getName();
                String shopimg =nearShopListBean.getFacadePhoto();
                StringBuffer shopReBuf =new StringBuffer();
                if(nearShopListBean.getVoucherList()!=null&&nearShopListBean.getVoucherList().size()>0){
                    // Only indices 0 and 1 are read, and non-empty remarks are joined with no
                    // separator: remarks "A", "" and "B" give "A".
                    for(int i=0;i<2;i++){
                            if(i<nearShopListBean.getVoucherList().size()){
                                if(!TextUtils.isEmpty(nearShopListBean.getVoucherList().get(i).getRemarks()))
                                    shopReBuf.append(nearShopListBean.getVoucherList().get(i).getRemarks());
                            }
                    }
                    shopHuis = shopReBuf.toString();
                }
                String shopDt;
                // Distance is in metres: 1500 gives "1.50 km", exactly 1000 gives "1 km", 800
                // gives "800 m", and 0 or less gives a single space.
                if(nearShopListBean.getDistance()>0){
                    if(nearShopListBean.getDistance()>1000){
                        shopDt = df.format((double)nearShopListBean.getDistance()/(double) 1000)+" km";
                    }else if(nearShopListBean.getDistance()==1000){
                        shopDt ="1 km";
                    }else{
                        shopDt = nearShopListBean.getDistance()+" m";
                    }
                }else{
                    shopDt=" ";
                }
              //判断是否推荐商户
                if(nearShopListBean.getIsRecommend().intValue() ==1){
                    imgTuijian.setVisibility(View.VISIBLE);
                    String imgBannerUrl =nearShopListBean.getIcon();
                    showBanner(imgTuijian,imgBannerUrl,R.mipmap.tuijian);
                }else{
                    imgTuijian.setVisibility(View.GONE);
                }
                // Both voucher views are reset to invisible on every bind, which keeps their
                // layout space.
                shopQuanImg.setVisibility(View.INVISIBLE);
                shopQuan.setVisibility(View.INVISIBLE);

                if(!TextUtils.isEmpty(shopHuis)){
                    shopHui.setText(shopHuis);
                    shopHuiLl.setVisibility(View.VISIBLE);
                }else{
                    shopHuiLl.setVisibility(View.GONE);
                }
                shopDistance.setText(shopDt);
                shopType.setText(shopTypes);
                shopName.setText(shopNames);
                shopAddress.setText(shopaddresss);
                showBanner(homeNearShopImg,shopimg);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The instanceof test also rejects a null listener, so no separate null
                        // check is needed.
                        if(setItemListener instanceof HomeMainAdapter.OnClickItemListener)
                            ((HomeMainAdapter.OnClickItemListener)setItemListener).onClichItenListener(objects,4);
                    }
                });
            }
        }catch (Exception e){}
    }
}
