/*
 * Generated ButterKnife binding that ButterKnife.bind(this, contentView) loads for
 * InvitationAreaDialog. The constructor finds each required view under the source root, stores it
 * in the target's package-visible fields, and routes clicks on the three header labels to
 * target.onClick. unbind undoes all of this and may be called only once.
 */
package com.ixvorio.byhm.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;
import com.xyz.step.FlowViewVertical;

public class InvitationAreaDialog_ViewBinding implements Unbinder {
  private InvitationAreaDialog target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View tvProvinceView;
  private View tvCityView;
  private View tvCountyView;

  @UiThread
  public InvitationAreaDialog_ViewBinding(InvitationAreaDialog target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationAreaDialog_ViewBinding(InvitationAreaDialog target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent; the description string goes into that error
    // message.
    target.head_rl = Utils.findRequiredViewAsType(source, R.id.head_rl, "field 'head_rl'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tv_province' and method 'onClick'");
    target.tv_province = Utils.castView(view, R.id.tv_province, "field 'tv_province'", TextView.class);
    tvProvinceView = view;
    // DebouncingOnClickListener drops further clicks until its re-enable has been posted on the
    // main thread, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_county, "field 'tv_county' and method 'onClick'");
    target.tv_county = Utils.castView(view, R.id.tv_county, "field 'tv_county'", TextView.class);
    tvCountyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tv_selectArea = Utils.findRequiredViewAsType(source, R.id.tv_selectArea, "field 'tv_selectArea'", TextView.class);
    target.recyclerView_area = Utils.findRequiredViewAsType(source, R.id.recyclerView_area, "field 'recyclerView_area'", RecyclerView.class);
    target.flowViewVertical = Utils.findRequiredViewAsType(source, R.id.flowViewVertical, "field 'flowViewVertical'", FlowViewVertical.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationAreaDialog target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the dialog's view fields so it no longer holds the views.
    target.head_rl = null;
    target.tv_province = null;
    target.tv_city = null;
    target.tv_county = null;
    target.tv_selectArea = null;
    target.recyclerView_area = null;
    target.flowViewVertical = null;

    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvCountyView.setOnClickListener(null);
    tvCountyView = null;
  }
}
