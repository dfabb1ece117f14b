/*
 * Looks up the two TextViews of an address row holder by resource id, stores them in the holder's
 * fields and clears them again on unbind.
 */
package com.ixvorio.byhm.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;

public class AdressAdapter$AlbumHolder_ViewBinding implements Unbinder {
  private AdressAdapter.AlbumHolder target;

  @UiThread
  public AdressAdapter$AlbumHolder_ViewBinding(AdressAdapter.AlbumHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row layout or the view is not
    // a TextView, so the layout must contain both ids.
    target.tv_first = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tv_first'", TextView.class);
    target.tv_adress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tv_adress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdressAdapter.AlbumHolder target = this.target;
    // Unbinding is allowed once; the target is dropped first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_first = null;
    target.tv_adress = null;
  }
}
