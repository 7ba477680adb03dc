/*
 * Callback for a list row click, giving the row's position and model item.
 */
package com.zs.paypay.modulebase.utils;

/**
 * Recyclerview、listview等的条目点击事件
 */
public interface OnItemClickListener<T> {
    void onItemClick(int position, T model);
}
