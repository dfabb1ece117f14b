/*
 * Shows the signed-in user's discount-card screen, switching on every resume between two modes
 * using the login record saved in SharedPreferencesHelper. A user with an active card (isActive 1)
 * or with isFake 1 sees the card number, card kind, validity dates and count fetched by
 * queryByCardNo, and a payment QR code. Everyone else sees their level name, a price fetched by
 * getPrice, and a buy-card panel. Presenter replies come back through showResult and showError,
 * keyed by method-tag strings. Fields filled in onResume and in those replies (userId, token,
 * card_no, realname, cardType, payChannel, money) are read later by the click handlers and
 * createQRImage.
 */
package com.ixvorio.byhm.view.fragment.vip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.fragment.BaseFragment;
import com.ixvorio.byhm.dialog.CategoryWheelViewDialog;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.CardRecordBean;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.model.bean.SubmitBean;
import com.ixvorio.byhm.model.bean.VipCardBean;
import com.ixvorio.byhm.ui.vip.model.bean.VipGetPriceBean;
import com.ixvorio.byhm.presenter.VipCardPresenter;
import com.ixvorio.byhm.utils.ByAPPConfig;
import com.ixvorio.byhm.utils.DisplayUtil;
import com.ixvorio.byhm.utils.ImageUtil;
import com.ixvorio.byhm.utils.LogUtils;
import com.ixvorio.byhm.utils.QRCodeUtil;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.utils.StringTools;
import com.ixvorio.byhm.view.activity.card.BuyCardActivity;
import com.ixvorio.byhm.view.activity.card.CardRecrodActivity;
import com.ixvorio.byhm.view.activity.card.CashierActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP用户
 */

public class VIPFragment extends BaseFragment implements CategoryWheelViewDialog.WheelViewSelectListener {

