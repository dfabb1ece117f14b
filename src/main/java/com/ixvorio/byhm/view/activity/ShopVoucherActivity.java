/*
 * Shows and edits up to five store offers for a merchant, the merchant's own shop or another given
 * by merid. onResume asks the presenter for the offers. showResult hides the loading prompt and
 * passes the reply to handleResult by tag. A "minfo" reply is kept in voucherBean and handed to
 * the handler, which fills the five ShopVoucherItem slots with coupons first and discounts after.
 * couponBeanList and discountBeanList map each item's reported position back to a server id for
 * deletion. histryItemList holds the shown items for the bulk modify request, and a "delete" reply
 * triggers a fresh load.
 */
package com.ixvorio.byhm.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.dialog.CategoryWheelViewDialog;
import com.ixvorio.byhm.dialog.TipsDialog;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.model.bean.VoucherBean;
import com.ixvorio.byhm.presenter.ShopVoucerPresenter;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.utils.ToastUtils;
import com.ixvorio.byhm.widget.ShopVoucherItem;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * Each ShopVoucherItem reports back through delet and selecteType, so the activity is passed to
 * every item as its listener in intView.
 */
public class ShopVoucherActivity extends BaseActivity implements View.OnClickListener, ShopVoucherItem.ShopVoucherItmeListener{
    @BindView(R.id.shop_voucher_2)
    ShopVoucherItem shop_voucher_2;
    @BindView(R.id.shop_voucher_3)
    ShopVoucherItem shop_voucher_3;
    @BindView(R.id.shop_voucher_4)
    ShopVoucherItem shop_voucher_4;
    @BindView(R.id.shop_voucher_5)
    ShopVoucherItem shop_voucher_5;
    @BindView(R.id.shop_voucher_6)
    ShopVoucherItem shop_voucher_6;
    @BindView(R.id.add_ll)
    LinearLayout add_ll;
    @BindView(R.id.heat_backe)
    ImageView heat_backe;
    @BindView(R.id.tv_basetitle_ok)
    TextView tv_basetitle_ok;
    @BindView(R.id.ll_basetitle)
    LinearLayout ll_basetitle;
    @BindView(R.id.tv_basetitle_title)
    TextView tv_basetitle_title;
    @BindView(R.id.voucher_modify)
    Button voucher_modify;
    @BindView(R.id.voucher_coupon_ll)
    LinearLayout voucher_coupon_ll;
    private Intent intent;
    private int voucherType=-1;
    private int selectTypeIndex=0;
    /**
     * Coupons currently placed in slots, in slot order. A coupon item's position argument indexes
     * this list.
     */
    private List<VoucherBean.DataBean.CouponBean> couponBeanList = new ArrayList<>();
    /**
     * Discounts from the last load, in server order. A discount item's position indexes this list,
     * not the slot list.
     */
    private List<VoucherBean.DataBean.DiscountBean> discountBeanList = new ArrayList<>();
    private VoucherBean voucherBean;
    /**
     * Holds the type labels. Server type values and wheel positions index into it, so 0 is the
     * first label and 1 the second.
     */
    private List<String> selecteTypeList= new ArrayList<>();
    private ShopVoucerPresenter shopVoucerPresenter;
    private LoginBean loginBean;
    public PromptDialog promptDialog;
    /**
     * Message code that makes the handler refill the slots from voucherBean.
     */
    private final int UPDATE = 0x1001;
    private TipsDialog tipsDialog;
    private CategoryWheelViewDialog categoryWheelViewDialog;
    /**
     * Slot index of the item whose type is being picked. It is set in selecteType and read when
     * the wheel dialog returns.
     */
    private int selectPostion = 0;
    /**
     * The five slots in layout order, indices 0 to 4.
     */
    private List<ShopVoucherItem> shopVoucherItemList = new ArrayList<>();
    /**
     * Items currently filled with data. handleModify reads each one's discount bean from here.
     */
    private List<ShopVoucherItem> histryItemList = new ArrayList<>();//用来修改的表
    /**
     * Stays -100 when the starting intent carries no merid extra.
     */
    private int merid = -100; //商户id
    private boolean isSelft = true; //是否是自己商圈

