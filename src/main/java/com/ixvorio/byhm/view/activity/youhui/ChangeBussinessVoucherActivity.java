/*
 * Edits an existing voucher passed in the intent extra "databean": initBundleData copies it into a
 * ChangeNewVoucherBean, and setInfo fills and relabels one shared form according to the voucher
 * type (0 to 4). The time picker and the confirm button both write into that same bean, so
 * newVoucherBean is the single state shared by loading, editing and submitting. On confirm the
 * input is checked, copied into the bean and passed to VoucherPresenter.changeVoucher. The
 * presenter answers through showResult or showError with the tag "update_voucher", and a success
 * code closes the screen.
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
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.ChangeNewVoucherBean;
import com.ixvorio.byhm.model.bean.EorrBean;
import com.ixvorio.byhm.model.bean.VoucherListBean;
import com.ixvorio.byhm.presenter.VoucherPresenter;
import com.ixvorio.byhm.utils.LogUtils;
import com.ixvorio.byhm.utils.StringTools;
import com.zyyoona7.popup.EasyPopup;

import java.util.Date;

/**
 * Uses the layout activity_business_discount, whose views are bound by the generated _ViewBinding
 * class; the type field decides which of the two generic voucher rows or the custom-offer fields
 * are shown and read.
 */
public class ChangeBussinessVoucherActivity extends BaseActivity {