    public static final int CHOOSETYPE = 2;
    @BindView(R.id.rl_return_back)
    RelativeLayout rl_return_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_card_type)
    TextView tv_card_type;
    @BindView(R.id.tv_level_name)
    TextView tv_level_name;
    @BindView(R.id.tv_card_number)
    TextView tv_card_number;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.ed_amount)
    EditText ed_amount;
    @BindView(R.id.ll_payChannel)
    LinearLayout ll_payChannel;
    @BindView(R.id.tv_payChannel)
    TextView tv_payChannel;
    @BindView(R.id.img_code)
    ImageView img_code;
    @BindView(R.id.tv_look_code)
    TextView tv_look_code;
    @BindView(R.id.tv_submit_order)
    TextView tv_submit_order;
    @BindView(R.id.rl_card_number)
    RelativeLayout rl_card_number;
    @BindView(R.id.tv_xuka)
    TextView tv_xuka;
    @BindView(R.id.ll_buy_card)
    LinearLayout ll_buy_card;
    @BindView(R.id.ll_buy_record)
    LinearLayout ll_buy_record;
    @BindView(R.id.img_card)
    ImageView img_card;

    private CategoryWheelViewDialog dialog;
    /**
     * Built with this fragment as both arguments; its replies arrive in showResult and showError
     * under tags such as queryByCardNo, submit_Order, get_card_record and getPrice.
     */
    private VipCardPresenter vipCardPresenter = new VipCardPresenter(this, this);
    private int userId;
    private String token;
    private int card_no;
    private String realname;
    /**
     * Reset to 0 on each card-holder resume and replaced by the wheel position in selectitem; the
     * number is sent as-is in the QR link, e.g. 1 for the second entry.
     */
    private int payChannel;//支付渠道: payChannellist中的位置
    private Bitmap qrImage;
    private String url;
    /**
     * Drives the card-kind label in onResume and is sent to both getPrice and submitOrder.
     */
    private int cardType;//1年卡 3、4季卡 其他体验卡
    /**
     * Filled only by a getPrice reply and stays the empty string until one arrives; forwarded to
     * the renewal and cashier screens.
     */
    String money = "";
    /**
     * A value of 1 gets the same card-holder layout as an active card.
     */
    private int isFake;

    /**
     * The order matters: a wheel selection's index becomes payChannel, so reordering entries
     * changes the channel number put in the QR link.
     */
    private List<String> payChannellist = new ArrayList<String>() {
        {
            add("微信支付");
            add("支付宝支付");
            add("刷卡支付");
            add("现金支付");
            add("其他");
        }
    };


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_ng_vip;
    }

    /**
     * Sets up the title bar once: a title, a visible right-hand link to the purchase record, and
     * no back button.
     */
    @Override
    protected void init() {
        tv_title.setText("惠盟用户");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("购卡记录");
        rl_return_back.setVisibility(View.GONE);
    }

    @Override
    protected void initBundleData() {

    }


    /**
     * Runs on every return to this screen, so changes written to the saved login record while
     * another screen was open are picked up here.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();
        LoginBean bean = SharedPreferencesHelper.load(getActivity(), LoginBean.class);
        // With no saved login nothing is refreshed, and the fields keep whatever an earlier resume
        // set.
        if (bean != null) {
            card_no = bean.getCard_no();
            userId = bean.getUserId();
            token = bean.getToken();
            realname = bean.getRealName();
            isFake = bean.getIsFake();
            cardType = bean.getCardType();
            int level_id = bean.getLevel_id();
            // Either flag selects the card-holder layout; otherwise the buy-card layout is shown.
            if (bean.getIsActive() == 1 || isFake == 1) {
                rl_card_number.setBackgroundColor(Color.parseColor("#432007"));
                tv_card_number.setText("NO." + card_no);
                // The channel is reset to the first list entry each time, matching the label set
                // on the next line.
                payChannel = 0;
                tv_payChannel.setText("微信支付");
                ll_buy_record.setVisibility(View.VISIBLE);
                ll_buy_card.setVisibility(View.GONE);
                if (cardType == 1) {
                    tv_card_type.setText("优惠一卡通(年卡)");
                } else if (cardType == 3 || cardType == 4) {
                    tv_card_type.setText("优惠一卡通(季卡)");
                } else {
                    tv_card_type.setText("优惠一卡通(体验卡)");
                }
                // The reply fills the start date, end date and count in showResult.
                vipCardPresenter.queryByCardNo(userId);
                // Draws an initial code with an empty amount; the user can redraw it with a typed
                // amount through tv_look_code.
                createQRImage(payChannel, "");
                tv_xuka.setVisibility(View.VISIBLE);
            } else {
                // Only levels 0 to 5 have a name; any other value leaves the label as it was.
                switch (level_id) {
                    case 0://普通用户
                        tv_level_name.setText("普通用户");
                        break;
                    case 1://推广大使
                        tv_level_name.setText("推广大使");
                        break;
                    case 2://运营商
                        tv_level_name.setText("运营商");
                        break;
                    case 3://县运营商
                        tv_level_name.setText("县运营商");
                        break;
                    case 4://市运营商
                        tv_level_name.setText("市运营商");
                        break;
                    case 5://省运营商
                        tv_level_name.setText("省运营商");
                        break;
                }
                tv_card_type.setText("优惠一卡通(年卡)");
                // The default is shown until the getPrice reply overwrites it in showResult.
                tv_amount.setText("¥ 398");
                vipCardPresenter.getPrice((long) userId, cardType, token);//获取金额
                ll_buy_record.setVisibility(View.GONE);
                ll_buy_card.setVisibility(View.VISIBLE);
                rl_card_number.setBackgroundColor(Color.parseColor("#818181"));
                // The reply decides whether the renewal button stays visible.
                vipCardPresenter.getcardRecord(bean.getUserId());
            }

        }
    }

    @OnClick({R.id.ll_payChannel, R.id.tv_look_code, R.id.tv_submit_order, R.id.tv_right, R.id.tv_xuka})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The chosen entry comes back through selectitem.
            case R.id.ll_payChannel:
                dialog = new CategoryWheelViewDialog(getActivity());
                dialog.setWheelViewSelectListener(this);
                dialog.show(payChannellist);
                break;
            case R.id.tv_look_code:
                // Clears the old code first, so no stale code stays on screen if generation yields
                // null.
                img_code.setImageDrawable(null);
                // The typed text goes in unchecked; createQRImage URI-encodes it.
                createQRImage(payChannel, ed_amount.getText().toString());
                break;
            case R.id.tv_submit_order:
                // A successful reply, tagged submit_Order, opens the cashier screen.
                vipCardPresenter.submitOrder(userId, cardType, token);
                break;
            case R.id.tv_xuka:
                Intent intent = new Intent(getActivity(), BuyCardActivity.class);
                // Passes whatever money holds at this moment, which is empty if no getPrice reply
                // has arrived.
                intent.putExtra("money", money);
                getActivity().startActivity(intent);
                break;
            case R.id.tv_right:
                Intent intent1 = new Intent(getActivity(), CardRecrodActivity.class);
                getActivity().startActivity(intent1);
                break;
        }
    }

    @Override
    public void showError(final ApiException e, String methodTag) {
        switch (methodTag) {
            case "queryByCardNo":
                String msg = e.getMsg();
                if (TextUtils.isEmpty(msg)) {
                    msg = "服务器异常，请稍后操作。";
                }
                showToast(msg);
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showResult(final Object object, String methodTag) {
        switch (methodTag) {
            case "queryByCardNo":
                VipCardBean vipCardBean = (VipCardBean) object;
                if (vipCardBean != null) {
                    // Only errno 0 updates the view; any other code leaves the earlier text in
                    // place.
                    if (vipCardBean.getErrno() == 0) {
                        VipCardBean.DataBean data = vipCardBean.getData();
                        if (data != null) {
                            tv_start_time.setText(StringTools.convertData2(data.getStartTime()));
                            tv_end_time.setText(StringTools.convertData2(data.getEndTime()));
                            tv_count.setText(String.valueOf(data.getCount()));
                        }
                    }
                }
                break;
            case "submit_Order":
                SubmitBean submitBean = (SubmitBean) object;
                if (submitBean != null) {
                    if (submitBean.getErrno() == 0) {
                        // Hands the order data and the current price text to the cashier screen.
                        Intent intent = new Intent(getActivity(), CashierActivity.class);
                        intent.putExtra("data", submitBean.getData());
                        intent.putExtra("money", money);
                        startActivity(intent);
                    }
                }
                break;
            case "get_card_record":
                CardRecordBean cardRecordBean = (CardRecordBean) object;
                if (cardRecordBean != null && cardRecordBean.getData() != null) {
                    // An empty record list hides the renewal button. A non-empty list, or a reply
                    // with no data, shows it.
                    if (cardRecordBean.getData().getList().size() == 0) {
                        tv_xuka.setVisibility(View.GONE);
                    } else {
                        tv_xuka.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_xuka.setVisibility(View.VISIBLE);
                }
                break;
            case "getPrice":
                // Parses the reply from its string form with Gson, not by a cast.
                VipGetPriceBean getPriceBean = new Gson().fromJson(object.toString(), VipGetPriceBean.class);
                // Data is read as a whole number of cents: 39800 gives 39800 / 100.0 = 398.0, so
                // money is "¥398.0". Null data gives "¥398.00".
                money = "¥" + (getPriceBean.getData() == null ? "398.00" : "" + (getPriceBean.getData().intValue() / 100.0));
                tv_amount.setText(money);
                break;
        }
    }

    @Override
    public void selectitem(String item, int position, int tag) {
        payChannel = position;
        tv_payChannel.setText(item);
    }

    /**
     * Builds the usage-log link from userId, card_no, the given channel, the amount and the name,
     * then draws it as a QR code. The channel comes from the argument, not the field. If
     * QRCodeUtil returns null, img_code is left unchanged.
     */
    public void createQRImage(int payChannel1, String amount) {
        // 用户输入的金额和姓名需编码后再拼入链接
        url = ByAPPConfig.BASE_URL + "/api/user/saveAndGetCardUsedLog?userId=" + userId +
                "&cardNo=" + card_no + "&payChannel=" + payChannel1 + "&amount=" + Uri.encode(amount) +
                "&username=" + Uri.encode(String.valueOf(realname));
        LogUtils.d("TAG", "到这了" + url);
        // 125dp is converted to pixels for the current screen and used for both width and height,
        // giving a square code.
        qrImage = QRCodeUtil.createQRImage(url, DisplayUtil.dip2px(getActivity(), 125), DisplayUtil.dip2px(getActivity(), 125));
        if (qrImage != null) {
            Bitmap bitmap = ImageUtil.compressBitmap(qrImage, 100);//压缩图片
            Drawable drawable = new BitmapDrawable(bitmap);
            img_code.setImageDrawable(drawable);
        }
    }
}
