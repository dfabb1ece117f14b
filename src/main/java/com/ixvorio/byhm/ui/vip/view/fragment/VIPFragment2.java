/*
 * Shows the user's VIP card screen in one of two panels, chosen from the stored login data: a card
 * panel with balance, expiry date, card number and a payment QR code, or a no-card panel with the
 * price of buying a card. setUIData reads the login bean, switches the panels and asks
 * VipPresemter for either the coupon details or the price. The answers come back through
 * showResult, tagged by request name, and fill the views. createQRImage builds its URL from user
 * and card fields cached by setUIData, so setUIData must have run before it. The screen is rebuilt
 * in init and again each time the fragment is unhidden.
 */
package com.ixvorio.byhm.ui.vip.view.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseFragmentActivity;
import com.ixvorio.byhm.base.fragment.BaseFragment;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.ui.vip.model.bean.VipGetPriceBean;
import com.ixvorio.byhm.ui.vip.model.bean.coupondetails.CouponDetailsBean;
import com.ixvorio.byhm.ui.vip.presenter.vip.VipPresemter;
import com.ixvorio.byhm.ui.vip.view.activity.VipCouponDetailsActivity;
import com.ixvorio.byhm.ui.vip.view.activity.VipCouponMyOrderActivity;
import com.ixvorio.byhm.utils.ByAPPConfig;
import com.ixvorio.byhm.utils.DisplayUtil;
import com.ixvorio.byhm.utils.ImageUtil;
import com.ixvorio.byhm.utils.LogUtils;
import com.ixvorio.byhm.utils.LoginUtil;
import com.ixvorio.byhm.utils.QRCodeUtil;
import com.ixvorio.byhm.view.activity.HomeActivity;
import com.ixvorio.byhm.view.activity.WebBaseActivity;
import com.ixvorio.byhm.view.activity.card.BuyCardActivity;
import com.ixvorio.byhm.view.activity.card.CreateCodeActivity;

import java.text.SimpleDateFormat;

/**
 * VIP计量 视图
 */

public class VIPFragment2 extends BaseFragment {

    /**
     * 控制显示哪个页面
     */
    public static final int CHOOSETYPE = 2;

    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Renewal button: visible only in the card branch of setUIData, and set INVISIBLE (still
     * taking its space) in the no-card branch.
     */
    @BindView(R.id.tv_xuka)
    TextView tvXuka;
    /**
     * Header action that init relabels and shows; a click opens the coupon order list.
     */
    @BindView(R.id.tv_goto_search)
    TextView tvGotoSearch;