    @BindView(R.id.ed_custom_offers_title)
    EditText edCustomOffersTitle;
    @BindView(R.id.tv_custom_offers_lanmu)
    TextView tvCustomOffersLanmu;
    @BindView(R.id.ed_custom_offers_context)
    EditText edCustomOffersContext;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_return_back)
    RelativeLayout rl_return_back;
    @BindView(R.id.tv_voucher1)
    TextView tv_voucher1;
    @BindView(R.id.tv_voucher2)
    TextView tv_voucher2;
    @BindView(R.id.img_voucher1)
    ImageView img_voucher1;
    @BindView(R.id.img_voucher2)
    ImageView img_voucher2;
    @BindView(R.id.ed_voucher2)
    EditText ed_voucher2;
    @BindView(R.id.ed_voucher1)
    EditText ed_voucher1;
    @BindView(R.id.ed_remarks)
    EditText ed_remarks;
    @BindView(R.id.rl_voucher2)
    RelativeLayout rl_voucher2;
    @BindView(R.id.rl_voucher1)
    RelativeLayout rl_voucher1;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.ll_end_time)
    LinearLayout ll_end_time;
    @BindView(R.id.ll_start_time)
    LinearLayout ll_start_time;
    @BindView(R.id.tv_confirm_add)
    TextView tv_confirm_add;


    /**
     * Working copy that is sent to the server; it stays null when initBundleData finds no voucher,
     * and in that case the confirm button does nothing.
     */
    private ChangeNewVoucherBean newVoucherBean;

    /**
     * Voucher as received from the intent; for type 4 its name and detail are read directly into
     * the form, because setInfo does not copy them into newVoucherBean.
     */
    private VoucherListBean.PageUtilBean.ListBean listBean;
    //页面类型
    private int type;
    /**
     * Replaced by a new popup on every showPopu call.
     */
    private EasyPopup voucherPopu;
    private int merid;

    /**
     * Built with this activity as both arguments during field initialisation, before onCreate
     * runs.
     */
    private VoucherPresenter voucherPresenter = new VoucherPresenter(this, this);

    @Override
    protected int getContentViewId() {
        return R.layout.activity_business_discount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBundleData() {
        // If the extra is missing, type stays 0 and setInfo is skipped, so the form keeps its
        // layout defaults and newVoucherBean stays null.
        listBean = (VoucherListBean.PageUtilBean.ListBean) getIntent().getSerializableExtra("databean");
        if (listBean != null) {
            type = listBean.getType();
            setInfo();
        }
    }

    /**
     * Turns each numeric field into a string with StringTools.subZeroAndDot so it can go straight
     * into an EditText, and turns id, merchant id and type into strings by appending "". Dates
     * stay as longs, and 0 in either date is later read as "not chosen".
     */
    private void setInfo() {
        newVoucherBean = new ChangeNewVoucherBean();
        newVoucherBean.setId(listBean.getId() + "");
        newVoucherBean.setMerid(listBean.getMerid() + "");
        newVoucherBean.setType(listBean.getType() + "");
        newVoucherBean.setDiscount(StringTools.subZeroAndDot("" + listBean.getDiscount()));
        newVoucherBean.setPreferential(StringTools.subZeroAndDot("" + listBean.getPreferential()));
        newVoucherBean.setPrivilege(StringTools.subZeroAndDot("" + listBean.getPrivilege()));
        newVoucherBean.setEnoughAmount(StringTools.subZeroAndDot("" + listBean.getEnoughAmount()));
        newVoucherBean.setVerticalReduction(StringTools.subZeroAndDot("" + listBean.getVerticalReduction()));
        newVoucherBean.setFixedPrice(StringTools.subZeroAndDot("" + listBean.getFixedPrice()));
        newVoucherBean.setFixedPriceDetails(listBean.getFixedPriceDetails());
        newVoucherBean.setUseEndDate(listBean.getUseEndDate());
        newVoucherBean.setUseStartDate(listBean.getUseStartDate());
        newVoucherBean.setRemarks(listBean.getRemarks());
        // Each case sets labels, input type and max length. In cases 0 to 3, setText runs before
        // setFilters, so a loaded value longer than the limit still shows in full.
        switch (type) {
            // Discount only: the second row is hidden, and the two-character numeric filter caps
            // the entry at 99.
            case 0:
                tv_title.setText("打折优惠设置");
                img_voucher1.setVisibility(View.GONE);
                img_voucher2.setVisibility(View.GONE);
                rl_voucher1.setVisibility(View.VISIBLE);
                rl_voucher2.setVisibility(View.GONE);
                tv_voucher1.setText("享受优惠折扣 (%)");
                ed_voucher1.setText(newVoucherBean.getDiscount());
                ed_voucher1.setInputType(InputType.TYPE_CLASS_NUMBER);
                ed_voucher2.setInputType(InputType.TYPE_CLASS_NUMBER);
                ed_voucher1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                ed_voucher2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                break;
            // Both rows are shown with their help icons, which open the explanation popups through
            // showPopu.
            case 1:
                tv_title.setText("折上折优惠设置");
                rl_voucher1.setVisibility(View.VISIBLE);
                rl_voucher2.setVisibility(View.VISIBLE);
                img_voucher1.setVisibility(View.VISIBLE);
                img_voucher2.setVisibility(View.VISIBLE);
                tv_voucher1.setText("享受折上折扣 (%)");
                tv_voucher2.setText("享受折上优惠 (%)");
                ed_voucher1.setText(newVoucherBean.getPreferential());
                ed_voucher2.setText(newVoucherBean.getPrivilege());
                ed_voucher1.setInputType(InputType.TYPE_CLASS_NUMBER);
                ed_voucher2.setInputType(InputType.TYPE_CLASS_NUMBER);
                ed_voucher1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                ed_voucher2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                break;
            // Threshold and reduction amounts of up to ten digits each; the confirm handler later
            // rejects a reduction larger than the threshold.
            case 2:
                tv_title.setText("满减优惠设置");
                img_voucher1.setVisibility(View.GONE);
                img_voucher2.setVisibility(View.GONE);
                rl_voucher1.setVisibility(View.VISIBLE);
                rl_voucher2.setVisibility(View.VISIBLE);
                tv_voucher1.setText("满足金额(元)");
                tv_voucher2.setText("立减金额(元)");
                ed_voucher1.setText(newVoucherBean.getEnoughAmount());
                ed_voucher2.setText(newVoucherBean.getVerticalReduction());
                ed_voucher1.setInputType(InputType.TYPE_CLASS_NUMBER);
                ed_voucher2.setInputType(InputType.TYPE_CLASS_NUMBER);
                ed_voucher1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                ed_voucher2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            // The first field takes up to 15 characters of free text describing the fixed-price
            // offer, and the second takes a price of up to four digits.
            case 3:
                tv_title.setText("一口价优惠设置");
                img_voucher1.setVisibility(View.GONE);
                img_voucher2.setVisibility(View.GONE);
                rl_voucher1.setVisibility(View.VISIBLE);
                rl_voucher2.setVisibility(View.VISIBLE);
                tv_voucher1.setText("一口价内容");
                tv_voucher2.setText("一口价(元)");
                ed_voucher1.setText(newVoucherBean.getFixedPriceDetails());
                ed_voucher2.setText(newVoucherBean.getFixedPrice());
                ed_voucher1.setHint("请输入一口价详情");
                ed_voucher1.setInputType(InputType.TYPE_CLASS_TEXT);
                ed_voucher1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                ed_voucher2.setHint("请输入一口价金额");
                ed_voucher2.setInputType(InputType.TYPE_CLASS_NUMBER);
                ed_voucher2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                break;
            // Custom offer: both generic rows are hidden and the title and content views are
            // shown, filled from listBean.
            case 4:
                tv_title.setText("自定义优惠管理");
                rl_voucher1.setVisibility(View.GONE);
                rl_voucher2.setVisibility(View.GONE);
                edCustomOffersTitle.setVisibility(View.VISIBLE);
                tvCustomOffersLanmu.setVisibility(View.VISIBLE);
                edCustomOffersContext.setVisibility(View.VISIBLE);
                edCustomOffersTitle.setText(listBean.getName());
                edCustomOffersContext.setText(listBean.getDetail());
                break;
        }
        // Remarks and both dates are filled for every type, including a type that matches no case
        // and so leaves the layout's defaults.
        ed_remarks.setText(newVoucherBean.getRemarks());
        tv_start_time.setText(StringTools.convertData1(newVoucherBean.getUseStartDate()));
        tv_end_time.setText(StringTools.convertData1(newVoucherBean.getUseEndDate()));


    }

    @Override
    protected void init() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the confirm button always shows the update label, whatever text
        // the layout gives it.
        tv_confirm_add.setText("修改优惠");
    }

    /**
     * Only "update_voucher" is handled. Code 0 shows the server message and closes the screen;
     * any other code shows the message and leaves the screen open.
     */
    @Override
    public void showResult(Object object, String methodTag) {
        switch (methodTag) {
            case "update_voucher":
                Gson gson = new Gson();
                // Converts the response to a string and parses it again as an EorrBean to read its
                // code and msg.
                EorrBean bean = gson.fromJson(object.toString(), EorrBean.class);
                showToast(bean.getMsg());
                if (bean.getCode() == 0) {
                    finish();
                }
                break;

        }
    }

    @Override
    public void showError(ApiException e, String methodTag) {
        // Any API error on the update request shows one fixed failure toast and leaves the form as
        // it is, so the user can try again.
        switch (methodTag) {
            case "update_voucher":
                showToast("修改失败");
                break;
        }
    }

    @OnClick({R.id.rl_return_back, R.id.img_voucher1, R.id.img_voucher2, R.id.ll_end_time, R.id.ll_start_time, R.id.tv_confirm_add})
    public void onViewClicked(View view) {
        // All branches share one try block, so an exception such as a NumberFormatException from
        // the type 2 comparison is printed and the click is dropped with no toast and no request.
        try {
            switch (view.getId()) {
                case R.id.rl_return_back:
                    finish();
                    break;
                case R.id.img_voucher1:
                    showPopu(1);
                    break;
                case R.id.img_voucher2:
                    showPopu(2);
                    break;
                case R.id.ll_end_time:
                    //选择结束时间
                    chooseTime(2);
                    break;
                case R.id.ll_start_time:
                    //选择开始时间
                    chooseTime(1);
                    break;

                case R.id.tv_confirm_add:
                    //确定
                    if (newVoucherBean != null) {
                        //判断条件
                        if (newVoucherBean.getUseStartDate() == 0) {
                            showToast("请选择开始时间");
                            break;
                        }
                        if (newVoucherBean.getUseEndDate() == 0) {
                            showToast("请选择结束时间");
                            break;
                        }
                        // The checks run in a fixed order: start date, end date, then the fields.
                        // Each break leaves the switch, so only the first problem is reported and
                        // nothing is sent. Types other than 4 need the first field, and every type
                        // except 0 also needs the second.
                        if(type!=4) {
                            if (TextUtils.isEmpty(ed_voucher1.getText().toString())) {
                                showToast("请填写完整优惠");
                                break;
                            } else if (type != 0 && TextUtils.isEmpty(ed_voucher2.getText().toString())) {
                                showToast("请填写完整优惠");
                                break;
                            }
                        }else{
                            if(TextUtils.isEmpty(edCustomOffersTitle.getText().toString())){
                                showToast("请填写完整优惠标题");
                                break;
                            }else if (TextUtils.isEmpty(edCustomOffersContext.getText().toString())){
                                showToast("请填写优惠内容");
                                break;
                            }
                        }
                        // Only the fields that belong to the current type are overwritten; the
                        // other numeric fields keep the values loaded in setInfo and are sent
                        // unchanged.
                        if (type == 0) {
                            //打折
                            newVoucherBean.setDiscount(ed_voucher1.getText().toString());

                        } else if (type == 1) {
                            //折上折
                            newVoucherBean.setPreferential(ed_voucher1.getText().toString());
                            newVoucherBean.setPrivilege(ed_voucher2.getText().toString());

                        } else if (type == 2) {
                            //满减金额
                            if (Double.valueOf(ed_voucher1.getText().toString()) < Double.valueOf(ed_voucher2.getText().toString())) {
                                showToast("优惠不能比总价高");
                                break;
                            }
                            // This line is reached only when the threshold is at least the
                            // reduction: 100 and 20 pass, as do 100 and 100, while 50 and 80 were
                            // stopped just above.
                            newVoucherBean.setEnoughAmount(ed_voucher1.getText().toString());
                            newVoucherBean.setVerticalReduction(ed_voucher2.getText().toString());

                        } else if (type == 3) {
                            //一口价
                            newVoucherBean.setFixedPriceDetails(ed_voucher1.getText().toString());
                            newVoucherBean.setFixedPrice(ed_voucher2.getText().toString());

                        }else if(type==4){
                            newVoucherBean.setName(edCustomOffersTitle.getText().toString());
                            newVoucherBean.setDetail(edCustomOffersContext.getText().toString());
                        }
                        // Remarks are overwritten for every type, even when the field is left
                        // empty.
                        newVoucherBean.setRemarks(ed_remarks.getText().toString());
                        LogUtils.d("TAG", "数据是" + newVoucherBean.toString());
                        //添加网络请求
                        voucherPresenter.changeVoucher(newVoucherBean);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new popup from layout_youhui_type on each call and swaps its image for the matching
     * explanation drawable. A flag of 1 anchors it to the first help icon, and any other value
     * anchors it to the second.
     */
    private void showPopu(int flag) {
        voucherPopu = new EasyPopup(this)
                //加载布局
                .setContentView(R.layout.layout_youhui_type)
                .setFocusAndOutsideEnable(true)
                .apply();

        ImageView img_youhui = voucherPopu.findViewById(R.id.img_youhui);
        if (flag == 1) {
            img_youhui.setImageResource(R.drawable.dpyh_box_explain_01);
            int[] location = new int[2];
            img_voucher1.getLocationOnScreen(location);
            int locationX = location[0];
            int locationY = location[1];
            voucherPopu.showAtAnchorView(img_voucher1, 2, 0, 0, 5);
        } else {
            img_youhui.setImageResource(R.drawable.dpyh_box_explain_02);
            voucherPopu.showAtAnchorView(img_voucher2, 2, 0, 0, 5);
        }

    }


    //时间选择器
    private void chooseTime(final int flag) {
        // Captured once when the picker is built; any selected time earlier than this moment is
        // refused.
        Date nowdate = new Date();
        // The picker shows year, month, day, hour and minute with seconds hidden, lets its wheels
        // wrap around, and cannot be dismissed by tapping outside; the selection callback does all
        // the validation.
        TimePickerView piTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (nowdate.getTime() > date.getTime()) {
                    showToast("开始时间不能是当前时间，请设置大于1分钟");
                    return;
                }
                // A flag of 1 sets the start and any other value sets the end. The start is
                // compared with the end only when an end exists (non-zero). The end is always
                // compared with the start, and it passes when no start is set, because 0 is below
                // any chosen time. Equal start and end times are refused in both directions.
                if (flag == 1) {
                    if (newVoucherBean.getUseEndDate() != 0 && date.getTime() >= newVoucherBean.getUseEndDate()) {
                        showToast("开始时间不能大于结束时间");
                        return;
                    }
                    // The label and the bean are updated together and only after every check
                    // passes, so a refused choice leaves both as they were.
                    tv_start_time.setText(StringTools.convertData1(date.getTime()));
                    newVoucherBean.setUseStartDate(date.getTime());
                } else {
                    if (newVoucherBean.getUseStartDate() >= date.getTime()) {
                        showToast("结束时间不能小于开始时间");
                        return;
                    }
                    tv_end_time.setText(StringTools.convertData1(date.getTime()));
                    newVoucherBean.setUseEndDate(date.getTime());
                }

            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleSize(20)
                .setTitleText("选择时间")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(ContextCompat.getColor(mContext, R.color.main_color))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.blues))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.blues))
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false)
                .build();

        piTime.show();
        piTime.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
    }
}
