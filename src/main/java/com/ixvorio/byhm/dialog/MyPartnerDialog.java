/*
 * Shows up to three rows for province, city and county partner levels and reports a tapped row to
 * PartnerDialogListener as 0, 1 or 2. Visibility is decided once in onCreate by thresholds on the
 * higher of partnerLevel and level_id: 5 or more shows all three rows, 4 shows city and county,
 * and 3 shows county only. The code only makes rows visible; any other row keeps the visibility
 * the layout gives it.
 */
package com.ixvorio.byhm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvorio.byhm.R;

public class MyPartnerDialog extends Dialog implements View.OnClickListener {
    private View view;
    @BindView(R.id.ll_partner_province)
    LinearLayout ll_partner_province;
    @BindView(R.id.ll_partner_city)
    LinearLayout ll_partner_city;
    @BindView(R.id.ll_partner_count)
    LinearLayout ll_partner_count;
    private PartnerDialogListener partnerDialogListener;
    /**
     * Both levels default to 0, which meets no threshold.
     */
    Integer partnerLevel = 0;
    Integer level_id = 0;


    /**
     * Only this constructor sets the two levels. onCreate unboxes both, so neither may be null; the
     * other constructors leave both at 0, which shows no row.
     */
    public MyPartnerDialog(Context context, PartnerDialogListener partnerDialogListener, Integer partner_level, Integer level_id) {
        super(context, R.style.App_Theme_Updata_Dialog_Alert);
        this.partnerDialogListener = partnerDialogListener;
        partnerLevel = partner_level;
        this.level_id = level_id;
    }

    public MyPartnerDialog(@NonNull Context context) {
        super(context, R.style.App_Theme_Updata_Dialog_Alert);
    }

    public MyPartnerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MyPartnerDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_my_partner, null, false);
        setContentView(view);
        ButterKnife.bind(this, view);

        // Example: partnerLevel 3 and level_id 4 show the city and county rows but not the
        // province row.
        if (partnerLevel >= 5 || level_id >= 5) {
            ll_partner_province.setVisibility(View.VISIBLE);
        }
        if (partnerLevel >= 4 || level_id >= 4) {
            ll_partner_city.setVisibility(View.VISIBLE);
        }
        if (partnerLevel >= 3 || level_id >= 3) {
            ll_partner_count.setVisibility(View.VISIBLE);
        }
        // A tap outside or the back key closes the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Wired by ButterKnife.bind in onCreate.
     */
    @OnClick({R.id.ll_partner_province, R.id.ll_partner_city, R.id.ll_partner_count})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_partner_province://省
                if (partnerDialogListener != null) {
                    // 0 means province, 1 city and 2 county, matching the row order.
                    partnerDialogListener.partnerClick(0);
                }
                break;
            case R.id.ll_partner_city://市
                if (partnerDialogListener != null) {
                    partnerDialogListener.partnerClick(1);
                }
                break;
            case R.id.ll_partner_count://区
                if (partnerDialogListener != null) {
                    partnerDialogListener.partnerClick(2);
                }
                break;
        }
    }

    /**
     * Receives the index of the tapped row.
     */
    public interface PartnerDialogListener {
        void partnerClick(int level);

    }


}
