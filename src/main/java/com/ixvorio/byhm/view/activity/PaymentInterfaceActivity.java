/*
 * Pays one order by the WeChat option, the Alipay option, the account balance, or the balance
 * combined with one of those two. init reads the order identifiers from the intent and calls
 * getData. The presenter answers in showResult("Payment"), which stores the balance and amounts.
 * Each option tap changes the selection state, redraws through UpdateUI and fetches again. The pay
 * button sends the selection through opreationBalance. If that call cannot settle the order from
 * the balance alone, the returned request goes to the UnifyPay plugin, and the next onResume shows
 * a dialog whose buttons all close the screen.
 */
package com.ixvorio.byhm.view.activity;

import android.content.Intent;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.chinaums.pppay.unify.WXPayResultListener;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.dialog.MyDailog;
import com.ixvorio.byhm.dialog.ToastDialog;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.BalanceEntity;
import com.ixvorio.byhm.model.bean.PayRequestBean;
import com.ixvorio.byhm.model.bean.PaymentBean;
import com.ixvorio.byhm.model.bean.PaymentEntity;
import com.ixvorio.byhm.presenter.PaymentPresenter;
import com.ixvorio.byhm.utils.ToastUtils;
import com.ixvorio.byhm.view.iface.PaymentView;

public class PaymentInterfaceActivity extends BaseActivity implements PaymentView {
    @BindView(R.id.tv_aliPayMoney)
    TextView aliPayMoney;
    /**
     * Caller-supplied origin code. "10024" makes both success paths return RESULT_OK (-1) with
     * type "communitywholesale" before finishing.
     */
    private String comeFrom;
    private String iSeq;
    @BindView(R.id.iv_aliPay)
    ImageView ivAliPay;
    @BindView(R.id.iv_balancePaid)
    ImageView ivBalancePaid;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.iv_weChatPay)
    ImageView ivWeChatPay;
    /**
     * mBalance, mCashCutDownBalance and mOrderAmount are overwritten by every successful Payment
     * response. Comparing balance with order amount picks between the mixed and the full-balance
     * layouts.
     */
    private double mBalance;
    private double mCashCutDownBalance;
    private double mOrderAmount;
    private String mOrderNum;
    @BindView(R.id.rl_balancePaid)
    RelativeLayout rlBalancePaid;
    /**
     * Set to "" before a fetch and to "支付" before a payment request.
     */
    private String toPlay;
    @BindView(R.id.tv_Monetary)
    TextView tvMonetary;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_remainingSum)
    TextView tvRemainingSum;
    @BindView(R.id.tv_weChatPayMoney)
    TextView tvWeChatPayMoney;
    /**
     * Results come back through showResult, tagged with the method name "Payment" or
     * "opreationBalance".
     */
    PaymentPresenter paymentPresenter = new PaymentPresenter(this, this);
    /**
     * Sent as balanceSign. When it is 1, getPay deducts part or all of the balance; when it is 0,
     * it deducts nothing.
     */
    private int isBalance = 0;
    /**
     * Holds one of "wx.unifiedOrder", "trade.precreate" or "520.balance". It starts on the WeChat
     * type, so that option is the default.
     */
    private String mUmsPayMsgType = "wx.unifiedOrder";
    /**
     * Toggled only while the balance is below the order amount; it means the balance is combined
     * with the chosen WeChat or Alipay option.
     */
    private boolean isSelectedBalance = false;
    /**
     * Lets only the first Payment response write the full amount into the WeChat amount label.
     */
    private boolean isFrist = true;
    /**
     * Set after a request is handed to the plugin, so that returning to this screen shows the
     * outcome dialog once.
     */
    private boolean isSkip = false;
    /**
     * Static, so a listener stored here is shared by all instances and outlives any one of them.
     */
    private static WXPayResultListener mListener = null;

    private void setListener(WXPayResultListener listener) {
        mListener = listener;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_payment_interface;
    }

    @Override
    protected void init() {
        // All three extras are copied into every PaymentEntity and BalanceEntity sent from this
        // screen.
        this.mOrderNum = getIntent().getStringExtra("mOrderNum");
        this.comeFrom = getIntent().getStringExtra("comeFrom");
        this.iSeq = getIntent().getStringExtra("iSeq");
        // getPay calls setMsg on this dialog, so it must exist before the pay button can be
        // tapped.
        this.dialog = new ToastDialog(this.mContext);
        getData();
    }

    @Override
    protected void initBundleData() {
    }

    @OnClick({R.id.iv_return, R.id.iv_weChatPay, R.id.iv_aliPay, R.id.iv_balancePaid, R.id.tv_pay})
    public void onViewClicked(View view) {
        // Each option case redraws and then refetches, so the amounts shown come from the server's
        // latest figures.
        switch (view.getId()) {
            case R.id.iv_aliPay:
                // isBalance is cleared here; UpdateUI sets it back to 1 if the balance is still
                // selected and short.
                this.isBalance = 0;
                this.mUmsPayMsgType = "trade.precreate";
                UpdateUI();
                getData();
                return;
            case R.id.iv_balancePaid:
                // Example: with balance 30 and order 100, a first tap marks the balance as
                // combined and a second tap unmarks it. With balance 150, the tap switches to
                // full-balance payment and leaves isSelectedBalance unchanged.
                if (this.mBalance < this.mOrderAmount) {
                    if (this.isSelectedBalance) {
                        this.isSelectedBalance = false;
                        this.isBalance = 0;
                    } else {
                        this.isSelectedBalance = true;
                    }
                } else {
                    this.mUmsPayMsgType = "520.balance";
                }
                UpdateUI();
                getData();
                return;
            case R.id.iv_return:
                finish();
                return;
            case R.id.iv_weChatPay:
                this.isBalance = 0;
                this.mUmsPayMsgType = "wx.unifiedOrder";
                UpdateUI();
                getData();
                return;
            case R.id.tv_pay:
                getPay();
                return;
            default:
                return;
        }
    }

    private void UpdateUI() {
        // In the short-balance branch, a selected balance shows mCashCutDownBalance instead of the
        // full amount on the active option.
        if (this.mBalance < this.mOrderAmount) {
            if ("wx.unifiedOrder".equals(this.mUmsPayMsgType)) {
                // 0 and 8 are View.VISIBLE and View.GONE.
                this.tvWeChatPayMoney.setVisibility(0);
                this.ivWeChatPay.setImageResource(R.mipmap.dp_my_dingdan_chose);
                this.ivAliPay.setImageResource(R.mipmap.dp_my_dingdan_nor);
                this.ivBalancePaid.setImageResource(R.mipmap.dp_my_dingdan_nor);
                this.aliPayMoney.setVisibility(8);
                if (this.isSelectedBalance) {
                    this.tvWeChatPayMoney.setText("¥" + this.mCashCutDownBalance);
                    this.isBalance = 1;
                    this.ivBalancePaid.setImageResource(R.mipmap.dp_my_dingdan_chose);
                    // Returning here skips the reset of the balance icon below.
                    return;
                }
                // isBalance is not cleared on this path; the click cases clear it before calling.
                this.tvWeChatPayMoney.setText("¥" + this.mOrderAmount);
                this.ivBalancePaid.setImageResource(R.mipmap.dp_my_dingdan_nor);
            } else if ("trade.precreate".equals(this.mUmsPayMsgType)) {
                this.aliPayMoney.setVisibility(0);
                this.ivWeChatPay.setImageResource(R.mipmap.dp_my_dingdan_nor);
                this.ivAliPay.setImageResource(R.mipmap.dp_my_dingdan_chose);
                this.ivBalancePaid.setImageResource(R.mipmap.dp_my_dingdan_nor);
                this.tvWeChatPayMoney.setVisibility(8);
                if (this.isSelectedBalance) {
                    this.aliPayMoney.setText("¥" + this.mCashCutDownBalance);
                    this.isBalance = 1;
                    this.ivBalancePaid.setImageResource(R.mipmap.dp_my_dingdan_chose);
                } else {
                    this.aliPayMoney.setText("¥" + this.mOrderAmount);
                    this.ivBalancePaid.setImageResource(R.mipmap.dp_my_dingdan_nor);
                }
            } else {
                // Reached when the type is still "520.balance" but a newer response shows the
                // balance below the order amount; only the balance icon is marked.
                this.ivBalancePaid.setImageResource(R.mipmap.dp_my_dingdan_chose);
            }
        } else if ("wx.unifiedOrder".equals(this.mUmsPayMsgType)) {
            this.tvWeChatPayMoney.setVisibility(0);
            this.tvWeChatPayMoney.setText("¥" + this.mOrderAmount);
            this.ivWeChatPay.setImageResource(R.mipmap.dp_my_dingdan_chose);
            this.ivAliPay.setImageResource(R.mipmap.dp_my_dingdan_nor);
            this.ivBalancePaid.setImageResource(R.mipmap.dp_my_dingdan_nor);
            this.aliPayMoney.setVisibility(8);
        } else if ("trade.precreate".equals(this.mUmsPayMsgType)) {
            this.aliPayMoney.setVisibility(0);
            this.aliPayMoney.setText("¥" + this.mOrderAmount);
            this.ivWeChatPay.setImageResource(R.mipmap.dp_my_dingdan_nor);
            this.ivAliPay.setImageResource(R.mipmap.dp_my_dingdan_chose);
            this.ivBalancePaid.setImageResource(R.mipmap.dp_my_dingdan_nor);
            this.tvWeChatPayMoney.setVisibility(8);
        } else if ("520.balance".equals(this.mUmsPayMsgType)) {
            // Full-balance payment hides both amount labels, since nothing is left for the other
            // two options to charge.
            this.isBalance = 1;
            this.tvWeChatPayMoney.setVisibility(8);
            this.aliPayMoney.setVisibility(8);
            this.ivWeChatPay.setImageResource(R.mipmap.dp_my_dingdan_nor);
            this.ivAliPay.setImageResource(R.mipmap.dp_my_dingdan_nor);
            this.ivBalancePaid.setImageResource(R.mipmap.dp_my_dingdan_chose);
        }
    }

    /**
     * Runs at start and after each option tap; the answer arrives in showResult with method
     * "Payment".
     */
    private void getData() {
        this.toPlay = "";
        PaymentEntity paymentEntity = new PaymentEntity();
        paymentEntity.setOrderNo(this.mOrderNum);
        paymentEntity.setComeFrom(this.comeFrom);
        paymentEntity.setSeq(this.iSeq);
        Log.e("paymentEntity", "paymentEntity=" + paymentEntity.toString());
        this.paymentPresenter.payment(paymentEntity);
    }

    private void getPay() {
        this.toPlay = "支付";
        BalanceEntity balanceEntity = new BalanceEntity();
        // The deducted balance is min(balance, order) when isBalance is 1, otherwise 0. Example:
        // balance 30 and order 100 gives 30; balance 150 and order 100 gives 100.
        double Balance = 0.0d;
        if (this.isBalance == 1) {
            if (this.mBalance < this.mOrderAmount) {
                Balance = this.mBalance;
            } else {
                Balance = this.mOrderAmount;
            }
        }
        balanceEntity.setSeq(this.iSeq);
        balanceEntity.setUseBalance(Balance);
        balanceEntity.setOrderNo(this.mOrderNum);
        balanceEntity.setComeFrom(this.comeFrom);
        balanceEntity.setBalanceSign(this.isBalance);
        // The server uses this type to decide which kind of request it returns.
        balanceEntity.setUmsPayMsgType(this.mUmsPayMsgType);
        this.paymentPresenter.opreationBalance(balanceEntity);
        // Only the ToastDialog's text and closability are set here.
        this.dialog.setMsg("支付中……");
        this.dialog.setIsAllowClose(false);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.makeText(this.mContext, msg);
    }

    @Override
    public void showResult(Object list, String method) {
        if ("Payment".equals(method)) {
            PaymentBean paymentBean = (PaymentBean) list;
            if (paymentBean.isBool()) {
                this.mBalance = paymentBean.getData().getBalance();
                this.mOrderAmount = paymentBean.getData().getOrderAmount();
                this.mCashCutDownBalance = paymentBean.getData().getCashCutDownBalance();
                this.tvMonetary.setText("¥" + paymentBean.getData().getOrderAmount());
                this.tvRemainingSum.setText("余额支付（可用¥" + this.mBalance + "）");
                // The balance row is hidden whenever the balance is zero or negative.
                if (this.mBalance > 0.0d) {
                    this.rlBalancePaid.setVisibility(0);
                } else {
                    this.rlBalancePaid.setVisibility(8);
                }
                if (this.isFrist) {
                    this.tvWeChatPayMoney.setText("¥" + this.mOrderAmount);
                    this.isFrist = false;
                }
                if (this.mBalance <= 0.0d) {
                    this.ivBalancePaid.setVisibility(8);
                }
                // Example: the balance was selected as partial payment, then a refetch shows
                // balance 120 against order 100. The screen then switches to full-balance mode
                // without a tap.
                if (this.mBalance >= this.mOrderAmount && this.isSelectedBalance && !"520.balance".equals(this.mUmsPayMsgType)) {
                    this.mUmsPayMsgType = "520.balance";
                    this.tvWeChatPayMoney.setVisibility(8);
                    this.aliPayMoney.setVisibility(8);
                    this.ivWeChatPay.setImageResource(R.mipmap.dp_my_dingdan_nor);
                    this.ivAliPay.setImageResource(R.mipmap.dp_my_dingdan_nor);
                    this.ivBalancePaid.setImageResource(R.mipmap.dp_my_dingdan_chose);
                }
            }
        } else if ("opreationBalance".equals(method)) {
            PayRequestBean payRequestBean = (PayRequestBean) list;
            if (payRequestBean.isBool()) {
                // A full balance payment settles the order with no plugin call, so the screen
                // closes at once.
                if (payRequestBean.getData().isIsFullBalancePay()) {
                    ToastUtils.makeText(this.mContext, "支付成功");
                    if ("10024".equals(this.comeFrom)) {
                        Log.i("", "AppGoPay:requestCode3=");
                        Intent intent = new Intent();
                        intent.putExtra("type", "communitywholesale");
                        setResult(-1, intent);
                    }
                    finish();
                    return;
                }
                // For "520.balance", neither branch matches, so the returned request is not sent
                // anywhere.
                String appPayRequest = payRequestBean.getData().getAppPayRequest();
                if ("wx.unifiedOrder".equals(this.mUmsPayMsgType)) {
                    payWX(appPayRequest);
                } else if ("trade.precreate".equals(this.mUmsPayMsgType)) {
                    payAliPay(appPayRequest);
                }
            }
        }
    }

    /**
     * A failed fetch or payment call leaves all fields and views as they were.
     */
    @Override
    public void showError(ApiException e, String method) {
    }

    /**
     * Passes the server's payData string to the UnifyPay plugin with channel code "02". Setting
     * isSkip makes the next onResume ask the user for the outcome.
     */
    private void payAliPay(String parms) {
        UnifyPayRequest msg = new UnifyPayRequest();
        msg.payChannel = "02";
        msg.payData = parms;
        UnifyPayPlugin.getInstance(this.mContext).sendPayRequest(msg);
        this.isSkip = true;
    }

    /**
     * Same as payAliPay, but with channel code "01".
     */
    private void payWX(String parms) {
        UnifyPayRequest msg = new UnifyPayRequest();
        msg.payChannel = "01";
        msg.payData = parms;
        UnifyPayPlugin.getInstance(this.mContext).sendPayRequest(msg);
        this.isSkip = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the dialog is shown, so each plugin handoff produces only one
        // dialog.
        if (this.isSkip) {
            this.isSkip = false;
            callbackDialog();
        }
    }

    /**
     * myDailog is created once and reused. dialog is the ToastDialog built in init.
     */
    MyDailog myDailog = null;
    ToastDialog dialog = null;

    /**
     * A fresh dialog_payment view is inflated each time and set as the content of the reused
     * dialog.
     */
    private void callbackDialog() {
        if (this.myDailog == null) {
            this.myDailog = new MyDailog(this.mContext);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_payment, null, false);
        TextView tv_havePaid = (TextView) view.findViewById(R.id.tv_havePaid);
        TextView tv_nonPayment = (TextView) view.findViewById(R.id.tv_nonPayment);
        TextView tv_paymentFailure = (TextView) view.findViewById(R.id.tv_paymentFailure);
        tv_havePaid.setOnClickListener(new callbackDialogOnClickListener());
        tv_nonPayment.setOnClickListener(new callbackDialogOnClickListener());
        tv_paymentFailure.setOnClickListener(new callbackDialogOnClickListener());
        this.myDailog.setContentView(view);
        this.myDailog.setCanceledOnTouchOutside(true);
        this.myDailog.show();
        Window dialogWindow = this.myDailog.getWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The dialog width is half the display width; for example, a 1080 px display gives 540 px.
        p.width = (int) (d.getWidth() * 0.5d);
        this.myDailog.setCancelable(false);
        dialogWindow.setAttributes(p);
    }

    /**
     * All three answers take the same path, whatever the user picks: set the result for "10024",
     * dismiss the dialog, then finish.
     */
    private class callbackDialogOnClickListener implements View.OnClickListener {
        private callbackDialogOnClickListener() {
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_havePaid:
                case R.id.tv_nonPayment:
                case R.id.tv_paymentFailure:
                    if ("10024".equals(PaymentInterfaceActivity.this.comeFrom)) {
                        Log.i("", "AppGoPay:requestCode3=");
                        Intent intent = new Intent();
                        intent.putExtra("type", "communitywholesale");
                        PaymentInterfaceActivity.this.setResult(-1, intent);
                    }
                    if (PaymentInterfaceActivity.this.myDailog != null) {
                        PaymentInterfaceActivity.this.myDailog.dismiss();
                    }
                    PaymentInterfaceActivity.this.finish();
                    return;
                default:
                    return;
            }
        }
    }
}
