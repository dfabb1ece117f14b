/*
 * Callback for a click on a list item, giving the view and its position.
 */
package com.ixvorio.byhm.adapter;

import android.view.View;

public interface MyItemClickListener {

  public void onClick(View view,int position);
}
