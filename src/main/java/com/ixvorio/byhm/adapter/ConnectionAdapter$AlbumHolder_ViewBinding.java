/*
 * Looks up the seven views of a connection row holder by resource id into the holder's fields, and
 * sets those fields back to null on unbind.
 */
package com.ixvorio.byhm.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;

public class ConnectionAdapter$AlbumHolder_ViewBinding implements Unbinder {
  private ConnectionAdapter.AlbumHolder target;

  @UiThread
  public ConnectionAdapter$AlbumHolder_ViewBinding(ConnectionAdapter.AlbumHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or has a different view type, so
    // item_connection must define all seven ids.
    target.img_headview = Utils.findRequiredViewAsType(source, R.id.img_headview, "field 'img_headview'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.img_role = Utils.findRequiredViewAsType(source, R.id.img_role, "field 'img_role'", ImageView.class);
    target.tv_user_mobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tv_user_mobile'", TextView.class);
    target.tv_crate_time = Utils.findRequiredViewAsType(source, R.id.tv_crate_time, "field 'tv_crate_time'", TextView.class);
    target.tv_inviter_number = Utils.findRequiredViewAsType(source, R.id.tv_inviter_number, "field 'tv_inviter_number'", TextView.class);
    target.tv_user_inviter = Utils.findRequiredViewAsType(source, R.id.tv_user_inviter, "field 'tv_user_inviter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectionAdapter.AlbumHolder target = this.target;
    // Unbinding is allowed once; the target is dropped first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder drop its view references after unbinding.
    target.img_headview = null;
    target.tv_user_name = null;
    target.img_role = null;
    target.tv_user_mobile = null;
    target.tv_crate_time = null;
    target.tv_inviter_number = null;
    target.tv_user_inviter = null;
  }
}
