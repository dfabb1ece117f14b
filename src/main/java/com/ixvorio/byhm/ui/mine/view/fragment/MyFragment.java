/*
 * Shows a signed-in user's profile page with profit figures, role tags and four tappable grid
 * sections. setIntilData reads the level, user id, activation flag and seq from LoginUtil. It then
 * asks MinePresenter for the avatar URL and the user data, and fills the three grids whose
 * contents need only the level. The presenter's answers come back through showResult, which keeps
 * the UserDataBean, caches it and posts message 0 to the handler. setUIdata then fills the name,
 * amounts, role tags and the invite grid. Item taps are routed by label text to web pages, invite
 * screens or MyPartnerDialog, whose choice returns through partnerClick.
 */
package com.ixvorio.byhm.ui.mine.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.adapter.mine.InvitedAdapter;
import com.ixvorio.byhm.base.activity.BaseFragmentActivity;
import com.ixvorio.byhm.base.adapter.MyBaseRecyclerAdapter;
import com.ixvorio.byhm.base.fragment.BaseFragment;
import com.ixvorio.byhm.dialog.MyPartnerDialog;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.UserDataBean;
import com.ixvorio.byhm.model.bean.mine.InvitedBean;
import com.ixvorio.byhm.ui.mine.model.bean.UserProfitVoBean;
import com.ixvorio.byhm.ui.mine.presenter.MinePresenter;
import com.ixvorio.byhm.ui.mine.view.activity.CreditUnionInvitedActivity;
import com.ixvorio.byhm.ui.mine.view.activity.MineSettingActivityV2;
import com.ixvorio.byhm.utils.ImageLoader;
import com.ixvorio.byhm.utils.LoginUtil;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.view.activity.KefuWebBaseActivity;
import com.ixvorio.byhm.view.activity.WebBaseActivity;
import com.ixvorio.byhm.widget.CircleImageView;

import java.util.List;

/**
 * 个人中心
 */
public class MyFragment extends BaseFragment implements MyPartnerDialog.PartnerDialogListener {

    /**
     * Filled by Butter Knife from the given layout ids, so these fields are only usable once the
     * layout is bound.
     */
    @BindView(R.id.img_headview)
    CircleImageView imgHeadview;
    @BindView(R.id.tv_name_user)
    TextView tvNameUser;
    /**
     * Despite the names, these three are TextViews that hold up to three entries of levelDescList,
     * in order O, S, T.
     */
    @BindView(R.id.img_role_o)
    TextView imgRoleO;
    @BindView(R.id.img_role_s)
    TextView imgRoleS;
    @BindView(R.id.img_role_t)
    TextView imgRoleT;
    @BindView(R.id.tv_accumulated_income)
    TextView tvAccumulatedIncome;
    @BindView(R.id.tv_today_earnings)
    TextView tvTodayEarnings;
    @BindView(R.id.tv_withdraw_proceeds)
    TextView tvWithdrawProceeds;
    @BindView(R.id.tv_this_month_income)
    TextView tvThisMonthIncone;
    @BindView(R.id.tv_have_withdrawal)
    TextView tvHaveWithdrawal;
    @BindView(R.id.rlv_whirlpool_user_benefits)
    RecyclerView rlvWhirlpoolUserBenefits;
    @BindView(R.id.rlv_credit_union_invited)
    RecyclerView rlvCreditUnionInvited;
    @BindView(R.id.rlv_network_management)
    RecyclerView rlvNetworkManagement;
    @BindView(R.id.rlv_my_tools)
    RecyclerView rlvMyTools;
    // 用户信息
    private UserDataBean userDataBean;
    // 身份 ID
    private int level_id;
    // 用户ID
    private int userId;
    // 激活状态
    private int isActive;
    /**
     * Wrappers of the grid sections; each is set to GONE when its list is empty so the whole
     * section, title included, disappears.
     */
    @BindView(R.id.lin_whirlpool_user_benefits)
    LinearLayout linWhirlpoolUserBenefits;
    @BindView(R.id.lin_my_tools)
    LinearLayout linMyTools;
    @BindView(R.id.lin_network_management)
    LinearLayout linNetworkManagement;
    @BindView(R.id.line_invited)
    LinearLayout lineInvited;

