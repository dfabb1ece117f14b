/*
 * Shows the details of a card payment found from a link passed in the "url" extra. initBundleData
 * sends the link to the presenter, and the reply comes back to showResult under the tag
 * "get_code_url" as a ConsumptionBean. Only a reply with code 0 and a used-card log fills the
 * amount, time, order number, card number, user name and channel views. Errors are ignored, and
 * both the back and confirm buttons simply close the screen.
 */
package com.ixvorio.byhm.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.ConsumptionBean;
import com.ixvorio.byhm.presenter.VipCardPresenter;
import com.ixvorio.byhm.utils.LogUtils;
import com.ixvorio.byhm.utils.StringTools;

/**
 * 消费信息
 */
public class ConsumptiondetailsActivity extends BaseActivity {


    @BindView(R.id.rl_return_back)
    RelativeLayout rl_return_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_crate_time)
    TextView tv_crate_time;
    @BindView(R.id.tv_liushuihao)
    TextView tv_liushuihao;
    @BindView(R.id.tv_payChannel)
    TextView tv_payChannel;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_card_number)
    TextView tv_card_number;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    /**
     * Created while the activity object is constructed, so it is ready before initBundleData sends
     * the request.
     */
    private VipCardPresenter vipCardPresenter = new VipCardPresenter(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_consumption_details;
    }

    @Override
    protected void init() {

        tv_title.setText("支付详情");
    }

    @Override
    protected void initBundleData() {
        try {
            String url = getIntent().getStringExtra("url");
            LogUtils.d("TAG", "链接是" + url);
            // Rebuilds the string from its own bytes read back as UTF-8. A missing extra makes
            // getBytes throw, which the catch prints, and then no request is sent.
            url = new String(url.getBytes(), "UTF-8");
            vipCardPresenter.geturlcode(url);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showResult(Object object, String methodTag) {
        try {
            switch (methodTag) {
                case "get_code_url":
                    ConsumptionBean consumptionBean = (ConsumptionBean) object;
                    // A non-zero code leaves every view as laid out.
                    if (consumptionBean.getCode() == 0) {
                        if (consumptionBean.getUsedCardLog() != null) {
                            // Concatenating with "" turns the card number into text whatever its
                            // type.
                            tv_card_number.setText("" + consumptionBean.getUsedCardLog().getCardNo());
                            if (!TextUtils.isEmpty(consumptionBean.getUsedCardLog().getAmountStr())) {
                                tv_amount.setText(" ¥ " + consumptionBean.getUsedCardLog().getAmountStr());
                            }
                            if (!TextUtils.isEmpty(consumptionBean.getUsedCardLog().getUsername())) {
                                tv_user_name.setText(consumptionBean.getUsedCardLog().getUsername());
                            }
                            // Unlike the neighbouring fields, the creation time has no emptiness
                            // check; it is always passed through StringTools.convertData1.
                            tv_crate_time.setText(StringTools.convertData1(consumptionBean.getUsedCardLog().getCreateTime()));
                            if (!TextUtils.isEmpty(consumptionBean.getUsedCardLog().getOrderNum())) {
                                tv_liushuihao.setText(consumptionBean.getUsedCardLog().getOrderNum());
                            }
                            // Channel codes 0 to 3 each map to a fixed label, and any other value
                            // shows the fallback label.
                            if (consumptionBean.getUsedCardLog().getPayChannel() == 0) {
                                tv_payChannel.setText("微信支付");
                            } else if (consumptionBean.getUsedCardLog().getPayChannel() == 1) {
                                tv_payChannel.setText("支付宝支付");
                            } else if (consumptionBean.getUsedCardLog().getPayChannel() == 2) {
                                tv_payChannel.setText("刷卡支付");
                            } else if (consumptionBean.getUsedCardLog().getPayChannel() == 3) {
                                tv_payChannel.setText("现金支付");
                            } else {
                                tv_payChannel.setText("其他");
                            }
                        }
                    }
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(ApiException e, String methodTag) {

    }


    @OnClick({R.id.rl_return_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return_back:
                finish();
                break;
            case R.id.tv_confirm:
                finish();
                break;
        }
    }
}
