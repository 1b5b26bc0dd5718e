/*
 * Callback that hands the clicked item, of type T, to a listener.
 */
package com.cydelor.user.android.base;

public interface OnItemClickListener<T> {
    public void onItemClick(T item);
}