    /**
     * The extra keys "merid" and "isSelft" must match the ones read in initBundleData.
     */
    public static void startActivity(Context context,int merid,boolean isSelft) {
        Intent intent = new Intent(context, ShopVoucherActivity.class);
        intent.putExtra("merid", merid);
        intent.putExtra("isSelft", isSelft);
        context.startActivity(intent);
    }
    /**
     * Built with no looper argument, so it uses the looper of the thread that creates the
     * activity. The refill therefore runs as a later message on that thread, not inside the
     * presenter callback.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what){
                    case UPDATE:
                        //更新UI
                        if (voucherBean.data.coupon!=null){
                            // Resets all five slots first, so slots left over from a longer
                            // earlier list do not keep old data.
                            resetDatd();
                            histryItemList.clear();
                            List<VoucherBean.DataBean.CouponBean> couponBean = voucherBean.data.coupon;
                            if(couponBean!=null&&couponBean.size()>0){
                                couponBeanList.clear();
                                for(int i=0;i<couponBean.size();i++){
                                    // Coupons past the fifth slot are skipped and not added to
                                    // couponBeanList, which keeps list index equal to slot index.
                                    if (i<shopVoucherItemList.size()){
                                        couponBeanList.add(couponBean.get(i));
                                        // The first argument 1 marks a coupon, and i comes back to
                                        // delet as its position. The type is used as an index into
                                        // selecteTypeList, so a type of 2 or more throws and the
                                        // catch below ends the refill.
                                        shopVoucherItemList.get(i).setData(1,i,couponBean.get(i).detail,selecteTypeList.get(couponBean.get(i).type),couponBean.get(i).id);
                                        shopVoucherItemList.get(i).setVisibility(View.VISIBLE);
                                        histryItemList.add(shopVoucherItemList.get(i));
                                    }
                                }

                            }
                            //将优惠显示出来
                            List<VoucherBean.DataBean.DiscountBean> discountBeans = voucherBean.data.discount;
                            if(discountBeans!=null&&discountBeans.size()>0){
                                discountBeanList.clear();
                                for (int i=0;i<discountBeans.size();i++){
                                    discountBeanList.add(discountBeans.get(i));
                                    // Discounts go after the coupons. With 2 coupons, discount 0
                                    // lands in slot 2 (shop_voucher_4) and discount 2 in slot 4.
                                    // Any further discount is skipped.
                                    if(couponBeanList.size()>0){
                                        if (couponBeanList.size()+i<shopVoucherItemList.size()){
                                            // The first argument 0 marks a discount. The position
                                            // is the discount index i, not the slot index.
                                            shopVoucherItemList.get(couponBeanList.size()+i).setData(0,i,discountBeans.get(i).detail,selecteTypeList.get(discountBeans.get(i).type),discountBeans.get(i).id);
                                            shopVoucherItemList.get(couponBeanList.size()+i).setVisibility(View.VISIBLE);
                                            histryItemList.add(shopVoucherItemList.get(couponBeanList.size()+i));
                                        }
                                    }else {
                                        shopVoucherItemList.get(i).setData(0,i,discountBeans.get(i).detail,selecteTypeList.get(discountBeans.get(i).type),discountBeans.get(i).id);
                                        shopVoucherItemList.get(i).setVisibility(View.VISIBLE);
                                        histryItemList.add(shopVoucherItemList.get(i));
                                    }
                                }
                            }
                            // Switches from the empty state (add panel only) to the list with the
                            // modify button.
                            if (voucherBean.data.coupon.size()>0||voucherBean.data.discount.size()>0){
                                add_ll.setVisibility(View.GONE);
                                voucher_coupon_ll.setVisibility(View.VISIBLE);
                                voucher_modify.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shop_voucher;
    }

    @Override
    public void showResult(Object object, String methodTag) {
        try{
            if(promptDialog!=null){
                promptDialog.dismiss();
            }
            handleResult(object,methodTag);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void showError(ApiException e, String methodTag) {
        if(promptDialog!=null){
            promptDialog.dismiss();
        }
    }

    @Override
    protected void init() {
        add_ll.setVisibility(View.VISIBLE);
        voucher_coupon_ll.setVisibility(View.GONE);
        voucher_modify.setVisibility(View.GONE);
        intView();
    }

    @Override
    protected void initBundleData() {
        initWheelViewDialog();
        shopVoucerPresenter = new ShopVoucerPresenter(this,this);
        merid = getIntent().getIntExtra("merid",-100); //商户id
        isSelft = getIntent().getBooleanExtra("isSelft",true); //是否是自己商圈
        promptDialog = new PromptDialog(this);

        ll_basetitle.setBackgroundResource(R.drawable.shape_head_bg);
        tv_basetitle_ok.setText("+");
        tv_basetitle_ok.setTextSize(25);

        // Adding order fixes the type codes: "活动" is 0 and "优惠" is 1.
        selecteTypeList.add("活动");
        selecteTypeList.add("优惠");
        tv_basetitle_title.setText("店铺优惠管理");  // 店铺优惠管理
    }

    /**
     * Gives each item its index 0 to 4 and this activity as listener. The adds below use the same
     * order, so index k in shopVoucherItemList is the item given k.
     */
    private void intView() {
        shop_voucher_2.intDate(0,this);
        shop_voucher_3.intDate(1,this);
        shop_voucher_4.intDate(2,this);
        shop_voucher_5.intDate(3,this);
        shop_voucher_6.intDate(4,this);
        resetDatd();
        shopVoucherItemList.add(shop_voucher_2);
        shopVoucherItemList.add(shop_voucher_3);
        shopVoucherItemList.add(shop_voucher_4);
        shopVoucherItemList.add(shop_voucher_5);
        shopVoucherItemList.add(shop_voucher_6);
    }

