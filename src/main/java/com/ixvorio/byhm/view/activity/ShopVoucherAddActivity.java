/*
 * Lets the user add a voucher of one of two types, with a required details text, for the merid
 * passed in the launching intent. initBundleData builds the presenter, reads the intent extras and
 * creates the wheel dialog, whose callback keeps the shown type label and voucherType in step. The
 * save click checks the details text and calls ShopVoucherAddPresenter.voucherSave. Replies come
 * back through showResult, which closes the screen on the "add" tag, or through showError, which
 * only shows a toast.
 */
package com.ixvorio.byhm.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.dialog.CategoryWheelViewDialog;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.presenter.ShopVoucherAddPresenter;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.utils.StringTools;
import com.ixvorio.byhm.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

public class ShopVoucherAddActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_basetitle_title)
    TextView tv_basetitle_title;
    @BindView(R.id.ll_basetitle)
    LinearLayout ll_basetitle;
    @BindView(R.id.heat_backe)
    ImageView heat_backe;
    @BindView(R.id.voucher_type)
    TextView voucher_type;
    @BindView(R.id.voucher_details)
    EditText voucher_details;
    @BindView(R.id.voucher_add)
    Button voucher_add;
    @BindView(R.id.coupon_type_fl)
    FrameLayout coupon_type_fl;
    //优惠券类型，取所选项的位置
    int voucherType;
    int oldVoucherType;

    /**
     * Read from the "merid" extra, with -100 when the extra is absent, and passed unchanged to
     * voucherSave.
     */
    private int merid;
    private ShopVoucherAddPresenter shopVoucherAddPresenter;

    private CategoryWheelViewDialog categoryWheelViewDialog;
    private List<String> selecteTypeList = new ArrayList<>();
    /**
     * Read from the "isSelft" extra, with true as the default, and sent as the last argument of
     * voucherSave.
     */
    private boolean isSelft = true;


    public PromptDialog promptDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shop_voucher_add;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initBundleData() {

        // The save branch of onClick sends nothing unless this presenter has been created.
        shopVoucherAddPresenter = new ShopVoucherAddPresenter(this, ShopVoucherAddActivity.this);

        merid = getIntent().getIntExtra("merid", -100);
        isSelft = getIntent().getBooleanExtra("isSelft", true);
        ll_basetitle.setBackgroundResource(R.drawable.shape_head_bg);
        promptDialog = new PromptDialog(this);

        //获取营销的类型
        oldVoucherType = getIntent().getIntExtra("voucherType", -1);

        // The index in this list is the value sent as the type: 0 for the first entry, 1 for the
        // second. The label starts on entry 0, which matches voucherType's default of 0 before any
        // pick.
        selecteTypeList.add("活动");
        selecteTypeList.add("优惠");
        voucher_type.setText(selecteTypeList.get(0));

        /**
         * 优惠劵类型资源初始化
         */
        initWheelViewDialog();
    }

    /**
     * 优惠劵类型资源初始化
     */
    private void initWheelViewDialog() {
        // The dialog reports the picked label and its index. Both the label and voucherType are
        // updated together so the request matches what is shown, and the tag argument is ignored.
        categoryWheelViewDialog = new CategoryWheelViewDialog(this, new CategoryWheelViewDialog.WheelViewSelectListener() {
            @Override
            public void selectitem(String itemString, int position, int tag) {

                voucher_type.setText(itemString);
                voucherType = position;
            }
        }, 0);
    }

    @Override
    public void showResult(Object object, String tag) {
        try {
            // Only the "add" tag is handled: it shows a success toast and closes the screen. Other
            // tags do nothing, and any exception is printed, not rethrown.
            switch (tag) {
                case "add":

                    ToastUtils.makeText(this, "添加成功");
                    finish();

                    break;


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @OnClick({R.id.heat_backe, R.id.coupon_type_fl, R.id.voucher_type, R.id.voucher_add})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.heat_backe:
                    finish();

                    break;

                //选择优惠劵类型
                case R.id.voucher_type:
                case R.id.coupon_type_fl:
                    // The dialog is given the same two-entry list, so picking the second entry
                    // sets voucherType to 1.
                    if (categoryWheelViewDialog != null)
                        categoryWheelViewDialog.show(selecteTypeList);
                    break;


                //保存
                case R.id.voucher_add:

                    // An empty details field stops the save with a prompt and no request. The type
                    // always has a value, so it is not checked.
                    if (StringTools.isEmpty(voucher_details.getText().toString())) {

                        ToastUtils.makeText(ShopVoucherAddActivity.this, "请填写完整信息");
                        return;
                    }

                    if (shopVoucherAddPresenter != null) {

                        // Sends the stored login's token, the type index, the details text, an
                        // empty string, merid and isSelft. The screen closes only when showResult
                        // later receives the "add" tag.
                        shopVoucherAddPresenter.voucherSave(SharedPreferencesHelper.getLoginBean(ShopVoucherAddActivity.this).getToken(),
                                voucherType, voucher_details.getText().toString(), "", merid, isSelft);
                    }

                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showError(ApiException exception, String tag) {
        // Every failure shows the same save-failed toast, whatever the tag, and leaves the screen
        // open for another try.
        ToastUtils.makeText(this, "保存失败");
    }
}
