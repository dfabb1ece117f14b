/*
 * Click callback that receives a position together with its item of type T.
 */
package com.ixvorio.byhm.interfaces;

/**
 * Describe:首页跳转监听
 */

public interface HomeMainClickListener<T> {
    void listener(int position, T t);
}
