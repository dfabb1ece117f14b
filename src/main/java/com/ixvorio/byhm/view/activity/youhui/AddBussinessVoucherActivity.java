/*
 * Provides a form where a merchant creates a voucher of one of five kinds, chosen by the intent
 * extra "voucher_type": 0 discount, 1 discount on discount, 2 spend-and-reduce, 3 fixed price, 4
 * custom. onResume sets the labels, hints, input types and length limits for that kind. It also
 * makes sure one NewVoucherBean holds the merchant id and the type. The time pickers store start
 * and end times in that bean as epoch milliseconds. The confirm click checks the dates and the
 * fields required for the type, copies the input into the bean and passes it to
 * VoucherPresenter.saveVoucher. showResult parses the "add_voucher" response and closes the page
 * on success.
 */
package com.ixvorio.byhm.view.activity.youhui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.MyApplication;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.EorrBean;
import com.ixvorio.byhm.model.bean.NewVoucherBean;
import com.ixvorio.byhm.presenter.VoucherPresenter;
import com.ixvorio.byhm.utils.LogUtils;
import com.ixvorio.byhm.utils.StringTools;
import com.zyyoona7.popup.EasyPopup;

import java.util.Date;

/**
 * Description ：商家优惠页面
 */
public class AddBussinessVoucherActivity extends BaseActivity {

