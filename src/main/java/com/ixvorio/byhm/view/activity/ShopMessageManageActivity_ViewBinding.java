/*
 * Binds ShopMessageManageActivity's views by hand in the ButterKnife style. The constructor finds
 * each view by id under the source root, checks its type, and stores it in the activity's fields.
 * For each of the ten clickable views it also adds a debouncing listener that calls the activity's
 * onClick, and keeps that view in a field of its own. unbind clears all of these references and
 * listeners, and may run only once per binding.
 */
package com.ixvorio.byhm.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.widget.AddImageView;
import com.ixvorio.byhm.widget.AddImageViewLinearLayout;
import com.ixvorio.byhm.widget.LinearLayoutInputView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ShopMessageManageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is what marks the
   * binding as cleared.
   */
  private ShopMessageManageActivity target;

  /**
   * Each of these fields keeps one view that was given a click listener, so unbind can detach that
   * listener without looking the view up again.
   */
  private View view2131296567;

  private View view2131297109;

  private View view2131297081;

  private View view2131297106;

  private View view2131297087;

  private View view2131297079;

  private View view2131297092;

  private View view2131297117;

  private View view2131297218;

  private View view2131296383;

  @UiThread
  public ShopMessageManageActivity_ViewBinding(ShopMessageManageActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopMessageManageActivity_ViewBinding(final ShopMessageManageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string becomes
    // part of that error message.
    view = Utils.findRequiredView(source, R.id.heat_backe, "field 'heatBacke' and method 'onClick'");
    // castView throws if the found view is not the stated class, naming the field in the message.
    target.heatBacke = Utils.castView(view, R.id.heat_backe, "field 'heatBacke'", ImageView.class);
    view2131296567 = view;
    // The listener filters repeated clicks before doClick runs, then passes the clicked view to
    // the activity's shared onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one step;
    // no extra reference is kept for them.
    target.llBasetitle = Utils.findRequiredViewAsType(source, R.id.ll_basetitle, "field 'llBasetitle'", LinearLayout.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_provice, "field 'shopProvice' and method 'onClick'");
    target.shopProvice = Utils.castView(view, R.id.shop_provice, "field 'shopProvice'", TextView.class);
    view2131297109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopUserName = Utils.findRequiredViewAsType(source, R.id.shop_user_name, "field 'shopUserName'", LinearLayoutInputView.class);
    target.shopPhone = Utils.findRequiredViewAsType(source, R.id.shop_phone, "field 'shopPhone'", LinearLayoutInputView.class);
    target.shopRecommendName = Utils.findRequiredViewAsType(source, R.id.shop_recommend_name, "field 'shopRecommendName'", LinearLayoutInputView.class);
    target.shopRecommendPhone = Utils.findRequiredViewAsType(source, R.id.shop_recommend_phone, "field 'shopRecommendPhone'", LinearLayoutInputView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", LinearLayoutInputView.class);
    view = Utils.findRequiredView(source, R.id.shop_category, "field 'shopCategory' and method 'onClick'");
    target.shopCategory = Utils.castView(view, R.id.shop_category, "field 'shopCategory'", TextView.class);
    view2131297081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopTlle = Utils.findRequiredViewAsType(source, R.id.shop_tlle, "field 'shopTlle'", LinearLayoutInputView.class);
    // Unlike the nearby LinearLayoutInputView fields, shopArea is a plain EditText.
    target.shopArea = Utils.findRequiredViewAsType(source, R.id.shop_area, "field 'shopArea'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shop_openTime, "field 'shopOpenTime' and method 'onClick'");
    target.shopOpenTime = Utils.castView(view, R.id.shop_openTime, "field 'shopOpenTime'", TextView.class);
    view2131297106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopIntroduce = Utils.findRequiredViewAsType(source, R.id.shop_introduce, "field 'shopIntroduce'", EditText.class);
    target.addImageShopImage = Utils.findRequiredViewAsType(source, R.id.addImage_shopImage, "field 'addImageShopImage'", AddImageViewLinearLayout.class);
    target.addImageOtherImage = Utils.findRequiredViewAsType(source, R.id.addImage_otherImage, "field 'addImageOtherImage'", AddImageViewLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shop_classification, "field 'shopClassification' and method 'onClick'");
    target.shopClassification = Utils.castView(view, R.id.shop_classification, "field 'shopClassification'", TextView.class);
    view2131297087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_bizLicence, "field 'shopBizLicence' and method 'onClick'");
    target.shopBizLicence = Utils.castView(view, R.id.shop_bizLicence, "field 'shopBizLicence'", AddImageView.class);
    view2131297079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_facadePhoto, "field 'shopFacadePhoto' and method 'onClick'");
    target.shopFacadePhoto = Utils.castView(view, R.id.shop_facadePhoto, "field 'shopFacadePhoto'", AddImageView.class);
    view2131297092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopRemarks = Utils.findRequiredViewAsType(source, R.id.shop_remarks, "field 'shopRemarks'", EditText.class);
    // The field name shopWay differs from its layout id shop_way_entry; renaming either one
    // requires updating this line.
    target.shopWay = Utils.findRequiredViewAsType(source, R.id.shop_way_entry, "field 'shopWay'", TextView.class);
    // info_head is stored as a plain View with no cast, so any view type under that id is
    // accepted.
    target.info_head = Utils.findRequiredView(source, R.id.info_head, "field 'info_head'");
    target.information_examine_icon = Utils.findRequiredViewAsType(source, R.id.information_examine_icon, "field 'information_examine_icon'", ImageView.class);
    target.information_examine_tips = Utils.findRequiredViewAsType(source, R.id.information_examine_tips, "field 'information_examine_tips'", TextView.class);
    target.information_examine_title = Utils.findRequiredViewAsType(source, R.id.information_examine_title, "field 'information_examine_title'", TextView.class);
    target.shop_remarks_ll = Utils.findRequiredViewAsType(source, R.id.shop_remarks_ll, "field 'shop_remarks_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shop_timeRange, "field 'shopTimeRange' and method 'onClick'");
    target.shopTimeRange = Utils.castView(view, R.id.shop_timeRange, "field 'shopTimeRange'", TextView.class);
    view2131297117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // List from the yanzhenjie swipe-menu library; it is bound here but gets no listener.
    target.swipmenrecycerview = Utils.findRequiredViewAsType(source, R.id.swipmenrecycerview, "field 'swipmenrecycerview'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_basetitle_ok, "field 'tv_basetitle_ok' and method 'onClick'");
    target.tv_basetitle_ok = Utils.castView(view, R.id.tv_basetitle_ok, "field 'tv_basetitle_ok'", TextView.class);
    view2131297218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // button_sumit has only a click handler and no field in the activity, so the view is kept only
    // in view2131296383.
    view = Utils.findRequiredView(source, R.id.button_sumit, "method 'onClick'");
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopMessageManageActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding is marked unbound as soon as this call
    // gets past the check.
    this.target = null;

    // Nulls every activity field that the constructor set, so the activity stops holding its views
    // after unbinding.
    target.heatBacke = null;
    target.llBasetitle = null;
    target.tvBasetitleTitle = null;
    target.shopProvice = null;
    target.shopUserName = null;
    target.shopPhone = null;
    target.shopRecommendName = null;
    target.shopRecommendPhone = null;
    target.shopName = null;
    target.shopCategory = null;
    target.shopTlle = null;
    target.shopArea = null;
    target.shopOpenTime = null;
    target.shopIntroduce = null;
    target.addImageShopImage = null;
    target.addImageOtherImage = null;
    target.shopClassification = null;
    target.shopBizLicence = null;
    target.shopFacadePhoto = null;
    target.shopRemarks = null;
    target.shopWay = null;
    target.info_head = null;
    target.information_examine_icon = null;
    target.information_examine_tips = null;
    target.information_examine_title = null;
    target.shop_remarks_ll = null;
    target.shopTimeRange = null;
    target.swipmenrecycerview = null;
    target.tv_basetitle_ok = null;

    // The anonymous listeners capture the final target, so removing them ends the link from each
    // view back to the activity.
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131297109.setOnClickListener(null);
    view2131297109 = null;
    view2131297081.setOnClickListener(null);
    view2131297081 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131297087.setOnClickListener(null);
    view2131297087 = null;
    view2131297079.setOnClickListener(null);
    view2131297079 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
    view2131297117.setOnClickListener(null);
    view2131297117 = null;
    view2131297218.setOnClickListener(null);
    view2131297218 = null;
    // The submit button is cleared too, even though no activity field referred to it.
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
  }
}
