/*
 * Click handler that asks the explore-people fragment to fetch users again with fetchUsers(true).
 * Taps are ignored while a load is already running, so repeated taps do not start overlapping
 * fetches.
 */
package com.bririnix.explore.people;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class FilterClickListener implements View.OnClickListener {
    final ExplorePeopleFragment peopleFragment;

    FilterClickListener(ExplorePeopleFragment explorePeopleFragment) {
        this.peopleFragment = explorePeopleFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1737500313);
        if (!this.peopleFragment.isLoading()) {
            this.peopleFragment.fetchUsers(true);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -671133621, traceId);
    }
}