    @BindView(R.id.rl_return_back)
    RelativeLayout rl_return_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_confirm_add)
    TextView tv_confirm_add;
    @BindView(R.id.ed_voucher1)
    EditText ed_voucher1;
    @BindView(R.id.ed_voucher2)
    EditText ed_voucher2;
    @BindView(R.id.ed_custom_offers_title)
    EditText edCustomOffersTitle;
    @BindView(R.id.tv_custom_offers_lanmu)
    TextView tvCustomOffersLanmu;
    @BindView(R.id.ed_custom_offers_context)
    EditText edCustomOffersContext;
    @BindView(R.id.tv_voucher1)
    TextView tv_voucher1;
    @BindView(R.id.tv_voucher2)
    TextView tv_voucher2;
    @BindView(R.id.img_voucher1)
    ImageView img_voucher1;
    @BindView(R.id.img_voucher2)
    ImageView img_voucher2;
    @BindView(R.id.ed_remarks)
    EditText ed_remarks;
    @BindView(R.id.ll_start_time)
    LinearLayout ll_start_time;
    @BindView(R.id.ll_end_time)
    LinearLayout ll_end_time;
    @BindView(R.id.rl_voucher1)
    RelativeLayout rl_voucher1;
    @BindView(R.id.rl_voucher2)
    RelativeLayout rl_voucher2;

    /**
     * Defaults to -1 when the extra is missing. -1, or any value above 4, matches no case in
     * onResume, so no fields are reconfigured. Validation still treats such a type like types 1 to
     * 3 and requires both amount fields.
     */
    private int type;    //优惠类型

    private EasyPopup voucherPopu;      //优惠说明弹框


    private NewVoucherBean newVoucherBean;    //新增优惠
    /**
     * Created during field initialisation, when the activity object is constructed, with this
     * activity passed for both arguments.
     */
    private VoucherPresenter voucherPresenter = new VoucherPresenter(this, this);

    private int merid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_business_discount;
    }

    @Override
    protected void initBundleData() {
        //获取优惠类型
        type = getIntent().getIntExtra("voucher_type", -1);
    }

    @Override
    protected void init() {
    }

    @Override
    protected void onResume() {
        // This setup runs on every return to the foreground, not only once. Each setFilters call
        // replaces the field's filters rather than adding to them, so repeating it does no harm.
        super.onResume();
        //判断传入的优惠类型
        switch (type) {
            case 0:     //打折
                tv_title.setText("打折优惠管理");
                img_voucher1.setVisibility(View.GONE);
                img_voucher2.setVisibility(View.GONE);
                rl_voucher1.setVisibility(View.VISIBLE);
                rl_voucher2.setVisibility(View.GONE);
                tv_voucher1.setText("享受优惠折扣 (%)");
                ed_voucher1.setHint("请输入百分比数字");
                ed_voucher1.setInputType(InputType.TYPE_CLASS_NUMBER);
                ed_voucher2.setInputType(InputType.TYPE_CLASS_NUMBER);
                // A length limit of 2 on a number-only field keeps percentages in the range 0 to
                // 99. The second row is hidden for this type, but its field is still configured.
                ed_voucher1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                ed_voucher2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                break;
            case 1:     //折上折
                tv_title.setText("折上折优惠管理");
                rl_voucher1.setVisibility(View.VISIBLE);
                rl_voucher2.setVisibility(View.VISIBLE);
                img_voucher1.setVisibility(View.VISIBLE);
                img_voucher2.setVisibility(View.VISIBLE);
                tv_voucher1.setText("享受折上折扣 (%)");
                tv_voucher2.setText("享受折上优惠 (%)");
                ed_voucher1.setHint("请输入百分比数字");
                ed_voucher2.setHint("请输入百分比数字");
                ed_voucher1.setInputType(InputType.TYPE_CLASS_NUMBER);
                ed_voucher2.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Both percentages are limited to two digits. The two explanation icons are shown
                // only for this type, and tapping them opens showPopu.
                ed_voucher1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                ed_voucher2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                break;
            case 2:     //满减
                tv_title.setText("满减优惠管理");
                img_voucher1.setVisibility(View.GONE);
                img_voucher2.setVisibility(View.GONE);
                rl_voucher1.setVisibility(View.VISIBLE);
                rl_voucher2.setVisibility(View.VISIBLE);
                tv_voucher1.setText("满足金额(元)");
                tv_voucher2.setText("立减金额(元)");
                // The decimal flag allows inputs such as "99.5". With the 10-character limit, the
                // longest accepted amount is "9999999.99".
                ed_voucher1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                ed_voucher1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                ed_voucher2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                ed_voucher2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                ed_voucher1.setHint("请输入金额");
                ed_voucher2.setHint("请输入金额");
                break;
            case 3:     //一口价
                tv_title.setText("一口价优惠管理");
                img_voucher1.setVisibility(View.GONE);
                img_voucher2.setVisibility(View.GONE);
                rl_voucher1.setVisibility(View.VISIBLE);
                rl_voucher2.setVisibility(View.VISIBLE);
                tv_voucher1.setText("一口价内容");
                tv_voucher2.setText("一口价(元)");
                ed_voucher1.setHint("请输入一口价详情");
                // For a fixed price the first field holds free text, at most 15 characters, and
                // only the second field holds a decimal amount.
                ed_voucher1.setInputType(InputType.TYPE_CLASS_TEXT);
                ed_voucher1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                ed_voucher2.setHint("请输入一口价金额");
                ed_voucher2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                ed_voucher2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            case 4:     //自定义
                tv_title.setText("自定义优惠管理");
                // The custom type hides both amount rows and instead shows the title, column and
                // content views, which the confirm step validates.
                rl_voucher1.setVisibility(View.GONE);
                rl_voucher2.setVisibility(View.GONE);
                edCustomOffersTitle.setVisibility(View.VISIBLE);
                tvCustomOffersLanmu.setVisibility(View.VISIBLE);
                edCustomOffersContext.setVisibility(View.VISIBLE);
                break;
        }
        // The bean is built on the first resume only, so dates picked before leaving the screen
        // are kept along with the start and end time texts.
        if (newVoucherBean == null) {
            // The bean is created only when it is still null, so dates picked earlier survive
            // later calls to onResume.
            newVoucherBean = new NewVoucherBean();
        }
        newVoucherBean.setMerid(MyApplication.getMerid());
        // The type is stored as a string, so for example type 2 becomes "2".
        newVoucherBean.setType(type + "");
    }


    @Override
    public void showResult(Object object, String methodTag) {

        switch (methodTag) {
            case "add_voucher":   //添加优惠券
                Gson gson = new Gson();
                // The response text is parsed as JSON. Only code 0 shows the message and closes
                // the page; any other code shows the message and leaves the page open.
                EorrBean bean = gson.fromJson(object.toString(), EorrBean.class);
                // Gson returns null for an empty response text; in that case nothing is shown and
                // the page stays open.
                if (bean != null) {
                    showToast(bean.getMsg());
                    if (bean.getCode() == 0) {
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void showError(ApiException e, String methodTag) {


    }

    @OnClick({R.id.rl_return_back, R.id.tv_confirm_add,
            R.id.img_voucher1, R.id.img_voucher2,
            R.id.ll_start_time, R.id.ll_end_time})
    public void onViewClicked(View view) {
        // Any exception in a branch, such as a NumberFormatException when Double.valueOf parses an
        // amount entered as ".", is printed and the click is otherwise ignored.
        try {
            switch (view.getId()) {
                case R.id.rl_return_back:
                    finish();
                    break;
                case R.id.ll_start_time:        //开始时间
                    chooseTime(1);
                    break;
                case R.id.ll_end_time:         //结束时间
                    chooseTime(2);
                    break;
                case R.id.tv_confirm_add:      //确认新增
                    if (newVoucherBean != null) {
                        // A value of 0 means the date was never picked, because chooseTime only
                        // stores times that are later than when the picker was opened.
                        if (newVoucherBean.getUseStartDate() == 0) {
                            showToast("请选择开始时间");
                            return;
                        }
                        if (newVoucherBean.getUseEndDate() == 0) {
                            showToast("请选择结束时间");
                            return;
                        }
                        // Required fields per type: custom (4) needs the title and content,
                        // discount (0) needs only the first field, and every other type needs both
                        // fields.
                        if (type != 4) {
                            if (TextUtils.isEmpty(ed_voucher1.getText().toString())) {
                                showToast("请填写完整优惠");
                                return;
                            }
                            if (type != 0) {
                                if (TextUtils.isEmpty(ed_voucher2.getText().toString())) {
                                    showToast("请填写完整优惠");
                                    return;
                                }
                            }
                        } else {
                            if (TextUtils.isEmpty(edCustomOffersTitle.getText().toString())) {
                                showToast("请填写完整优惠标题");
                                return;
                            }
                            if (TextUtils.isEmpty(edCustomOffersContext.getText().toString())) {
                                showToast("请填写优惠内容");
                                return;
                            }
                        }
                        if (type == 0) {        //折扣
                            newVoucherBean.setDiscount(ed_voucher1.getText().toString());
                        } else if (type == 1) {     //折上折
                            newVoucherBean.setPreferential(ed_voucher1.getText().toString());
                            newVoucherBean.setPrivilege(ed_voucher2.getText().toString());
                        } else if (type == 2) {     //满减
                            // Rejects a reduction larger than the threshold: a threshold of 100
                            // with a reduction of 120 fails, while 100 and 100 passes. Only the
                            // spend-and-reduce type gets this comparison.
                            if (Double.valueOf(ed_voucher1.getText().toString()) < Double.valueOf(ed_voucher2.getText().toString())) {
                                showToast("优惠不能比总价高");
                                return;
                            }
                            newVoucherBean.setEnoughAmount(ed_voucher1.getText().toString());
                            newVoucherBean.setVerticalReduction(ed_voucher2.getText().toString());
                        } else if (type == 3) {     //一口价
                            newVoucherBean.setFixedPriceDetails(ed_voucher1.getText().toString());
                            newVoucherBean.setFixedPrice(ed_voucher2.getText().toString());
                        } else if (type == 4) {
                            newVoucherBean.setName(edCustomOffersTitle.getText().toString());
                            newVoucherBean.setDetail(edCustomOffersContext.getText().toString());
                        }
                        // Remarks are optional and are sent as an empty string when the field is
                        // left blank.
                        newVoucherBean.setRemarks(ed_remarks.getText().toString());
                        LogUtils.d("TAG", "数据是" + newVoucherBean.toString());
                        // The page stays open after sending; it closes only when showResult later
                        // receives a response with code 0.
                        voucherPresenter.saveVoucher(newVoucherBean);
                    }
                    break;
                case R.id.img_voucher1:     //优惠说明1
                    showPopu(1);
                    break;
                case R.id.img_voucher2:         //优惠说明2
                    showPopu(2);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 优惠说明弹框
     */
    private void showPopu(int flag) {
        // A new popup is built on every tap, and the field is overwritten with it each time.
        voucherPopu = new EasyPopup(this)
                .setContentView(R.layout.layout_youhui_type)
                .setFocusAndOutsideEnable(true)
                .apply();
        ImageView img_youhui = voucherPopu.findViewById(R.id.img_youhui);
        // Flag 1 shows the first explanation image next to the first icon; any other flag shows
        // the second image next to the second icon.
        if (flag == 1) {
            img_youhui.setImageResource(R.drawable.dpyh_box_explain_01);
            voucherPopu.showAtAnchorView(img_voucher1, 2, 0, 10, 10);
        } else {
            img_youhui.setImageResource(R.drawable.dpyh_box_explain_02);
            voucherPopu.showAtAnchorView(img_voucher2, 2, 0, 10, 10);
        }
    }

    /**
     * 选择时间
     */
    private void chooseTime(int flag) {
        // Captured when the picker opens, not when the user confirms. A chosen time is therefore
        // accepted if it is later than the moment the picker appeared.
        Date nowdate = new Date();         //获取当前时间

        TimePickerView piTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // This lower limit applies to both the start and end pickers. A rejected choice
                // leaves the stored date and its text unchanged.
                if (nowdate.getTime() > date.getTime()) {
                    showToast("开始时间不能是当前时间，请设置大于1分钟");
                    return;
                }
                if (flag == 1) {
                    // The start must be strictly before an end that is already set: with the end
                    // at 10:00, a start of 10:00 is rejected. When no end is set (0), any future
                    // start is accepted.
                    if (newVoucherBean.getUseEndDate() != 0 && date.getTime() >= newVoucherBean.getUseEndDate()) {
                        showToast("结束时间不能小于开始时间");
                        return;
                    }
                    // The label and the bean are updated together, so the displayed time always
                    // matches the value that will be sent.
                    tv_start_time.setText(StringTools.convertData1(date.getTime()));
                    newVoucherBean.setUseStartDate(date.getTime());
                } else {
                    // The end must be strictly after the start. When no start is set (0), any
                    // future end passes, because every such time is greater than 0; picking a
                    // start later is then checked against this end.
                    if (newVoucherBean.getUseStartDate() >= date.getTime()) {
                        showToast("结束时间不能小于开始时间");
                        return;
                    }
                    tv_end_time.setText(StringTools.convertData1(date.getTime()));
                    newVoucherBean.setUseEndDate(date.getTime());
                }

            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})//显示类型
                .setCancelText("取消")
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)
                .setTitleSize(20)
                .setTitleText("选择时间")//标题内容
                .setOutSideCancelable(false)//点击外部不关闭
                .isCyclic(true)//循环滚动
                .setTitleColor(ContextCompat.getColor(mContext, R.color.main_color))//标题字体颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.blues))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mContext, R.color.blues))//取消按钮文字颜色
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false) //是否只显示中间的label(金色那一行显示单位)，false则每一个item都显示label
                .build();

        // The dismiss listener is attached after show and does nothing; a chosen time only takes
        // effect through onTimeSelect.
        piTime.show();
        piTime.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
    }

}
