/*
 * Sets up swipe handling for RecyclerView rows through ItemTouchHelper: items can be swiped up,
 * down or left but never dragged, and a swipe triggers no action here.
 */
package com.cydelor.user.android.features.trips.view.controllers;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class SwipeController extends ItemTouchHelper.Callback {

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // No drag; swipe up, down or left
        final int swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT;
        // makeMovementFlags packs the drag flags (none) and the swipe flags into the single int
        // ItemTouchHelper expects.
        return makeMovementFlags(0, swipeFlags);
    }
}
