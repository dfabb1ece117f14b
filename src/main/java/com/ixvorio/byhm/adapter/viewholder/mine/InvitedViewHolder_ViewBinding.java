/*
 * Fills and clears the logo and name fields of an InvitedViewHolder. The constructor finds each
 * view in the source view by id and casts it, failing if one is missing; unbind nulls both fields
 * and may run only once.
 */
package com.ixvorio.byhm.adapter.viewholder.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;

public class InvitedViewHolder_ViewBinding implements Unbinder {
  private InvitedViewHolder target;

  @UiThread
  public InvitedViewHolder_ViewBinding(InvitedViewHolder target, View source) {
    this.target = target;

    target.imgInviteLogo = Utils.findRequiredViewAsType(source, R.id.img_invite_logo, "field 'imgInviteLogo'", ImageView.class);
    target.tvInvitedName = Utils.findRequiredViewAsType(source, R.id.tv_invited_name, "field 'tvInvitedName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitedViewHolder target = this.target;
    // Reached on a second unbind, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgInviteLogo = null;
    target.tvInvitedName = null;
  }
}
