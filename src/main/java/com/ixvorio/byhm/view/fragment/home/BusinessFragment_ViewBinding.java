/*
 * Connects BusinessFragment to its layout. The constructor looks up each view by id, casts it and
 * stores it in the matching fragment field. For the six menu rows it also installs a debouncing
 * click listener that forwards to the fragment's onClick, and it keeps those row views itself.
 * unbind uses them to clear every fragment field and detach each listener, after which the binding
 * holds no reference to the fragment.
 */
package com.ixvorio.byhm.view.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.widget.CircleImageView;

public class BusinessFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private BusinessFragment target;

  /**
   * Row views are kept so that unbind can remove the listeners installed here.
   */
  private View businessRlMessageView;
  private View businessRlYulanView;
  private View businessRlYouhuiView;
  private View businessRlScanView;
  private View businessRlDetailedView;
  private View businessRlQueryView;

  @UiThread
  public BusinessFragment_ViewBinding(final BusinessFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has a different type, so a mismatched layout breaks binding at once.
    target.llBasetitle = Utils.findRequiredViewAsType(source, R.id.ll_basetitle, "field 'llBasetitle'", LinearLayout.class);
    target.heatBacke = Utils.findRequiredViewAsType(source, R.id.heat_backe, "field 'heatBacke'", ImageView.class);
    target.basetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'basetitleTitle'", TextView.class);
    target.businessHead = Utils.findRequiredViewAsType(source, R.id.business_head, "field 'businessHead'", CircleImageView.class);
    target.businessName = Utils.findRequiredViewAsType(source, R.id.business_name, "field 'businessName'", TextView.class);
    target.businessCategory = Utils.findRequiredViewAsType(source, R.id.business_category, "field 'businessCategory'", TextView.class);
    target.businessAdress = Utils.findRequiredViewAsType(source, R.id.business_adress, "field 'businessAdress'", TextView.class);
    // Clickable rows are found and cast in two steps because the same view is both stored in a
    // field and given a listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.business_rl_message, "field 'businessRlMessage' and method 'onClick'");
    target.businessRlMessage = Utils.castView(view, R.id.business_rl_message, "field 'businessRlMessage'", LinearLayout.class);
    businessRlMessageView = view;
    // The anonymous listener captures target, so the fragment stays reachable from this view until
    // unbind detaches it. The debouncing base class drops further clicks until the main thread has
    // run its re-enable, so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field names follow the fragment, not the ids: business_rl_goods fills businessRlYulan, and
    // below, business_rl_detailed fills business_rl_detailed0.
    view = Utils.findRequiredView(source, R.id.business_rl_goods, "field 'businessRlYulan' and method 'onClick'");
    target.businessRlYulan = Utils.castView(view, R.id.business_rl_goods, "field 'businessRlYulan'", LinearLayout.class);
    businessRlYulanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_rl_youhui, "field 'businessRlYouhui' and method 'onClick'");
    target.businessRlYouhui = Utils.castView(view, R.id.business_rl_youhui, "field 'businessRlYouhui'", LinearLayout.class);
    businessRlYouhuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_rl_scan, "field 'business_rl_scan' and method 'onClick'");
    target.business_rl_scan = Utils.castView(view, R.id.business_rl_scan, "field 'business_rl_scan'", LinearLayout.class);
    businessRlScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_rl_detailed, "field 'business_rl_detailed0' and method 'onClick'");
    target.business_rl_detailed0 = Utils.castView(view, R.id.business_rl_detailed, "field 'business_rl_detailed0'", LinearLayout.class);
    businessRlDetailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_rl_query, "field 'business_rl_query' and method 'onClick'");
    target.business_rl_query = Utils.castView(view, R.id.business_rl_query, "field 'business_rl_query'", LinearLayout.class);
    businessRlQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws instead of clearing everything a
    // second time.
    this.target = null;

    target.llBasetitle = null;
    target.heatBacke = null;
    target.basetitleTitle = null;
    target.businessHead = null;
    target.businessName = null;
    target.businessCategory = null;
    target.businessAdress = null;
    target.businessRlMessage = null;
    target.businessRlYulan = null;
    target.businessRlYouhui = null;
    target.business_rl_scan = null;
    target.business_rl_detailed0 = null;
    target.business_rl_query = null;

    // Detaching the listeners drops their hold on the fragment, so these views can outlive it
    // without keeping it in memory.
    businessRlMessageView.setOnClickListener(null);
    businessRlMessageView = null;
    businessRlYulanView.setOnClickListener(null);
    businessRlYulanView = null;
    businessRlYouhuiView.setOnClickListener(null);
    businessRlYouhuiView = null;
    businessRlScanView.setOnClickListener(null);
    businessRlScanView = null;
    businessRlDetailedView.setOnClickListener(null);
    businessRlDetailedView = null;
    businessRlQueryView.setOnClickListener(null);
    businessRlQueryView = null;
  }
}