    private void resetDatd() {
        shop_voucher_2.reset();
        shop_voucher_3.reset();
        shop_voucher_4.reset();
        shop_voucher_5.reset();
        shop_voucher_6.reset();
    }

    private void initWheelViewDialog() {
        // The picked position is an index into selecteTypeList because the dialog is shown with
        // that list. It is applied to the slot saved in selectPostion.
        categoryWheelViewDialog = new CategoryWheelViewDialog(this, new CategoryWheelViewDialog.WheelViewSelectListener() {
            @Override
            public void selectitem(String item, int position,int tag) {
                shopVoucherItemList.get(selectPostion).setType(position,item);
            }
        },0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(shopVoucerPresenter!=null&&loginBean==null){
            loginBean = SharedPreferencesHelper.getLoginBean(this);
        }
        if (isSelft){
            shopVoucerPresenter.voucherMinfo(loginBean.getToken());
        }else {//不是自己店铺
            shopVoucerPresenter.anoInfo(loginBean.getToken(),merid);
        }
        if(promptDialog!=null){
            promptDialog.showLoading("加载中");
        }
    }
    /**
     * The back button clears pending UPDATE messages before finishing, so a queued refill does not
     * touch views of a closing activity.
     */
    @OnClick({R.id.heat_backe, R.id.add_ll,R.id.tv_basetitle_ok,R.id.voucher_modify,R.id.coupon_type})
    @Override
    public void onClick(View v) {
        try{
            switch (v.getId()) {
                case R.id.voucher_modify:
                    handleModify();  //修改优惠券
                    break;
                case R.id.heat_backe: // 返回键
                    if(handler!=null){
                        handler.removeCallbacksAndMessages(null);
                    }
                    finish();
                    break;
                case R.id.tv_basetitle_ok: // 添加按钮
                case R.id.add_ll:
                    // The limit of five matches the five slots. For example, 3 coupons and 2
                    // discounts give 5, and the add screen is not opened.
                    if (couponBeanList.size()+discountBeanList.size() >= 5) {
                        ToastUtils.makeText(this, "只能添加五条优惠");  // 只能添加五条优惠
                        return;
                    }
                    intent = new Intent(this, ShopVoucherAddActivity.class);
                    intent.putExtra("merid",merid);
                    intent.putExtra("isSelft",isSelft);
                    intent.putExtra("voucherType",0);
                    startActivity(intent);
                    break;

            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Collects a discount bean from every shown item. If any item has none, it returns before
     * sending anything. Otherwise all items go in a single update call with the token, user id and
     * isSelft.
     */
    private void handleModify() {
        // This local list hides the field of the same name, so the field is left unchanged here.
        List<VoucherBean.DataBean.DiscountBean> discountBeanList = new ArrayList<>();
        for (ShopVoucherItem shopVoucherItem:histryItemList){
            if (shopVoucherItem.getDiscountBean()==null){
                return; // 选择优惠的类型
            }
            discountBeanList.add(shopVoucherItem.getDiscountBean());
        }
        if (discountBeanList.size()>0){
            if (shopVoucerPresenter!=null){
                LoginBean loginBean=SharedPreferencesHelper.getLoginBean(this);
                shopVoucerPresenter.voucherUpdate(loginBean.getToken(), discountBeanList,loginBean.getUserId(),isSelft);
                if(promptDialog!=null){
                    promptDialog.showLoading("加载中...");
                }
            }
        }
    }

    @Override
    public void delet(final int couponType,final int couponTypePosition) {
        // 每次重建对话框, 以便确认时使用当前的类型和位置
        tipsDialog = new TipsDialog(this);
        tipsDialog.setContent("是否删除优惠?")
                .setCancelListener(new TipsDialog.TipsDialogCancelListener() {
                    @Override
                    public void cancelListener() {

                    }
                }).setQureListener(new TipsDialog.TipsDialogQureListener() {
            @Override
            public void qureListener() {
                if(shopVoucerPresenter!=null){
                    if (couponType == 1){
                        if (couponBeanList.size() > 0 && couponTypePosition < couponBeanList.size()) { // 删除优惠券还是代金券
                            shopVoucerPresenter.voucherDelete(SharedPreferencesHelper.getLoginBean(mContext).getToken()
                                    , couponBeanList.get(couponTypePosition).id);
                            if (promptDialog!=null){
                                promptDialog.showLoading("加载中...");
                            }
                        }
                    }else if (couponType == 0){
                        if (discountBeanList.size() > 0 && couponTypePosition  < discountBeanList.size()) {
                            shopVoucerPresenter.voucherDelete(SharedPreferencesHelper.getLoginBean(mContext).getToken()
                                    , discountBeanList.get(couponTypePosition).id);
                            if (promptDialog!=null){
                                promptDialog.showLoading("加载中...");
                            }
                        }
                    }
                }
            }
        });
        tipsDialog.show();
    }

    @Override
    public void selecteType(int position) {   // 选择优惠的类型
        selectPostion = position;
        if (categoryWheelViewDialog!=null){
            categoryWheelViewDialog.show(selecteTypeList);
        }
    }

    /**
     * Both lists are cleared before the refill is posted, and the handler rebuilds them from
     * voucherBean. If either list in the reply is null, this throws and showResult's catch prints
     * it.
     */
    private void handleResult(Object object,String methodTag){
        switch (methodTag){
            case "minfo":
                voucherBean = (VoucherBean) object;
                couponBeanList.clear();
                discountBeanList.clear();
                // A reply with no discounts and no coupons shows the empty state below instead of
                // posting UPDATE.
                if (voucherBean!=null&&(voucherBean.data.discount.size()!=0||voucherBean.data.coupon.size()!=0)){
                    if(handler!=null){
                        handler.sendEmptyMessage(UPDATE);
                    }
                }else {  // 优惠信息为空
                    add_ll.setVisibility(View.VISIBLE);
                    voucher_coupon_ll.setVisibility(View.GONE);
                    voucher_modify.setVisibility(View.GONE);
                }

                break;
            case "delete":
                // Uses the same choice as onResume between own shop (token only) and another
                // merchant (token plus merid), so the list is reloaded after a delete.
                if(shopVoucerPresenter!=null&&loginBean==null){
                    loginBean = SharedPreferencesHelper.getLoginBean(this);
                }
                if (isSelft){
                    shopVoucerPresenter.voucherMinfo(loginBean.getToken());
                }else {//不是自己的店铺
                    shopVoucerPresenter.anoInfo(loginBean.getToken(),merid);
                }
                break;
        }
    }
}
