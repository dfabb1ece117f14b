/*
 * Connects OperatingCenterFragment's annotated fields to views in the inflated source layout, and
 * sends clicks on the two tab views to onViewClicked. Every lookup is required: a missing id, or a
 * view of the wrong class, makes the constructor throw with the quoted field name in the message.
 * unbind undoes this work and may run only once.
 */
package com.ixvorio.byhm.ui.operatingcenter.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.widget.UnderlineTextView;

public class OperatingCenterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live. unbind sets it to null, so a second unbind throws.
   */
  private OperatingCenterFragment target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View yunyingshangView;
  private View hehuorenView;

  @UiThread
  public OperatingCenterFragment_ViewBinding(final OperatingCenterFragment target,
      View source) {
    this.target = target;

    View view;
    target.heatBacke = Utils.findRequiredViewAsType(source, R.id.heat_backe, "field 'heatBacke'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGotoSearch = Utils.findRequiredViewAsType(source, R.id.tv_goto_search, "field 'tvGotoSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.utv_operting_center_yunyingshang, "field 'utvOpertingCenterYunyingshang' and method 'onViewClicked'");
    target.utvOpertingCenterYunyingshang = Utils.castView(view, R.id.utv_operting_center_yunyingshang, "field 'utvOpertingCenterYunyingshang'", UnderlineTextView.class);
    yunyingshangView = view;
    // The debouncing listener drops any further click that arrives before clicks are enabled again
    // on the main thread, so one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.utv_operting_center_hehuoren, "field 'utvOpertingCenterHehuoren' and method 'onViewClicked'");
    target.utvOpertingCenterHehuoren = Utils.castView(view, R.id.utv_operting_center_hehuoren, "field 'utvOpertingCenterHehuoren'", UnderlineTextView.class);
    hehuorenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linStatus = Utils.findRequiredViewAsType(source, R.id.lin_status, "field 'linStatus'", LinearLayout.class);
    target.linContentOperating = Utils.findRequiredView(source, R.id.lin_content_operating, "field 'linContentOperating'");
    target.flOpertet = Utils.findRequiredViewAsType(source, R.id.fl_opertet, "field 'flOpertet'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatingCenterFragment target = this.target;
    // Checking and clearing target first makes unbind run its cleanup at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heatBacke = null;
    target.tvTitle = null;
    target.tvGotoSearch = null;
    target.utvOpertingCenterYunyingshang = null;
    target.utvOpertingCenterHehuoren = null;
    target.linStatus = null;
    target.linContentOperating = null;
    target.flOpertet = null;

    // Removing the listeners drops the anonymous listeners, which hold the captured target.
    yunyingshangView.setOnClickListener(null);
    yunyingshangView = null;
    hehuorenView.setOnClickListener(null);
    hehuorenView = null;
  }
}
