/*
 * Connects the voucher-add screen's views to its fields and sends clicks on the back icon, type
 * label, add button and type frame to the screen's onClick, each through a
 * DebouncingOnClickListener. The one-argument constructor binds against the activity window's
 * decor view. unbind nulls the fields and removes the four listeners. It works once only, because
 * a second call finds target null and throws.
 */
package com.ixvorio.byhm.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;

public class ShopVoucherAddActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind, which sets it to null so a repeated unbind can be detected.
     */
    private ShopVoucherAddActivity target;
    @UiThread
    public ShopVoucherAddActivity_ViewBinding(ShopVoucherAddActivity target)
    {

        this(target, target.getWindow().getDecorView());
    }






    /**
     * The four clickable views are kept so that unbind can remove their listeners; only the
     * constructor sets them.
     */
    private View view2131296567;
    private View view2131297530;

    private View view2131297525;
    private View view2131296449;


    @UiThread
    public ShopVoucherAddActivity_ViewBinding(ShopVoucherAddActivity target, View source)
    {
        this.target = target;












        // Required lookups fail with the quoted description when the layout lacks the id or the
        // view has another type.
        target.tv_basetitle_title = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tv_basetitle_title'", TextView.class);
        target.ll_basetitle = Utils.findRequiredViewAsType(source, R.id.ll_basetitle, "field 'll_basetitle'", LinearLayout.class);


        View view;


        // Each view with a click handler is found once, cast into its field, stored and given a
        // debouncing listener that forwards to target.onClick, so rapid repeat taps are filtered.
        view = Utils.findRequiredView(source, R.id.heat_backe, "field 'heat_backe' and method 'onClick'"); //返回键
        target.heat_backe = Utils.castView(view, R.id.heat_backe, "field 'heat_backe'", ImageView.class);
        view2131296567 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });



        view = Utils.findRequiredView(source, R.id.voucher_type, "field 'voucher_type' and method 'onClick'"); //优惠劵类型
        target.voucher_type = Utils.castView(view, R.id.voucher_type, "field 'voucher_type'", TextView.class);
        view2131297530 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The details field has no click handler, so it is only looked up and assigned.
        target.voucher_details = Utils.findRequiredViewAsType(source, R.id.voucher_details, "field 'voucher_details'", EditText.class);//优惠券名称

        view = Utils.findRequiredView(source, R.id.voucher_add, "field 'voucher_add' and method 'onClick'"); //立即添加
        target.voucher_add = Utils.castView(view, R.id.voucher_add, "field 'voucher_add'", Button.class);
        view2131297525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.coupon_type_fl, "field 'coupon_type_fl' and method 'onClick'");  //选择优惠劵类型
        target.coupon_type_fl = Utils.castView(view, R.id.coupon_type_fl, "field 'coupon_type_fl'", FrameLayout.class);
        view2131296449 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });








    }



    @Override
    @CallSuper
    public void unbind()
    {
        // Copying target to a local lets the field be cleared first while the activity's view
        // fields are still reached through the local.
        ShopVoucherAddActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;













        // Nulling the view fields stops the activity from holding on to views after unbind.
        target.tv_basetitle_title = null;
        target.ll_basetitle = null;
        target.heat_backe = null;
        target.voucher_type = null;
        target.voucher_details = null;
        target.voucher_add = null;
        target.coupon_type_fl = null;




        // Removing each listener breaks the link from view to target made in the constructor, then
        // the stored view is dropped.
        view2131296567.setOnClickListener(null);
        view2131296567 = null;

        view2131297530.setOnClickListener(null);
        view2131297530 = null;


        view2131297525.setOnClickListener(null);
        view2131297525 = null;
        view2131296449.setOnClickListener(null);
        view2131296449 = null;


    }
}
