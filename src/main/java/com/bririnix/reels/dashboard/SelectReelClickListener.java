/*
 * Click handler for a dashboard grid cell. Tapping a different cell scrolls the fragment's view
 * pager to it. Tapping the current cell again triggers the activity's back press when
 * shouldCloseOnReselect allows it.
 */
package com.bririnix.reels.dashboard;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.reels.fragment.ReelDashboardFragment;

final class SelectReelClickListener implements View.OnClickListener {

    final DashboardAdapter adapter;
    final int position;

    SelectReelClickListener(DashboardAdapter dashboardAdapter, int i) {
        this.adapter = dashboardAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int entryId = Logger.a(a.b, 1, -387214308);
        ReelDashboardFragment reelDashboardFragment = this.adapter.fragment;
        int i = this.position;
        // For example, with the pager on 2, tapping cell 5 scrolls to 5, while tapping 2 again
        // checks shouldCloseOnReselect.
        if (reelDashboardFragment.viewPager.currentPosition != i) {
            reelDashboardFragment.viewPager.scrollToPosition(i, 0.0d, true);
        } else if (ReelDashboardFragment.shouldCloseOnReselect(reelDashboardFragment)) {
            reelDashboardFragment.getActivity().onBackPressed();
        }
        Logger.a(a.b, 2, -882288901, entryId);
    }
}
