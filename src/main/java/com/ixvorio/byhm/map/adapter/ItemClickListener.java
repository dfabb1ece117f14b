/*
 * Callback for the address adapters: the int is an action code and t is its payload.
 */
package com.ixvorio.byhm.map.adapter;

public interface ItemClickListener<T> {
    void itemClickListener(int position, T t);
}
