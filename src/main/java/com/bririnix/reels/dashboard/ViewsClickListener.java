package com.bririnix.reels.dashboard;

import android.view.View;

/**
 * A tap on a story item's view count: opens the item's insights below it.
 */
final class ViewsClickListener implements View.OnClickListener {
    final DashboardListAdapter owner;
    final int position;

    ViewsClickListener(DashboardListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        owner.openInsights(position, true);
    }
}
