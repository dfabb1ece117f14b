/*
 * Connects InvitationApplyActivity's layout views to its fields and routes clicks from eleven of
 * them to the activity's onClick, then undoes it all in unbind. The constructor finds each view by
 * id under a root view, checks its type and assigns it. For each clickable view it also keeps the
 * view in a field here, so unbind can later detach the listener. unbind nulls the 29 bound
 * activity fields and removes the 11 listeners, and it can succeed only once per binding.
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

public class InvitationApplyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null in unbind, and that is how a second unbind call is
   * detected.
   */
  private InvitationApplyActivity target;
  /**
   * Views that got a click listener. They are held only so unbind can remove the listener; the
   * activity's own fields are cleared separately.
   */
  private View heatBackeView;
  private View shopBizLicenceView;
  private View shopFacadePhotoView;
  private View shopProviceView;
  private View shopCategoryView;
  private View shopTimeRangeView;
  private View invitationAgreementLLView;
  private View invitationAgreementView;
  private View buttonSumitView;
  private View shopOpenTimeView;
  private View shopClassificationView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window, including the base title views.
   */
  @UiThread
  public InvitationApplyActivity_ViewBinding(InvitationApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the UI thread after the activity's content view is set. A missing id or a view of
   * the wrong type throws at once, and the quoted field description appears in the message.
   */
  @UiThread
  public InvitationApplyActivity_ViewBinding(final InvitationApplyActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup. It holds the found view until the view is both cast into
    // the activity field and stored in the matching listener field.
    View view;
    view = Utils.findRequiredView(source, R.id.heat_backe, "field 'heatBacke' and method 'onClick'");
    // castView checks the found view against the declared class, here ImageView, before it is
    // assigned.
    target.heatBacke = Utils.castView(view, R.id.heat_backe, "field 'heatBacke'", ImageView.class);
    heatBackeView = view;
    // Every clickable view forwards to the same target.onClick with the clicked view, so the
    // activity can branch on it. DebouncingOnClickListener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without a listener only need findRequiredViewAsType, which does the lookup and type
    // check in one call.
    target.llBasetitle = Utils.findRequiredViewAsType(source, R.id.ll_basetitle, "field 'llBasetitle'", LinearLayout.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_bizLicence, "field 'shopBizLicence' and method 'onClick'");
    target.shopBizLicence = Utils.castView(view, R.id.shop_bizLicence, "field 'shopBizLicence'", AddImageView.class);
    shopBizLicenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_facadePhoto, "field 'shopFacadePhoto' and method 'onClick'");
    target.shopFacadePhoto = Utils.castView(view, R.id.shop_facadePhoto, "field 'shopFacadePhoto'", AddImageView.class);
    shopFacadePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_provice, "field 'shopProvice' and method 'onClick'");
    target.shopProvice = Utils.castView(view, R.id.shop_provice, "field 'shopProvice'", TextView.class);
    shopProviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These five fields are bound as LinearLayoutInputView, so the layout must declare those ids
    // as that widget or binding throws.
    target.shopUserName = Utils.findRequiredViewAsType(source, R.id.shop_user_name, "field 'shopUserName'", LinearLayoutInputView.class);
    target.shopPhone = Utils.findRequiredViewAsType(source, R.id.shop_phone, "field 'shopPhone'", LinearLayoutInputView.class);
    target.shopRecommendName = Utils.findRequiredViewAsType(source, R.id.shop_recommend_name, "field 'shopRecommendName'", LinearLayoutInputView.class);
    target.shopRecommendPhone = Utils.findRequiredViewAsType(source, R.id.shop_recommend_phone, "field 'shopRecommendPhone'", LinearLayoutInputView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", LinearLayoutInputView.class);
    view = Utils.findRequiredView(source, R.id.shop_category, "field 'shopCategory' and method 'onClick'");
    target.shopCategory = Utils.castView(view, R.id.shop_category, "field 'shopCategory'", TextView.class);
    shopCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_timeRange, "field 'shopTimeRange' and method 'onClick'");
    target.shopTimeRange = Utils.castView(view, R.id.shop_timeRange, "field 'shopTimeRange'", TextView.class);
    shopTimeRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.shopTlle = Utils.findRequiredViewAsType(source, R.id.shop_tlle, "field 'shopTlle'", LinearLayoutInputView.class);
    // shop_area, shop_remarks and shop_introduce are plain EditText fields.
    target.shopArea = Utils.findRequiredViewAsType(source, R.id.shop_area, "field 'shopArea'", EditText.class);
    target.shopRemarks = Utils.findRequiredViewAsType(source, R.id.shop_remarks, "field 'shopRemarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.invitation_agreement_ll, "field 'invitationAgreementLL' and method 'onClick'");
    target.invitationAgreementLL = Utils.castView(view, R.id.invitation_agreement_ll, "field 'invitationAgreementLL'", LinearLayout.class);
    invitationAgreementLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.invitation_agreement, "field 'invitationAgreement' and method 'onClick'");
    target.invitationAgreement = Utils.castView(view, R.id.invitation_agreement, "field 'invitationAgreement'", ImageView.class);
    invitationAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_sumit, "field 'buttonSumit' and method 'onClick'");
    target.buttonSumit = Utils.castView(view, R.id.button_sumit, "field 'buttonSumit'", Button.class);
    buttonSumitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.addImage_layout = Utils.findRequiredViewAsType(source, R.id.addImage_layout, "field 'addImage_layout'", AddImageViewLinearLayout.class);
    target.shopIntroduce = Utils.findRequiredViewAsType(source, R.id.shop_introduce, "field 'shopIntroduce'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shop_openTime, "field 'shopOpenTime' and method 'onClick'");
    target.shopOpenTime = Utils.castView(view, R.id.shop_openTime, "field 'shopOpenTime'", TextView.class);
    shopOpenTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.shopWayEntry = Utils.findRequiredViewAsType(source, R.id.shop_way_entry, "field 'shopWayEntry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_classification, "field 'shopClassification' and method 'onClick'");
    target.shopClassification = Utils.castView(view, R.id.shop_classification, "field 'shopClassification'", TextView.class);
    shopClassificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // info_head is bound as a plain View with no cast, so a widget of any type with that id
    // satisfies it.
    target.info_head = Utils.findRequiredView(source, R.id.info_head, "field 'info_head'");
    target.information_examine_icon = Utils.findRequiredViewAsType(source, R.id.information_examine_icon, "field 'information_examine_icon'", ImageView.class);
    target.information_examine_tips = Utils.findRequiredViewAsType(source, R.id.information_examine_tips, "field 'information_examine_tips'", TextView.class);
    target.information_examine_title = Utils.findRequiredViewAsType(source, R.id.information_examine_title, "field 'information_examine_title'", TextView.class);
    target.information_examine_other = Utils.findRequiredViewAsType(source, R.id.information_examine_other, "field 'information_examine_other'", TextView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    InvitationApplyActivity target = this.target;
    // A second call finds target already null and throws, so each binding unbinds only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the binding itself stops referring to the activity.
    this.target = null;

    // Nulling the activity's fields drops its references to the views. Activity code that touches
    // them after unbind sees null.
    target.heatBacke = null;
    target.llBasetitle = null;
    target.tvBasetitleTitle = null;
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
    target.info_head = null;
    target.information_examine_icon = null;
    target.information_examine_tips = null;
    target.information_examine_title = null;
    target.information_examine_other = null;

    // Each anonymous listener captures target, so removing it breaks that link. The view reference
    // is then dropped too.
    heatBackeView.setOnClickListener(null);
    heatBackeView = null;
    shopBizLicenceView.setOnClickListener(null);
    shopBizLicenceView = null;
    shopFacadePhotoView.setOnClickListener(null);
    shopFacadePhotoView = null;
    shopProviceView.setOnClickListener(null);
    shopProviceView = null;
    shopCategoryView.setOnClickListener(null);
    shopCategoryView = null;
    shopTimeRangeView.setOnClickListener(null);
    shopTimeRangeView = null;
    invitationAgreementLLView.setOnClickListener(null);
    invitationAgreementLLView = null;
    invitationAgreementView.setOnClickListener(null);
    invitationAgreementView = null;
    buttonSumitView.setOnClickListener(null);
    buttonSumitView = null;
    shopOpenTimeView.setOnClickListener(null);
    shopOpenTimeView = null;
    shopClassificationView.setOnClickListener(null);
    shopClassificationView = null;
  }
}
