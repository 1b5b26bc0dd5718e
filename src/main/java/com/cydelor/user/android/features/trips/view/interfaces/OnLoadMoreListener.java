package com.cydelor.user.android.features.trips.view.interfaces;

/**
 * Listener to data pagination
 */

public interface OnLoadMoreListener {
    /**
     * Called when more items should be loaded into the list.
     */
    void onLoadMore();
}
