/*
 * Binds MyFragment's view fields to views looked up by id under a root view, and routes five
 * clickable views to the fragment's single onViewClicked handler through debouncing listeners;
 * unbind undoes both. The constructor must run before the fragment reads any bound field, and
 * unbind may run only once afterwards, because it nulls target and a second call then throws
 * IllegalStateException. Every lookup is a required one, so a missing id or a view of the wrong
 * class makes the constructor throw instead of leaving a field null.
 */
package com.ixvorio.byhm.ui.mine.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.widget.CircleImageView;

/**
 * 我的
 */
public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this binding fills; setting it to null in unbind also marks the
     * binding as cleared.
     */
    private MyFragment target;

    /**
     * These five views carry click listeners; they are kept so unbind can detach each listener,
     * and each is null after unbind.
     */
    private View view2131296623;
    private View view2131297310;
    private View view2131297397;
    private View view2131297251;
    private View view2131297453;

    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view; its value is copied into the matching
        // field before the next lookup overwrites it.
        View view;
        // The quoted description only feeds the exception message that ButterKnife builds when the
        // id is absent or the view has another class.
        target.imgHeadview = Utils.findRequiredViewAsType(source, R.id.img_headview, "field 'imgHeadview'", CircleImageView.class);
        target.tvNameUser = Utils.findRequiredViewAsType(source, R.id.tv_name_user, "field 'tvNameUser'", TextView.class);
        target.imgRoleO = Utils.findRequiredViewAsType(source, R.id.img_role_o, "field 'imgRoleO'", TextView.class);
        target.imgRoleS = Utils.findRequiredViewAsType(source, R.id.img_role_s, "field 'imgRoleS'", TextView.class);
        target.imgRoleT = Utils.findRequiredViewAsType(source, R.id.img_role_t, "field 'imgRoleT'", TextView.class);
        target.tvWithdrawProceeds = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_proceeds, "field 'tvWithdrawProceeds'", TextView.class);
        target.tvAccumulatedIncome = Utils.findRequiredViewAsType(source, R.id.tv_accumulated_income, "field 'tvAccumulatedIncome'", TextView.class);
        target.tvTodayEarnings = Utils.findRequiredViewAsType(source, R.id.tv_today_earnings, "field 'tvTodayEarnings'", TextView.class);
        target.tvThisMonthIncone = Utils.findRequiredViewAsType(source, R.id.tv_this_month_income, "field 'tvThisMonthIncone'", TextView.class);
        target.tvHaveWithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_have_withdrawal, "field 'tvHaveWithdrawal'", TextView.class);
        target.rlvNetworkManagement = Utils.findRequiredViewAsType(source, R.id.rlv_network_management, "field 'rlvNetworkManagement'", RecyclerView.class);
        target.linNetworkManagement = Utils.findRequiredViewAsType(source, R.id.lin_network_management, "field 'linNetworkManagement'", LinearLayout.class);
        target.rlvWhirlpoolUserBenefits = Utils.findRequiredViewAsType(source, R.id.rlv_whirlpool_user_benefits, "field 'rlvWhirlpoolUserBenefits'", RecyclerView.class);
        target.linWhirlpoolUserBenefits = Utils.findRequiredViewAsType(source, R.id.lin_whirlpool_user_benefits, "field 'linWhirlpoolUserBenefits'", LinearLayout.class);
        target.rlvCreditUnionInvited = Utils.findRequiredViewAsType(source, R.id.rlv_credit_union_invited, "field 'rlvCreditUnionInvited'", RecyclerView.class);
        target.lineInvited = Utils.findRequiredViewAsType(source, R.id.line_invited, "field 'lineInvited'", LinearLayout.class);
        target.rlvMyTools = Utils.findRequiredViewAsType(source, R.id.rlv_my_tools, "field 'rlvMyTools'", RecyclerView.class);
        target.linMyTools = Utils.findRequiredViewAsType(source, R.id.lin_my_tools, "field 'linMyTools'", LinearLayout.class);
        // The five listeners all call the same handler with the clicked view, so that view (e.g.
        // its id) is the only way the fragment can tell which of the five was tapped.
        view = Utils.findRequiredView(source, R.id.img_setting, "method 'onViewClicked'");
        view2131296623 = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks arriving before its posted
        // re-enable runs, and that gate is shared by all such listeners, so a fast double tap on
        // any of these views yields one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_immediate_withdrawal, "method 'onViewClicked'");
        view2131297310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_returns_detailed, "method 'onViewClicked'");
        view2131297397 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_consumption_detail, "method 'onViewClicked'");
        view2131297251 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdrawal_of_subsidiary, "method 'onViewClicked'");
        view2131297453 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Order matters: target is cleared first so a repeat call fails fast, then fields are nulled
     * so the fragment keeps no views, then listeners are removed.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyFragment target = this.target;
        // A null target means unbind already ran for this binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgHeadview = null;
        target.tvNameUser = null;
        target.imgRoleO = null;
        target.imgRoleS = null;
        target.imgRoleT = null;
        target.tvWithdrawProceeds = null;
        target.tvAccumulatedIncome = null;
        target.tvTodayEarnings = null;
        target.tvThisMonthIncone = null;
        target.tvHaveWithdrawal = null;
        target.rlvNetworkManagement = null;
        target.linNetworkManagement = null;
        target.rlvWhirlpoolUserBenefits = null;
        target.linWhirlpoolUserBenefits = null;
        target.rlvCreditUnionInvited = null;
        target.lineInvited = null;
        target.rlvMyTools = null;
        target.linMyTools = null;

        // Each anonymous listener captures the final target parameter, so leaving it on the view
        // would keep the fragment reachable from the view even after the fields above are cleared.
        view2131296623.setOnClickListener(null);
        view2131296623 = null;
        view2131297310.setOnClickListener(null);
        view2131297310 = null;
        view2131297397.setOnClickListener(null);
        view2131297397 = null;
        view2131297251.setOnClickListener(null);
        view2131297251 = null;
        view2131297453.setOnClickListener(null);
        view2131297453 = null;
    }
}
