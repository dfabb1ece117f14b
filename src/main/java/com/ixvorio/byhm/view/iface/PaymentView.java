/*
 * View contract that redeclares showResult, taking a result object and method tag.
 */
package com.ixvorio.byhm.view.iface;

import com.ixvorio.byhm.base.iface.IBaseView;

public interface PaymentView extends IBaseView{

    @Override
    void showResult(Object object, String methodTag);
}
