/*
 * Binds MerchantInformationActivity's fields to the views of its layout and routes taps on twelve
 * of those views to the activity's single onClick method. The constructor looks up every view by
 * resource id inside a source view, by default the window's decor view, and casts each one to its
 * field's declared type. Each clickable view is also kept in its own field so its listener can be
 * removed later. unbind reverses this: it clears every bound field on the activity, detaches the
 * listeners and drops its own references. It may be called only once.
 */
package com.ixvorio.byhm.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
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

public class MerchantInformationActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null and uses that null to detect a second call.
   */
  private MerchantInformationActivity target;

  /**
   * Each viewNNNN field keeps one view that was given a click listener. Only the constructor and
   * unbind touch these fields, and unbind uses them to remove the listeners.
   */
  private View view2131296567;

  private View view2131297218;

  private View view2131297079;

  private View view2131297092;

  private View view2131297109;

  private View view2131297081;

  private View view2131297117;

  private View view2131296655;

  private View view2131296654;

  private View view2131296383;

  private View view2131297106;

  private View view2131297087;

  @UiThread
  public MerchantInformationActivity_ViewBinding(MerchantInformationActivity target) {
    // With no explicit source, the lookup runs against the activity's decor view. The content view
    // must therefore already be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantInformationActivity_ViewBinding(final MerchantInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description names
    // the field and method in the message. A layout missing any of these views therefore fails at
    // bind time rather than later through a null field.
    view = Utils.findRequiredView(source, R.id.heat_backe, "field 'heatBacke' and method 'onClick'");
    // castView checks the found view against ImageView and throws with the field description when
    // the class does not match.
    target.heatBacke = Utils.castView(view, R.id.heat_backe, "field 'heatBacke'", ImageView.class);
    view2131296567 = view;
    // DebouncingOnClickListener ignores further clicks until the re-enable step it posts to the
    // main thread has run, so a quick double tap calls onClick once. Every clickable view here
    // forwards to the same target.onClick, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without a listener are found and cast in one findRequiredViewAsType call and
    // need no view field for unbind.
    target.llBasetitle = Utils.findRequiredViewAsType(source, R.id.ll_basetitle, "field 'llBasetitle'", LinearLayout.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    // info_head stays a plain View, so no cast is made and a view of any type with this id fits.
    target.info_head = Utils.findRequiredView(source, R.id.info_head, "field 'info_head'");
    view = Utils.findRequiredView(source, R.id.tv_basetitle_ok, "field 'tv_basetitle_ok' and method 'onClick'");
    target.tv_basetitle_ok = Utils.castView(view, R.id.tv_basetitle_ok, "field 'tv_basetitle_ok'", TextView.class);
    view2131297218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shop_remarks_ll = Utils.findRequiredViewAsType(source, R.id.shop_remarks_ll, "field 'shop_remarks_ll'", LinearLayout.class);
    target.information_examine_icon = Utils.findRequiredViewAsType(source, R.id.information_examine_icon, "field 'information_examine_icon'", ImageView.class);
    target.information_examine_tips = Utils.findRequiredViewAsType(source, R.id.information_examine_tips, "field 'information_examine_tips'", TextView.class);
    target.information_examine_title = Utils.findRequiredViewAsType(source, R.id.information_examine_title, "field 'information_examine_title'", TextView.class);
    target.information_examine_other = Utils.findRequiredViewAsType(source, R.id.information_examine_other, "field 'information_examine_other'", TextView.class);
    // The two AddImageView fields are clickable; a tap reaches onClick with the AddImageView
    // itself as the argument.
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
    view = Utils.findRequiredView(source, R.id.shop_provice, "field 'shopProvice' and method 'onClick'");
    target.shopProvice = Utils.castView(view, R.id.shop_provice, "field 'shopProvice'", TextView.class);
    view2131297109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is set on these LinearLayoutInputView fields, so nothing in this binding reacts
    // to taps on them.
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
    view = Utils.findRequiredView(source, R.id.shop_timeRange, "field 'shopTimeRange' and method 'onClick'");
    target.shopTimeRange = Utils.castView(view, R.id.shop_timeRange, "field 'shopTimeRange'", TextView.class);
    view2131297117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopTlle = Utils.findRequiredViewAsType(source, R.id.shop_tlle, "field 'shopTlle'", LinearLayoutInputView.class);
    // shopArea, shopRemarks and later shopIntroduce are plain EditText fields with no listener.
    target.shopArea = Utils.findRequiredViewAsType(source, R.id.shop_area, "field 'shopArea'", EditText.class);
    target.shopRemarks = Utils.findRequiredViewAsType(source, R.id.shop_remarks, "field 'shopRemarks'", EditText.class);
    // Both invitation agreement views get listeners, so a tap on either reaches onClick, each with
    // its own view as the argument.
    view = Utils.findRequiredView(source, R.id.invitation_agreement_ll, "field 'invitationAgreementLL' and method 'onClick'");
    target.invitationAgreementLL = Utils.castView(view, R.id.invitation_agreement_ll, "field 'invitationAgreementLL'", LinearLayout.class);
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invitation_agreement, "field 'invitationAgreement' and method 'onClick'");
    target.invitationAgreement = Utils.castView(view, R.id.invitation_agreement, "field 'invitationAgreement'", ImageView.class);
    view2131296654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button uses the same debounced listener, which keeps one fast double tap from
    // submitting twice through onClick.
    view = Utils.findRequiredView(source, R.id.button_sumit, "field 'buttonSumit' and method 'onClick'");
    target.buttonSumit = Utils.castView(view, R.id.button_sumit, "field 'buttonSumit'", Button.class);
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addImage_layout = Utils.findRequiredViewAsType(source, R.id.addImage_layout, "field 'addImage_layout'", AddImageViewLinearLayout.class);
    target.shopIntroduce = Utils.findRequiredViewAsType(source, R.id.shop_introduce, "field 'shopIntroduce'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shop_openTime, "field 'shopOpenTime' and method 'onClick'");
    target.shopOpenTime = Utils.castView(view, R.id.shop_openTime, "field 'shopOpenTime'", TextView.class);
    view2131297106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // shopWayEntry is a TextView without a listener, unlike its neighbours shopOpenTime and
    // shopClassification.
    target.shopWayEntry = Utils.findRequiredViewAsType(source, R.id.shop_way_entry, "field 'shopWayEntry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_classification, "field 'shopClassification' and method 'onClick'");
    target.shopClassification = Utils.castView(view, R.id.shop_classification, "field 'shopClassification'", TextView.class);
    view2131297087 = view;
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
    MerchantInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so even if a later step threw, the next call would
    // report the bindings as cleared.
    this.target = null;

    // Nulling the activity's view fields lets the views be collected while the activity object
    // still exists.
    target.heatBacke = null;
    target.llBasetitle = null;
    target.tvBasetitleTitle = null;
    target.info_head = null;
    target.tv_basetitle_ok = null;
    target.shop_remarks_ll = null;
    target.information_examine_icon = null;
    target.information_examine_tips = null;
    target.information_examine_title = null;
    target.information_examine_other = null;
    target.shopBizLicence = null;
    target.shopFacadePhoto = null;
    target.shopProvice = null;
    target.shopUserName = null;
    target.shopPhone = null;
    target.shopRecommendName = null;
    target.shopRecommendPhone = null;
    target.shopName = null;
    target.shopCategory = null;
    target.shopTimeRange = null;
    target.shopTlle = null;
    target.shopArea = null;
    target.shopRemarks = null;
    target.invitationAgreementLL = null;
    target.invitationAgreement = null;
    target.buttonSumit = null;
    target.addImage_layout = null;
    target.shopIntroduce = null;
    target.shopOpenTime = null;
    target.shopWayEntry = null;
    target.shopClassification = null;

    // Each anonymous listener captures target. Removing it from its view stops the view hierarchy
    // from holding the activity, and the view field is then dropped as well.
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131297218.setOnClickListener(null);
    view2131297218 = null;
    view2131297079.setOnClickListener(null);
    view2131297079 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
    view2131297109.setOnClickListener(null);
    view2131297109 = null;
    view2131297081.setOnClickListener(null);
    view2131297081 = null;
    view2131297117.setOnClickListener(null);
    view2131297117 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131297087.setOnClickListener(null);
    view2131297087 = null;
  }
}
