/*
 * Renewal-card screen. init reads the saved login and asks VipCardPresenter for the renewal cards,
 * and showResult fills up to two card rows from the JSON reply. cardType records the selected row
 * (1 for the first, 4 for the second), and setbackground repaints both rows from it. onResume sets
 * the choice back to 1. The submit button opens a web screen, while showDialog places an order for
 * a chosen type, and a "submit_Order" reply with errno 0 opens CashierActivity with the order data
 * and card type.
 */
package com.ixvorio.byhm.view.activity.card;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.model.bean.ReNewCard;
import com.ixvorio.byhm.model.bean.SubmitBean;
import com.ixvorio.byhm.presenter.VipCardPresenter;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.utils.StatusBarUtil;
import com.ixvorio.byhm.view.activity.WebBaseActivity;

public class BuyCardActivity extends BaseActivity {

    @BindView(R.id.rl_return_back)
    RelativeLayout rl_return_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_nianka)
    LinearLayout ll_nianka;
    @BindView(R.id.ll_jika)
    LinearLayout ll_jika;
    @BindView(R.id.tv_submit_order)
    TextView tv_submit_order;

    @BindView(R.id.tv_ji_card)
    TextView tv_ji_card; //卡类型
    @BindView(R.id.tv_jika_amount)
    TextView tv_jika_amount; //金额

    @BindView(R.id.tv_nian_card) //卡类型
            TextView tv_nian_card;
    @BindView(R.id.tv_nian_amount)
    TextView tv_nian_amount; //金额


    private int userId;
    private String token;
    private int level_id;

    /**
     * Also passed to submitOrder and to the cashier. setbackground only reacts to these two
     * values.
     */
    private int cardType;// 1 年卡，4 季卡

    /**
     * Built when the field is initialised, so it already exists when init calls getRenewalcard.
     */
    private VipCardPresenter vipCardPresenter = new VipCardPresenter(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_buy_card;
    }

    @Override
    protected void init() {
        StatusBarUtil.immersive(this);
        tv_title.setText("续卡");

        // The stored login supplies the userId and token that the order dialog later sends with
        // submitOrder.
        LoginBean loginBean = SharedPreferencesHelper.load(this, LoginBean.class);
        userId = loginBean.getUserId();
        token = loginBean.getToken();
        level_id = loginBean.getLevel_id();
        // For this request, showResult expects a JSON string under the "get_Renewalcard" tag.
        vipCardPresenter.getRenewalcard(loginBean.getUserId());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen selects the first row again, even if the second was picked
        // before leaving.
        cardType = 1;
        setbackground();
    }

    @Override
    protected void initBundleData() {

    }



    @Override
    public void showResult(Object object, String methodTag) {
        switch (methodTag) {
            case "get_Renewalcard":
                Gson gson = new Gson();
                // Unlike the order branch, this reply arrives as raw JSON and is parsed here with
                // Gson.
                ReNewCard reNewCard = gson.fromJson((String) object, ReNewCard.class);
                if (reNewCard != null && reNewCard.getData() != null) {
                    // Two entries fill both rows in list order: entry 0 goes to the first (nian)
                    // row and entry 1 to the second (ji) row.
                    if (reNewCard.getData().getRenewalCardList().size() == 2) {
                        String card_name1 = reNewCard.getData().getRenewalCardList().get(0).getCard_name();
                        String order_price1 = reNewCard.getData().getRenewalCardList().get(0).getOrder_price();
                        String card_name2 = reNewCard.getData().getRenewalCardList().get(1).getCard_name();
                        String order_price2 = reNewCard.getData().getRenewalCardList().get(1).getOrder_price();
                        tv_nian_card.setText(card_name1);
                        tv_nian_amount.setText(order_price1);
                        tv_ji_card.setText(card_name2);
                        tv_jika_amount.setText(order_price2);

                        ll_nianka.setVisibility(View.VISIBLE);
                        ll_jika.setVisibility(View.VISIBLE);

                    } else if (reNewCard.getData().getRenewalCardList().size() == 1) {
                        String card_name1 = reNewCard.getData().getRenewalCardList().get(0).getCard_name();
                        String order_price1 = reNewCard.getData().getRenewalCardList().get(0).getOrder_price();
                        tv_nian_card.setText(card_name1);
                        tv_nian_amount.setText(order_price1);
                        ll_nianka.setVisibility(View.VISIBLE);
                        ll_jika.setVisibility(View.GONE);

                    } else {
                        // An empty list, or one with three or more entries, hides both rows.
                        ll_nianka.setVisibility(View.GONE);
                        ll_jika.setVisibility(View.GONE);
                    }


                }
                break;
            case "submit_Order":
                // Here the object is already a SubmitBean, not a JSON string.
                SubmitBean bean = (SubmitBean) object;
                if (bean != null) {
                    // An errno of 0 counts as success, and the order data and current cardType are
                    // handed to CashierActivity.
                    if (bean.getErrno() == 0) {
                        Intent intent = new Intent(BuyCardActivity.this, CashierActivity.class);
                        intent.putExtra("data", bean.getData());
                        intent.putExtra("card_type", cardType);
                        startActivity(intent);
                    } else {
                        // A generic message is used when the server sends no errmsg.
                        String aa = "操作失败，请稍后重试";
                        if (!TextUtils.isEmpty(bean.getErrmsg())) {
                            aa = bean.getErrmsg();
                        }
                        showToast(aa);
                    }
                }

                break;
        }
    }

    @Override
    public void showError(ApiException exception, String tag) {

    }

    @OnClick({R.id.rl_return_back, R.id.ll_nianka, R.id.ll_jika, R.id.tv_submit_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return_back:
                finish();
                break;
            case R.id.ll_nianka:
                // Tapping a row only changes the selection and its look; no request is sent.
                cardType = 1;
                setbackground();
                break;
            case R.id.ll_jika:
                cardType = 4;
                setbackground();
                break;
            case R.id.tv_submit_order:
                // Submit opens the web screen with action 38 and places no order here. cardType is
                // not passed on.
                Intent intent = new Intent(BuyCardActivity.this, WebBaseActivity.class);
                intent.putExtra("action", 38);
                startActivity(intent);
                break;
        }
    }

    /**
     * 设置背景显示
     */
    private void setbackground() {
        // The selected row gets shape_card_type1 and #ec074c for both name and price. The other
        // row gets shape_card_type, #666666 for the name and #333333 for the price. Any value
        // other than 1 or 4 leaves the rows unchanged.
        switch (cardType) {
            case 1:
                ll_nianka.setBackgroundResource(R.drawable.shape_card_type1);
                ll_jika.setBackgroundResource(R.drawable.shape_card_type);
                tv_nian_card.setTextColor(Color.parseColor("#ec074c"));
                tv_nian_amount.setTextColor(Color.parseColor("#ec074c"));
                tv_ji_card.setTextColor(Color.parseColor("#666666"));
                tv_jika_amount.setTextColor(Color.parseColor("#333333"));
                break;
            case 4:
                ll_nianka.setBackgroundResource(R.drawable.shape_card_type);
                ll_jika.setBackgroundResource(R.drawable.shape_card_type1);
                tv_ji_card.setTextColor(Color.parseColor("#ec074c"));
                tv_jika_amount.setTextColor(Color.parseColor("#ec074c"));
                tv_nian_card.setTextColor(Color.parseColor("#666666"));
                tv_nian_amount.setTextColor(Color.parseColor("#333333"));
                break;
        }
    }

    private Dialog dialog;

    private void showDialog() {
        // Passing a new LinearLayout as root attaches the inflated layout to it and returns that
        // wrapper, which then becomes the dialog content.
        View view = getLayoutInflater().inflate(R.layout.dialog_buycard, new LinearLayout(this));

        TextView tv_jika = (TextView) view.findViewById(R.id.tv_jika);
        TextView tv_nianka = (TextView) view.findViewById(R.id.tv_nianka);
        // Each choice sets cardType, submits an order with the cached userId and token, then
        // closes the dialog.
        tv_jika.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardType = 4;
                vipCardPresenter.submitOrder(userId, cardType, token);
                dialog.dismiss();
            }
        });

        tv_nianka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardType = 1;
                vipCardPresenter.submitOrder(userId, cardType, token);
                dialog.dismiss();
            }
        });


        dialog = new Dialog(this, R.style.DialogStyle);
        dialog.setContentView(view);

        if (dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        android.view.WindowManager.LayoutParams layoutP = dialog.getWindow().getAttributes();
        layoutP.gravity = Gravity.CENTER;

        // The width is 78% of the screen, computed with integer maths: a 1080 px wide screen gives
        // 1080*78/100 = 842 px.
        layoutP.width = dm.widthPixels * 78 / 100;
        layoutP.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Pushes the edited attributes to the window so that the width and centring take effect.
        dialog.onWindowAttributesChanged(layoutP);

        // Taps outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }
}
