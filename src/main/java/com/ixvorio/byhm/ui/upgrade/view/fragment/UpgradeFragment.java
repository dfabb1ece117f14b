/*
 * Screen that loads the user's upgrade status and lets them start an agency upgrade. init creates
 * the presenter and calls setData, which reads userId, level_id and cardType from LoginUtil and
 * requests the upgrade data; setData runs again whenever the fragment is shown after being hidden.
 * For the upgrade tag, showResult stores the bean and posts message 1, which the handler uses to
 * fill the button text, the images and the level label. The apply button branches on the agreement
 * checkbox, level_id, cardType and the bean's pay and check fields to open one of several
 * WebBaseActivity pages or a dialog, whose confirm can submit saveAgencyApply.
 */
package com.ixvorio.byhm.ui.upgrade.view.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseFragmentActivity;
import com.ixvorio.byhm.base.fragment.BaseFragment;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.ui.upgrade.model.bean.UpgradeBean;
import com.ixvorio.byhm.ui.upgrade.model.bean.UpgredeResultBean;
import com.ixvorio.byhm.ui.upgrade.presenter.UpgradePresenter;
import com.ixvorio.byhm.utils.ImageLoader;
import com.ixvorio.byhm.utils.LoginUtil;
import com.ixvorio.byhm.view.activity.WebBaseActivity;

/**
 * 用户升级fagment
 */

