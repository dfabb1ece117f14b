/*
 * Connects ConnectionActivity's view fields to the views in its layout. Clicks on seven of those
 * views go to the activity's single onViewClicked method. The constructor looks up each required
 * view by id, casts it to the field's type and stores it on the target. Clickable views are also
 * kept in this object's own fields so that unbind can later detach their listeners. unbind may run
 * only once, after which the activity's bound fields and the kept views are all null.
 */
package com.ixvorio.byhm.view.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConnectionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a second unbind call is
   * detected.
   */
  private ConnectionActivity target;

  /**
   * This and the six fields below each keep one view that received a click listener. unbind can
   * still reach these views after the activity's own fields have been cleared.
   */
  private View view2131297007;

  private View view2131297324;

  private View view2131297461;

  private View view2131297384;

  private View view2131297261;

  private View view2131297401;

  private View view2131297408;

  @UiThread
  public ConnectionActivity_ViewBinding(ConnectionActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up anywhere in the
    // activity's current window. The content view must therefore already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectionActivity_ViewBinding(final ConnectionActivity target, View source) {
    // Each findRequired call throws an exception naming the field when its id is absent from
    // source. A layout missing any of these views stops binding at that point rather than leaving
    // a null field.
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // For clickable views the view is fetched once and then cast separately. That single reference
    // is stored on the activity, kept here for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_return_back, "field 'rl_return_back' and method 'onViewClicked'");
    target.rl_return_back = Utils.castView(view, R.id.rl_return_back, "field 'rl_return_back'", RelativeLayout.class);
    view2131297007 = view;
    // DebouncingOnClickListener ignores a further click that arrives before the main thread has
    // handled the previous one, so a quick double tap reaches onViewClicked once. All seven
    // listeners hand the tapped view to the same method, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jianjie, "field 'tv_jianjie' and method 'onViewClicked'");
    target.tv_jianjie = Utils.castView(view, R.id.tv_jianjie, "field 'tv_jianjie'", TextView.class);
    view2131297324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhijie, "field 'tv_zhijie' and method 'onViewClicked'");
    target.tv_zhijie = Utils.castView(view, R.id.tv_zhijie, "field 'tv_zhijie'", TextView.class);
    view2131297461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qianzai, "field 'tv_qianzai' and method 'onViewClicked'");
    target.tv_qianzai = Utils.castView(view, R.id.tv_qianzai, "field 'tv_qianzai'", TextView.class);
    view2131297384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get fields only and no listener, so unbind has no listener of theirs to detach.
    target.ll_tishi = Utils.findRequiredViewAsType(source, R.id.ll_tishi, "field 'll_tishi'", LinearLayout.class);
    target.rl_tiaojian = Utils.findRequiredViewAsType(source, R.id.rl_tiaojian, "field 'rl_tiaojian'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_crate_time, "field 'tv_crate_time' and method 'onViewClicked'");
    target.tv_crate_time = Utils.castView(view, R.id.tv_crate_time, "field 'tv_crate_time'", TextView.class);
    view2131297261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_time_up = Utils.findRequiredViewAsType(source, R.id.img_time_up, "field 'img_time_up'", ImageView.class);
    target.img_time_down = Utils.findRequiredViewAsType(source, R.id.img_time_down, "field 'img_time_down'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_scale, "field 'tv_scale' and method 'onViewClicked'");
    target.tv_scale = Utils.castView(view, R.id.tv_scale, "field 'tv_scale'", TextView.class);
    view2131297401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_scale_up = Utils.findRequiredViewAsType(source, R.id.img_scale_up, "field 'img_scale_up'", ImageView.class);
    target.img_scale_down = Utils.findRequiredViewAsType(source, R.id.img_scale_down, "field 'img_scale_down'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_shaixuan, "field 'tv_shaixuan' and method 'onViewClicked'");
    target.tv_shaixuan = Utils.castView(view, R.id.tv_shaixuan, "field 'tv_shaixuan'", TextView.class);
    view2131297408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_shaixuan = Utils.findRequiredViewAsType(source, R.id.img_shaixuan, "field 'img_shaixuan'", ImageView.class);
    target.tv_user_number = Utils.findRequiredViewAsType(source, R.id.tv_user_number, "field 'tv_user_number'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectionActivity target = this.target;
    // A second call throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent even if a later step throws.
    this.target = null;

    target.tv_title = null;
    target.rl_return_back = null;
    target.tv_jianjie = null;
    target.tv_zhijie = null;
    target.tv_qianzai = null;
    target.ll_tishi = null;
    target.rl_tiaojian = null;
    target.tv_crate_time = null;
    target.img_time_up = null;
    target.img_time_down = null;
    target.tv_scale = null;
    target.img_scale_up = null;
    target.img_scale_down = null;
    target.tv_shaixuan = null;
    target.img_shaixuan = null;
    target.tv_user_number = null;
    target.smartRefresh = null;
    target.recyclerview = null;

    // The kept views would otherwise still hold listeners that reference the activity, after the
    // activity's own fields were nulled above.
    view2131297007.setOnClickListener(null);
    view2131297007 = null;
    view2131297324.setOnClickListener(null);
    view2131297324 = null;
    view2131297461.setOnClickListener(null);
    view2131297461 = null;
    view2131297384.setOnClickListener(null);
    view2131297384 = null;
    view2131297261.setOnClickListener(null);
    view2131297261 = null;
    view2131297401.setOnClickListener(null);
    view2131297401 = null;
    view2131297408.setOnClickListener(null);
    view2131297408 = null;
  }
}