    @BindView(R.id.tv_suer_nicheng)
    TextView tvSuerNicheng;
    @BindView(R.id.tv_card_data)
    TextView tvCardData;
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.tv_money_consumption_coupons)
    TextView tvMoneyConsumptionCoupons;
    @BindView(R.id.tv_particulars)
    TextView tvParticulars;
    /**
     * Holds the QR bitmap that createQRImage renders.
     */
    @BindView(R.id.tv_qr_code)
    ImageView tvQrCode;
    @BindView(R.id.lin_go_pay)
    LinearLayout linGoPay;
    @BindView(R.id.tv_generate_accounting_qr_code)
    TextView tvGenerateAccountingQrCode;
    @BindView(R.id.lin_have_card)
    LinearLayout linHaveCard;


    /**
     * Cleared on every setUIData pass that finds login data, then set when couponDetails data
     * arrives; it keeps the bean even when the 401 path stops early.
     */
    CouponDetailsBean couponDetailsBean = null;

    /**
     * Text encoded into the current QR image, rebuilt on each createQRImage call.
     */
    private String url;

    int level_id = 0;

    @BindView(R.id.tv_money_not_card)
    TextView tvMoneyNotCard;
    @BindView(R.id.tv_instant_account_setup)
    TextView tvInstantAccountSetup;

    VipPresemter presemter;
    @BindView(R.id.tv_buy_card_name)
    TextView tvBuyCardNmae;


    /**
     * Formats the card expiry; endTime is passed as a long, which format treats as epoch
     * milliseconds.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * Price text from the last getPrice result, passed to BuyCardActivity by the renewal button;
     * stays empty until a getPrice result has been shown.
     */
    String money = "";
    @BindView(R.id.lin_not_card)
    LinearLayout linNotCard;  // 未开卡页面
    /**
     * Copied from the login bean in setUIData; createQRImage reads the cached userId, card_no and
     * realname instead of loading the bean itself.
     */
    private String realname;
    private int isFake;
    private double balance;
    private long endTime;
    private int isActive;
    private int userId;
    private Bitmap qrImage;
    private int cardType;
    private int card_no;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_ng_vips;
    }


    @Override
    protected void initBundleData() {

    }


    @Override
    protected void init() {
        // The presenter must exist before setUIData runs, because both of its branches call it.
        presemter = new VipPresemter(this, (BaseFragmentActivity) getActivity());
        tvGotoSearch.setText("订单");
        tvGotoSearch.setVisibility(View.VISIBLE);
        tvTitle.setText("用户福利");
        setUIData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Does nothing when no login bean is stored, leaving the views as they were. An account with
     * either flag equal to 1 gets the card panel, a zero balance and a QR code with channel 0 and
     * an empty amount until couponDetails answers. Any other account gets the no-card panel and a
     * price request for its card type.
     */
    private void setUIData() {
        LoginBean loginBean = LoginUtil.getLoginBean(getContext());
        if (loginBean != null) {
            couponDetailsBean = null;
            isFake = loginBean.getIsFake();
            isActive = loginBean.getIsActive();
            card_no = loginBean.getCard_no();
            userId = loginBean.getUserId();
            realname = loginBean.getRealName();
            if (isFake == 1 || isActive == 1) {
                String token = loginBean.getToken();
                tvXuka.setVisibility(View.VISIBLE);
                tvMoneyConsumptionCoupons.setText(" ￥ " + 0.0);
                createQRImage(0, "");//生成二维码
                presemter.couponDetails(token, userId);//重新获取页面数据
                linHaveCard.setVisibility(View.VISIBLE);
                linNotCard.setVisibility(View.GONE);
            } else {
                cardType = loginBean.getCardType();
                linHaveCard.setVisibility(View.GONE);
                linNotCard.setVisibility(View.VISIBLE);
                tvXuka.setVisibility(View.INVISIBLE);
                presemter.getPrice(cardType, userId, loginBean.getToken());
            }
        }
    }

    /**
     * Receives presenter results keyed by the tag of the request that produced them; data of
     * another type than the tag expects is ignored, as are unknown tags.
     */
    @Override
    public void showResult(Object data, final String methodTag) {
        try {
            switch (methodTag) {

                //获取卡信息
                case "couponDetails":
                    if (data instanceof CouponDetailsBean) {
                        linNotCard.setVisibility(View.GONE);
                        linHaveCard.setVisibility(View.VISIBLE);
                        couponDetailsBean = (CouponDetailsBean) data;
                        // Code 401 asks HomeActivity to switch to content fragment 6, and the
                        // rest of the bean is not applied.
                        if (couponDetailsBean.getCode() == 401) {
                            ((HomeActivity) getActivity()).switchContentFragment(6);
                            break;
                        }
                        // A null balance shows as 0; a balance of 12.5 displays as " ￥ 12.5".
                        balance = couponDetailsBean.getBalance() == null ? 0 : couponDetailsBean.getBalance().doubleValue();
                        tvMoneyConsumptionCoupons.setText(" ￥ " + balance);
                        endTime = couponDetailsBean.getEndTime();
                        String no = "NO:" + couponDetailsBean.getCardNo();
                        // Produces yyyy.MM.dd text, to which the expiry suffix is appended.
                        String endtime = dateFormat.format(endTime);
                        tvCardData.setText(endtime + "到期");
                        tvCardNo.setText(no);
                    }
                    break;

                //获取售卖价格
                case "getPrice":
                    if (data instanceof VipGetPriceBean) {
                        VipGetPriceBean bean = (VipGetPriceBean) data;
                        if (bean.getErrno() == 401) {
                            HomeActivity activity = (HomeActivity) getActivity();
                            activity.switchContentFragment(6);
                        }
                        // Picks the label by price value: 9901 or more gives the ambassador label,
                        // while 9900 or less, or a null value, gives the VIP service label.
                        if (bean.getData() != null && bean.getData() > 9900) {
                            tvBuyCardNmae.setText("推广大使服务费用：");
                        } else {
                            tvBuyCardNmae.setText("惠盟VIP服务费用");
                        }
                       // The price is divided by 100 for display, so 39800 becomes "¥398.0"
                       // (double concatenation keeps one decimal), while a null value falls back
                       // to the fixed "¥398.00".
                       money = "¥" + (bean.getData() == null ? "398.00" : (bean.getData().doubleValue() / 100.0) + "");
                        linNotCard.setVisibility(View.VISIBLE);
                        linHaveCard.setVisibility(View.GONE);
                        tvMoneyNotCard.setText(money);
                    }
                    break;

            }
        } catch (Exception e) {
        }
    }

    @Override
    public void showError(ApiException e, String methodTag) {

    }


    /**
     * Handles the six views wired by the binding class; each case either starts an activity or
     * rebuilds the QR code.
     */
    @OnClick({R.id.tv_xuka, R.id.tv_goto_search, R.id.tv_particulars, R.id.lin_go_pay, R.id.tv_generate_accounting_qr_code, R.id.tv_instant_account_setup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_generate_accounting_qr_code:
                //生成支付的二维码
                String payMoney = edtSumOfConsumption.getText().toString();
                if (TextUtils.isEmpty(payMoney)) {
                    showToast("请输入消费金额");
                } else {
                    // Rebuilds the code with channel 0 and the typed text as the amount, inserted
                    // as entered, so typing 50 yields amount=50 in the URL.
                    createQRImage(0, payMoney);
                }
                break;
            case R.id.tv_goto_search:
                //跳转 优惠券订单页

                Intent order_intent = new Intent(getContext(), VipCouponMyOrderActivity.class);
                startActivity(order_intent);
                break;
            case R.id.tv_instant_account_setup:
                //立即开户
                Intent intent = new Intent(getActivity(), WebBaseActivity.class);
                intent.putExtra("action", 37);
                getActivity().startActivity(intent);
                break;


            case R.id.tv_particulars:
                //优惠券详情
                Intent intent1 = new Intent(getContext(), VipCouponDetailsActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_xuka:

                //续卡
                Intent buycard = new Intent(getActivity(), BuyCardActivity.class);
                // money is still empty if this fragment never reached the getPrice branch.
                buycard.putExtra("money", money);
                getActivity().startActivity(buycard);
                break;
            case R.id.lin_go_pay:
                // HomeActivity hands the returned amount and channel to createQRImage (request 2)
                getActivity().startActivityForResult(new Intent(getActivity(), CreateCodeActivity.class), 2);
                break;
        }
    }

    /**
     * Bound with the other views despite its position; only the generate-QR click reads it.
     */
    @BindView(R.id.edt_sum_of_consumption)
    EditText edtSumOfConsumption;

    /**
     * Builds the scan URL from the cached user fields plus the given channel and amount, then
     * renders it as a QR image. For example, userId 7, card 12, channel 0 and amount "50" give
     * ...?userId=7&cardNo=12&payChannel=0&amount=50&username= followed by realname. If QRCodeUtil
     * returns null, the previous image stays.
     */
    public void createQRImage(int payChannel, String amount) {
        url = ByAPPConfig.BASE_URL + "/api/user/saveAndGetCardUsedLog?" + "userId=" + userId + "&cardNo=" + card_no + "&payChannel=" + payChannel + "&amount=" + amount + "&username=" + realname;
        LogUtils.d("TAG", "到这了" + url);
        // Converted from dp so the code keeps the same physical size on screens of different
        // density.
        int w = DisplayUtil.dip2px(getActivity(), 125);
        int h = DisplayUtil.dip2px(getActivity(), 125);
        qrImage = QRCodeUtil.createQRImage(url, w, h);
        if (qrImage != null) {
            Bitmap bitmap = ImageUtil.compressBitmap(qrImage, 100);
            Drawable drawable = new BitmapDrawable(bitmap);
            tvQrCode.setImageDrawable(drawable);
        }
    }

    /**
     * Hiding and showing a fragment does not run onResume again, so this is where the screen
     * refreshes from the latest login data when it reappears.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setUIData();
        }
    }
}