public class UpgradeFragment extends BaseFragment {
    /**
     * Created in init; setData and the dialog's confirm button both call it, so neither may run
     * before init.
     */
    UpgradePresenter presenter = null;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.heat_backe)
    ImageView heatBacke;
    @BindView(R.id.tv_goto_search)
    TextView tvGotoSearch;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.tv_level_reached)
    TextView tvLevelReached;
    @BindView(R.id.img_user_upgrade)
    ImageView imgUserUpgrade;
    @BindView(R.id.img_exclusive_rights)
    ImageView imgExclusiveRights;
    @BindView(R.id.tv_upgrade_to_apply_for)
    TextView tvUpgradeToApplyFor;
    private Dialog dialog;
    Integer userId = 0;
    /**
     * Filled from the response's applyLevel in the handler, and sent together with userId when the
     * confirm dialog submits the apply request.
     */
    Integer level = 0;
    Integer checkStatus = 0;
    /**
     * Read from LoginUtil in setData; below 1 the apply button does nothing, even with the box
     * checked and the data loaded.
     */
    int level_id = 0;
    int cardType = 0;
    /**
     * Set to 1 by setHeatBacke to hide the back arrow; init reads it only once, so setHeatBacke
     * must be called before init runs.
     */
    int frome = 0;
    @BindView(R.id.img_choose)
    CheckBox imgChoose;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_ng_upgrade;
    }

    /**
     * Holds the last successful upgrade response and stays null until one arrives, which keeps the
     * apply button inert until then.
     */
    UpgradeBean bean = null;
    RequestManager imageLoader = null;
    /**
     * Stays as the button text when checkStatus is neither 0 nor 1.
     */
    String bt_name ="立即升级";

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment; message 1 copies the stored bean into the views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (bean != null) {
                        level = bean.getApplyLevel();
                        checkStatus = bean.getCheckStatus();
                        // Check status 0 and 1 each get their own button text, and the apply click
                        // sends both of these values to the same status page.
                        if (checkStatus == 0) {
                            bt_name ="升级审核中";
                        }else  if(checkStatus == 1){
                            bt_name ="升级审核通过";
                        }
                        tvUpgradeToApplyFor.setText(bt_name);
                        String userUpgradeUrl = bean.getUpgradeUrl();
                        // An empty URL skips loading and leaves whatever image the view already
                        // shows.
                        if (!TextUtils.isEmpty(userUpgradeUrl)) {
                            imageSetView(imgUserUpgrade, userUpgradeUrl);
                        }
                        String exclusiveRightsUrl = bean.getRightsUrl();
                        if (!TextUtils.isEmpty(exclusiveRightsUrl)) {
                            imageSetView(imgExclusiveRights, exclusiveRightsUrl);
                        }
                        if (!TextUtils.isEmpty(bean.getLevel())) {
                            tvLevelReached.setText("当前等级：" + bean.getLevel());
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void init() {
        presenter = new UpgradePresenter(this, (BaseFragmentActivity) getActivity());
        if (frome == 1) {
            if (heatBacke.getVisibility() != View.INVISIBLE) {
                heatBacke.setVisibility(View.INVISIBLE);
            }
        }
        tvTitle.setText("用户升级");
        tvGotoSearch.setText("申请记录");
        tvGotoSearch.setVisibility(View.VISIBLE);
        setData();
    }

    public void setHeatBacke() {
        frome = 1;
    }


    public void onResume() {
        super.onResume();

    }

    @Override
    public void showResult(Object object, String methodTag) {
        // The upgrade result is stored and drawn through the handler; the apply result opens the
        // web page with action 34 and the message returned by the server.
        switch (methodTag) {
            case UpgradePresenter.UPGRADE:
                if (object instanceof UpgradeBean) {
                    bean = (UpgradeBean) object;
                    if (handler != null) {
                        handler.sendEmptyMessage(1);
                    }
                }
                break;
            case UpgradePresenter.APPLY:
                if (object instanceof UpgredeResultBean) {
                    UpgredeResultBean resultBean = (UpgredeResultBean) object;
                    if (resultBean != null) {
                        Intent intents = new Intent(getActivity(), WebBaseActivity.class);
                        intents.putExtra("action", 34);
                        intents.putExtra("message", resultBean.getMessage());
                        startActivity(intents);
                    }
                }
                break;

        }
    }

    @Override
    public void showError(ApiException error, String methodTag) {

    }

    @OnClick({R.id.heat_backe, R.id.tv_goto_search, R.id.tv_upgrade_to_apply_for, R.id.tv_xieyi, R.id.img_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heat_backe:
                getActivity().finish();
                break;
            case R.id.tv_goto_search:
                Intent intents = new Intent(getActivity(), WebBaseActivity.class);
                intents.putExtra("action", 31);
                intents.putExtra("mold", "apply");
                startActivity(intents);
                break;
            case R.id.tv_upgrade_to_apply_for:
                // Checks run top to bottom: agreement box, loaded bean, level_id of at least 1,
                // then pay status, then level 1 with card type 4, then check status, then isCheck.
                // Example: level_id 2, isPayStatus 0, checkStatus 2 and isCheck 1 show the confirm
                // dialog with the bean's message; the same values with isCheck 0 open action 20.
                if (imgChoose.isChecked()) {
                    if (bean != null) {
                        int isPayStatus = bean.getIsPayStatus();
                        // These locals shadow the checkStatus field and are read fresh from the
                        // bean at click time.
                        int checkStatus = bean.getCheckStatus();
                        int isCheck = bean.getIsCheck();
                        int agencyApplyId = bean.getAgencyApplyId();
                        String msg = bean.getMessage();
                        if (level_id >= 1) {
                            if (isPayStatus == 1) {
                                Intent intent = new Intent(getActivity(), WebBaseActivity.class);
                                intent.putExtra("action", 19);
                                startActivity(intent);
                            } else if (level_id == 1 && cardType == 4) {
                                Intent intent = new Intent(getActivity(), WebBaseActivity.class);
                                intent.putExtra("action", 35);
                                startActivity(intent);
                            } else {
                                if(checkStatus==0 || checkStatus==1){
                                    Intent intents1 = new Intent(getActivity(), WebBaseActivity.class);
                                    intents1.putExtra("action", 32);
                                    // Both values go into the intent as strings, not as ints.
                                    intents1.putExtra("agencyApplyId", agencyApplyId+"");
                                    intents1.putExtra("status", checkStatus+"");
                                    startActivity(intents1);

                                }else {
                                    if (isCheck == 1) {
                                        showDialog(msg, 1);
                                    } else {
                                        Intent intent = new Intent(getActivity(), WebBaseActivity.class);
                                        intent.putExtra("action", 20);
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    showDialog(" 同意阅读相关协议才能升级身份 ", 0);
                }
                break;
            case R.id.tv_xieyi:
                Intent intent = new Intent(getActivity(), WebBaseActivity.class);
                intent.putExtra("action", 21);
                startActivity(intent);
                break;
        }
    }

    /**
     * Fetches the host activity's RequestManager once and reuses it after that; the cast requires
     * a BaseFragmentActivity host.
     */
    public void imageSetView(ImageView title_banner_image, String url) {
        if (imageLoader == null) {
            imageLoader = ((BaseFragmentActivity) getActivity()).getImageLoader();
        }
        ImageLoader.loadImage(imageLoader, title_banner_image, url, R.mipmap.logo);
    }

    /**
     * One Dialog is reused across calls, but fresh content is inflated and set each time. The left
     * button only closes it. The right button opens the agreement page (action 21) for type 0, or
     * submits saveAgencyApply with the stored userId and level for any other type, and then closes
     * the dialog.
     */
    @SuppressLint("SetTextI18n")
    private void showDialog(String text,int type) {
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.DialogStyle);
        }
        View inflate = getLayoutInflater().inflate(R.layout.dialog_buycard, new LinearLayout(getActivity()));
        TextView tv_msg = (TextView) inflate.findViewById(R.id.tv_msg);
        LinearLayout ll_bottom = (LinearLayout) inflate.findViewById(R.id.ll_bottom);
        TextView leftT = (TextView) ll_bottom.findViewById(R.id.tv_jika);
        TextView rightT = (TextView) ll_bottom.findViewById(R.id.tv_nianka);
        leftT.setText("关闭");
        rightT.setText(type == 0 ? "去阅读" : "确认");
        rightT.setTextColor(getResources().getColor(R.color.text_black));
        leftT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rightT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type==0){
                    Intent intent = new Intent(getActivity(), WebBaseActivity.class);
                    intent.putExtra("action", 21);
                    startActivity(intent);
                }else {
                    presenter.saveAgencyApply(userId, level);
                }
                dialog.dismiss();
            }
        });
        tv_msg.setText(text);
        dialog.setContentView(inflate);
        if (dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // 获取屏幕信息用于适配弹窗
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutP = dialog.getWindow().getAttributes();
        layoutP.gravity = Gravity.CENTER;
        // Width is 78 percent of the screen, multiplied before dividing so integer math keeps
        // precision: a 1080-pixel-wide screen gives 1080 * 78 / 100 = 842.
        layoutP.width = dm.widthPixels * 78 / 100;
        layoutP.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(layoutP);
        // Touching outside the dialog does not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Reloads the data each time the fragment becomes visible again, so status changes appear
     * after returning to it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setData();
        }
    }

    /**
     * Refreshes the user fields from LoginUtil before requesting, so the apply click uses the
     * values from the most recent load.
     */
    private void setData() {
        userId = LoginUtil.getUserId(getContext());
        level_id = LoginUtil.getLevelId(getContext());
        cardType = LoginUtil.getCardType(getContext());
        presenter.upgrade(userId);
    }
}
