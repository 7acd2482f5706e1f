/*
 * Recomputes the height of the adapter's media section whenever an event arrives, then rebuilds
 * the list so the new height takes effect. The height is the header view's measured height only
 * for employee users that have a header view; in every other case it is 0. Nothing changes while
 * the fragment has no user.
 */
package com.bririnix.profile.detail;

import com.bririnix.feed.ui.layout.FeedLayout;
import com.bririnix.profile.grid.ProfileListAdapter;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class ProfileHeaderHeightListener implements EventReceiver {
    final ProfileFragment fragment;

    ProfileHeaderHeightListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void onEvent(Event event) {
        int headerHeight = 0;
        // With no user loaded the event is ignored, and no rebuild happens.
        if (this.fragment.user != null) {
            ProfileListAdapter adapter = this.fragment.adapter;
            if (this.fragment.user.isEmployeeValue()) {
                FeedLayout feedLayout = this.fragment.feedLayout;
                if (feedLayout.headerView != null) {
                    // A header that has not been measured yet reports 0. A measure spec of 0 means
                    // UNSPECIFIED with size 0, so the header is measured at its natural size. For
                    // example, a header whose natural height is 180 px gives a section height of
                    // 180.
                    if (feedLayout.headerView.getMeasuredHeight() == 0) {
                        feedLayout.headerView.measure(0, 0);
                    }
                    headerHeight = feedLayout.headerView.getMeasuredHeight();
                }
            }
            adapter.mediaSection.height = headerHeight;
            // The rebuild is needed for the new section height to show up in the list.
            ProfileListAdapter.rebuildList(adapter);
        }
    }
}
