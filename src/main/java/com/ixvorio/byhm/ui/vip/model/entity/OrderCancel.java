/*
 * Carries the serial numbers of the orders to cancel; the constructor keeps the given list itself,
 * not a copy.
 */
package com.ixvorio.byhm.ui.vip.model.entity;

import java.util.List;

/** Request body of /api/order/cancel: {"orderSnList":[...]}. */
public class OrderCancel {
    private List<String> orderSnList;

    public OrderCancel(List<String> orderSnList) {
        this.orderSnList = orderSnList;
    }
}
