/*
 * Looks up the holder's icon and name views under the given root and stores them in its fields;
 * unbind nulls both fields and clears target, so a second call throws IllegalStateException.
 */
package com.ixvorio.byhm.ui.operatingcenter.adapter.viewholder.operatingcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;

public class OperatingcenterFunctionViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private OperatingcenterFunctionViewHolder target;

    @UiThread
    public OperatingcenterFunctionViewHolder_ViewBinding(OperatingcenterFunctionViewHolder target, View source) {
        this.target = target;

        // A required lookup: a missing id or a non-ImageView there throws instead of leaving the
        // field null.
        target.imgFunctionCenter = Utils.findRequiredViewAsType(source, R.id.img_function_center, "field 'imgFunctionCenter'", ImageView.class);
        target.tvNameFunctionCenter = Utils.findRequiredViewAsType(source, R.id.tv_name_function_center, "field 'tvNameFunctionCenter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OperatingcenterFunctionViewHolder target = this.target;
        // Reached only when unbind is called a second time on this binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgFunctionCenter = null;
        target.tvNameFunctionCenter = null;
    }
}