    /**
     * One adapter per grid section. They are created once in init and reused every time
     * setIntilData runs again.
     */
    InvitedAdapter adapterTools = null;
    InvitedAdapter adapterInvited = null;
    InvitedAdapter adapterUserBenefits = null;
    InvitedAdapter adapterNetworkManagement = null;
    MinePresenter minePresenter = null;

    /**
     * Both are refreshed in setUIdata, with null mapped to 0, and passed to the presenter and the
     * partner dialog.
     */
    Integer isFake = 0, partnerLevel = 0;
    private int fullVipNum;
    /**
     * Built lazily by setdialog and kept for reuse, so it holds the partnerLevel and level_id from
     * its first creation.
     */
    private MyPartnerDialog myPartnerDialog;
    /**
     * String form of the stored seq, built by appending "" to whatever LoginUtil.getSeq returns;
     * it starts as "0" until setIntilData runs.
     */
    String seq = "0";
    /**
     * Taken from the host activity and used only to load the avatar in showResult.
     */
    RequestManager requestManager = null;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_ng_my_new_layout;
    }

    /**
     * Casts the host to BaseFragmentActivity, so hosting this fragment in any other activity
     * throws ClassCastException here.
     */
    @Override
    protected void init() {
        requestManager = ((BaseFragmentActivity) getActivity()).getImageLoader();
        minePresenter = new MinePresenter(this, (BaseFragmentActivity) getActivity());
        // 初始化列表适配器
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        // Each RecyclerView gets its own three-column manager because a LayoutManager instance
        // cannot be attached to two RecyclerViews.
        GridLayoutManager layoutManager1 = new GridLayoutManager(mContext, 3);
        GridLayoutManager layoutManager2 = new GridLayoutManager(mContext, 3);
        GridLayoutManager layoutManager3 = new GridLayoutManager(mContext, 3);
        rlvNetworkManagement.setLayoutManager(layoutManager);
        rlvWhirlpoolUserBenefits.setLayoutManager(layoutManager1);
        rlvCreditUnionInvited.setLayoutManager(layoutManager2);
        rlvMyTools.setLayoutManager(layoutManager3);

        // The adapters must exist before setIntilData, since every section method calls addAll or
        // setItemListener on them.
        adapterTools = new InvitedAdapter(getContext());
        adapterInvited = new InvitedAdapter(getContext());
        adapterUserBenefits = new InvitedAdapter(getContext());
        adapterNetworkManagement = new InvitedAdapter(getContext());

        // Loads the stored login values and fires the first presenter requests.
        setIntilData();
    }

    /**
     * No arguments are read; all input comes from LoginUtil and the presenter.
     */
    @Override
    protected void initBundleData() {

    }

    /**
     * Only attaches the adapter and listener; the list itself is filled later in setUIdata once
     * user data has arrived.
     */
    private void setInvitedView() {
        rlvCreditUnionInvited.setAdapter(adapterInvited);
        adapterInvited.setItemListener(new MyBaseRecyclerAdapter.SetItemListener() {
            @Override
            public void setItemOnListener(RecyclerView.Adapter adapter, int position) {

            }

            @Override
            public void setItemOnListener(Object o) {
                // Items are matched by their display text, so a label change in the presenter's
                // data must be mirrored in these cases. Unknown labels do nothing.
                if (o instanceof InvitedBean) {
                    InvitedBean invitedBean = (InvitedBean) o;
                    String text = invitedBean.getText();
                    Intent invitedIntent = new Intent(getActivity(), CreditUnionInvitedActivity.class);
                    // Each case puts an inviteType number and a title on the same
                    // CreditUnionInvitedActivity intent before starting it.
                    switch (text) {
                        case "惠盟VIP":
                            invitedIntent.putExtra("inviteType", 9);
                            invitedIntent.putExtra("title", "邀请成为惠盟VIP");
                            startActivity(invitedIntent);
                            break;
                        case "推广大使":
                            invitedIntent.putExtra("inviteType", 8);
                            invitedIntent.putExtra("title", "邀请成为推广大使");
                            startActivity(invitedIntent);
                            break;
                        case "商铺入驻":
                            invitedIntent.putExtra("inviteType", 10);
                            invitedIntent.putExtra("title", "邀请成为惠盟商家");
                            startActivity(invitedIntent);
                            break;
                        // The partner label does not start the prepared intent; it shows the
                        // dialog, and the chosen level arrives in partnerClick.
                        case "合伙人":
                            setdialog();
                            break;
                        case "自选身份":
                            invitedIntent.putExtra("inviteType", 11);
                            invitedIntent.putExtra("title", "邀请成为惠盟用户");
                            startActivity(invitedIntent);
                            break;
                        case "县区运营商":
                            invitedIntent.putExtra("inviteType", 3);
                            invitedIntent.putExtra("title", "邀请成为县区运营商");
                            startActivity(invitedIntent);
                            break;
                        case "市运营商":
                            invitedIntent.putExtra("inviteType", 2);
                            invitedIntent.putExtra("title", "邀请成为市运营商");
                            startActivity(invitedIntent);
                            break;
                        case "省运营商":
                            invitedIntent.putExtra("inviteType", 1);
                            invitedIntent.putExtra("title", "邀请成为省运营商");
                            startActivity(invitedIntent);
                            break;
                        case "运营商":
                            invitedIntent.putExtra("inviteType", 4);
                            invitedIntent.putExtra("title", "邀请成为运营商");
                            startActivity(invitedIntent);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 我的工具
     */
    private void setMyToolsView() {
        // The section is shown and the adapter attached only when the presenter returns items; the
        // listener below is set either way.
        if (minePresenter.getTools().size() > 0) {
            linMyTools.setVisibility(View.VISIBLE);
            adapterTools.addAll(minePresenter.getTools(), true);
            rlvMyTools.setAdapter(adapterTools);
        } else {
            linMyTools.setVisibility(View.GONE);
        }

        adapterTools.setItemListener(new MyBaseRecyclerAdapter.SetItemListener() {
            @Override
            public void setItemOnListener(RecyclerView.Adapter adapter, int position) {

            }

            @Override
            public void setItemOnListener(Object o) {
                if (o instanceof InvitedBean) {
                    InvitedBean bean = (InvitedBean) o;
                    String text = bean.getText();
                    // Three labels open WebBaseActivity with action values 1, 4 and 0; the support
                    // label opens KefuWebBaseActivity with no extras.
                    switch (text) {
                        case "关于我们":
                            Intent para = new Intent(getActivity(), WebBaseActivity.class);
                            para.putExtra("action", 1);
                            startActivity(para);
                            break;
                        case "专属客服":
                            Intent kefu = new Intent(getActivity(), KefuWebBaseActivity.class);
                            startActivity(kefu);
                            break;
                        case "意见反馈":
                            Intent order = new Intent(getActivity(), WebBaseActivity.class);
                            order.putExtra("action", 4);
                            startActivity(order);
                            break;
                        case "常见问题":
                            Intent para5 = new Intent(getActivity(), WebBaseActivity.class);
                            para5.putExtra("action", 0);
                            startActivity(para5);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 人脉管理
     */
    private void setNetworkManagementView() {
        // Same show or hide rule as the tools section, using the presenter's network list.
        if (minePresenter.getNetworkManagement().size() > 0) {
            linNetworkManagement.setVisibility(View.VISIBLE);
            adapterNetworkManagement.addAll(minePresenter.getNetworkManagement(), true);
            rlvNetworkManagement.setAdapter(adapterNetworkManagement);
        } else {
            linNetworkManagement.setVisibility(View.GONE);
        }

        adapterNetworkManagement.setItemListener(new MyBaseRecyclerAdapter.SetItemListener() {
            @Override
            public void setItemOnListener(RecyclerView.Adapter adapter, int position) {

            }

            @Override
            public void setItemOnListener(Object o) {
                if (o instanceof InvitedBean) {
                    InvitedBean bean = (InvitedBean) o;
                    String text = bean.getText();
                    // All three entries open WebBaseActivity with action 13 and differ only by the
                    // level extra: 0, 1 or 2 in label order.
                    switch (text) {
                        case "潜在人脉":
                            Intent para = new Intent(getActivity(), WebBaseActivity.class);
                            para.putExtra("level", 0);
                            para.putExtra("action", 13);
                            startActivity(para);
                            break;
                        case "直接人脉":
                            Intent para3 = new Intent(getActivity(), WebBaseActivity.class);
                            para3.putExtra("level", 1);
                            para3.putExtra("action", 13);
                            startActivity(para3);
                            break;
                        case "间接人脉":
                            Intent para4 = new Intent(getActivity(), WebBaseActivity.class);
                            para4.putExtra("level", 2);
                            para4.putExtra("action", 13);
                            startActivity(para4);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 惠盟用户权益
     */
    private void setUserBenefitsView() {
        // The list depends on level_id, which setIntilData reads from LoginUtil just before
        // calling here, so it follows the stored level.
        if (minePresenter.getUserBenefits(level_id).size() > 0) {
            linWhirlpoolUserBenefits.setVisibility(View.VISIBLE);
            adapterUserBenefits.addAll(minePresenter.getUserBenefits(level_id), true);
            rlvWhirlpoolUserBenefits.setAdapter(adapterUserBenefits);
        } else {
            linWhirlpoolUserBenefits.setVisibility(View.GONE);
        }

        adapterUserBenefits.setItemListener(new MyBaseRecyclerAdapter.SetItemListener() {
            @Override
            public void setItemOnListener(RecyclerView.Adapter adapter, int position) {

            }

            @Override
            public void setItemOnListener(Object o) {
                if (o instanceof InvitedBean) {
                    InvitedBean bean = (InvitedBean) o;
                    String text = bean.getText();
                    // These labels contain a newline, so a match needs the exact text, "\n"
                    // included.
                    switch (text) {
                        case "邀请供应商\n为爱之家供货":
                            // Re-reads seq from LoginUtil at tap time instead of using the seq
                            // field, then passes it with action 29.
                            String invitecustomers = LoginUtil.getSeq(getContext()) + "";

                            Intent para3 = new Intent(getActivity(), WebBaseActivity.class);
                            para3.putExtra("action", 29);
                            para3.putExtra("seq", invitecustomers);
                            startActivity(para3);
                            break;
                        case "分享爱之家\n商城给好友":
                            Intent para = new Intent(getActivity(), WebBaseActivity.class);
                            para.putExtra("action", 28);
                            startActivity(para);
                            break;
                        case "爱之家消费劵\n使用专场":
                            Intent para2 = new Intent(getActivity(), WebBaseActivity.class);
                            para2.putExtra("action", 9);
                            startActivity(para2);
                            break;
                    }
                }
            }
        });
    }


    /**
     * Only delegates; the refresh on return to this page happens in onHiddenChanged, not here.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. Message
     * 0 is the only one handled, and it is posted by showResult after user data arrives.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    setUIdata();
                    break;
            }
        }
    };

    /**
     * The whole update runs inside one try block, so any exception ends it at that point. Later
     * steps, such as the invite grid and the cache save, are then skipped without notice.
     */
    private void setUIdata() {
        try {
            String name = "";
            // An empty or null nickname is shown as a single space.
            if (TextUtils.isEmpty(userDataBean.getNickname())) {
                name = " ";
            } else {
                name = userDataBean.getNickname();
            }
            tvNameUser.setText(name);
            if (userDataBean.getUserProfitVo() != null) {
                UserProfitVoBean userProfitVoBean = userDataBean.getUserProfitVo();
                UserProfitVoBean.ProfitVoBean profitVoBean = null;
                // The outer check already proved this non-null, so this inner test always passes
                // here.
                if (userProfitVoBean != null) {
                    profitVoBean = userProfitVoBean.getProfitVo();

                    String totalProfit = "";//累计收益
                    String dayProfit = "";//今日收益
                    String monthProfit = "";//本月收益
                    String withdramCash = "";//已提现
                    String bonus = "";//可提现

                    // Each of the five amounts falls back to "0.00" when null. Otherwise the
                    // value's own string form is shown, with no rounding here: a value printing as
                    // 3.5 shows as "￥ 3.5".
                    if (profitVoBean.getTotalProfit() == null) {
                        totalProfit = "0.00";
                    } else {
                        totalProfit = "" + profitVoBean.getTotalProfit();
                    }
                    if (profitVoBean.getDayProfit() == null) {
                        dayProfit = "0.00";
                    } else {
                        dayProfit = "" + profitVoBean.getDayProfit();
                    }
                    if (profitVoBean.getWithdrawCash() == null) {
                        withdramCash = "0.00";
                    } else {
                        withdramCash = "" + profitVoBean.getWithdrawCash();
                    }
                    if (profitVoBean.getMonthProfit() == null) {
                        monthProfit = "0.00";
                    } else {
                        monthProfit = "" + profitVoBean.getMonthProfit();
                    }
                    if (profitVoBean.getBonus() == null) {
                        bonus = "0.00";
                    } else {
                        bonus = "" + profitVoBean.getBonus();
                    }

                    // The bonus amount is the one shown in the withdraw-proceeds view; the other
                    // four map to their same-named views.
                    tvWithdrawProceeds.setText("￥ " + bonus);
                    tvAccumulatedIncome.setText("￥ " + totalProfit);
                    tvTodayEarnings.setText("￥ " + dayProfit);
                    tvHaveWithdrawal.setText("￥ " + withdramCash);
                    tvThisMonthIncone.setText("￥ " + monthProfit);
                }
                // S and T are reset to INVISIBLE first, so a shorter list than last time hides
                // stale tags. With a two-item list, O and S show text and T stays hidden. An empty
                // list leaves O with its previous text.
                List<String> contentList = userDataBean.getUserProfitVo().getLevelDescList();
                imgRoleT.setVisibility(View.INVISIBLE);
                imgRoleS.setVisibility(View.INVISIBLE);
                if (contentList != null && contentList.size() > 0) {
                    imgRoleO.setText(contentList.get(0));
                    if (contentList.size() > 1) {
                        imgRoleS.setText(contentList.get(1));
                        imgRoleS.setVisibility(View.VISIBLE);
                        if (contentList.size() > 2) {
                            imgRoleT.setVisibility(View.VISIBLE);
                            imgRoleT.setText(contentList.get(2));

                        }
                    }
                }

            }

            // Missing counters and flags default to 0 before they feed the invite rules below.
            fullVipNum = userDataBean.getFullVipNum() == null ? 0 : userDataBean.getFullVipNum();
            isFake = userDataBean.getIsFake() == null ? 0 : userDataBean.getIsFake();
            partnerLevel = userDataBean.getPartnerLevel() == null ? 0 : userDataBean.getPartnerLevel();
            int agencyStatus = userDataBean.getAgencyStatus() == null ? 0 : userDataBean.getAgencyStatus();

            // The invite section is hidden for an inactive user unless isFake is 1. For example,
            // isActive 0 with isFake 1 still reaches the presenter call.
            if (isActive == 0 && isFake != 1) {
                lineInvited.setVisibility(View.GONE);
            } else {
                // The presenter picks the invite labels from partnerLevel, level_id, fullVipNum,
                // isFake and agencyStatus; an empty result hides the section.
                List<InvitedBean> invitedBeanList = minePresenter.getInvitedData(partnerLevel, level_id, fullVipNum, isFake, agencyStatus);
                if (invitedBeanList.size() > 0) {
                    if (lineInvited.getVisibility() == View.GONE) {
                        lineInvited.setVisibility(View.VISIBLE);
                    }
                    // The adapter was attached in setInvitedView, so the new items only need a
                    // data-change notice to appear.
                    adapterInvited.addAll(invitedBeanList, true);
                    adapterInvited.notifyDataSetChanged();
                } else {
                    lineInvited.setVisibility(View.GONE);
                }
            }
            //数据存储到缓存
            SharedPreferencesHelper.save(getActivity(), userDataBean);
        } catch (Exception e) {

        }
    }

    /**
     * Order matters: the login values are read first because the avatar request, the benefits list
     * and the user-data request all use them. The sections are wired before getUserData so the
     * invite adapter is attached when results arrive.
     */
    private void setIntilData() {
        // LoginUtil supplies all four values from local storage; none come from the network here.
        level_id = LoginUtil.getLevelId(getContext());
        userId = LoginUtil.getUserId(getContext());
        isActive = LoginUtil.getIsActive(getContext());
        seq = LoginUtil.getSeq(getContext()) + "";
        //获取头像
        minePresenter.getUserImgUrlBySeq(seq);

        //我的工具
        setMyToolsView();
        //人脉管理
        setNetworkManagementView();
        //惠盟用户权益
        setUserBenefitsView();
        //合作邀请
        setInvitedView();
        //获取用户信息
        minePresenter.getUserData(userId + "", level_id + "");
    }

    /**
     * methodTag routes each answer. For "getUserData", a UserDataBean is stored, cached and handed
     * to the handler. For "UserIcon", the object is cast to String and loaded into the avatar with
     * mine_touxiang as the placeholder. A wrong type is caught and ignored.
     */
    @Override
    public void showResult(Object object, String methodTag) {
        try {
            if ("getUserData".equals(methodTag)) {
                if (object instanceof UserDataBean) {
                    userDataBean = (UserDataBean) object;
                    //数据存储到缓存
                    SharedPreferencesHelper.save(getContext(), userDataBean);
                    // The view update is posted through the handler rather than called directly;
                    // setUIdata runs later on the handler's looper.
                    handler.sendEmptyMessage(0);
                }

            } else if ("UserIcon".equals(methodTag)) {
                String userIcon = (String) object;
                ImageLoader.loadImage(requestManager, imgHeadview, userIcon, R.drawable.mine_touxiang);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Failures are ignored, so views keep whatever they showed before the request.
     */
    @Override
    public void showError(ApiException throwable, String methodTag) {

    }

    /**
     * Each header link opens WebBaseActivity with its own action value: 36, 8, 6 or 5. The
     * settings icon opens MineSettingActivityV2.
     */
    @OnClick({R.id.tv_returns_detailed, R.id.tv_consumption_detail, R.id.tv_withdrawal_of_subsidiary, R.id.tv_immediate_withdrawal, R.id.img_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_returns_detailed://退货明细
                Intent order = new Intent(getActivity(), WebBaseActivity.class);
                order.putExtra("action", 36);
                startActivity(order);
                break;
            case R.id.tv_consumption_detail://消费明细
                Intent resume = new Intent(getActivity(), WebBaseActivity.class);
                resume.putExtra("action", 8);
                startActivity(resume);
                break;
            case R.id.tv_withdrawal_of_subsidiary://附属提现
                Intent resume1 = new Intent(getActivity(), WebBaseActivity.class);
                resume1.putExtra("action", 6);
                startActivity(resume1);
                break;
            case R.id.tv_immediate_withdrawal://立即提现
                Intent resume2 = new Intent(getActivity(), WebBaseActivity.class);
                resume2.putExtra("action", 5);
                startActivity(resume2);
                break;


            case R.id.img_setting:
                Intent para = new Intent(getActivity(), MineSettingActivityV2.class);
                startActivity(para);
                break;
            default:
                break;
        }
    }

    /**
     * Dialog types 0, 1 and 2 map to inviteType 5, 6 and 7 with matching titles. Any other type
     * still starts the invite screen, but with no extras.
     */
    @Override
    public void partnerClick(int type) {
        Intent partnerIntent = new Intent(getActivity(), CreditUnionInvitedActivity.class);
        switch (type) {
            case 0://邀请成为省合伙人
                partnerIntent.putExtra("inviteType", 5);
                partnerIntent.putExtra("title", "邀请成为省合伙人");
                break;
            case 1://邀请成为市合伙人
                partnerIntent.putExtra("inviteType", 6);
                partnerIntent.putExtra("title", "邀请成为市合伙人");
                break;
            case 2://邀请成为县合伙人
                partnerIntent.putExtra("inviteType", 7);
                partnerIntent.putExtra("title", "邀请成为县合伙人");
                break;
        }
        startActivity(partnerIntent);
        // The dialog is dismissed only after the invite screen is started; the null check covers
        // calls made before setdialog ever ran.
        if (myPartnerDialog != null) {
            myPartnerDialog.dismiss();
        }
    }

    /**
     * The first call builds the dialog with the current partnerLevel and level_id; later calls
     * only show that same instance again.
     */
    private void setdialog() {
        if (myPartnerDialog == null) {
            myPartnerDialog = new MyPartnerDialog(getContext(), this, partnerLevel, level_id);
        }
        myPartnerDialog.show();
    }


    /**
     * Becoming visible reruns the full load. The minePresenter check skips calls that arrive
     * before init has created the presenter and adapters.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && minePresenter != null) {
            setIntilData();
        }
    }
}
