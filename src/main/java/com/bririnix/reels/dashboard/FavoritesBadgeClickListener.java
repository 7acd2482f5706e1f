package com.bririnix.reels.dashboard;

import android.view.View;

import com.bririnix.audience.AudienceController;
import com.bririnix.audience.AudienceEntryPoint;
import com.bririnix.audience.AudienceSection;
import com.bririnix.reels.model.ReelItem;

/**
 * A tap on the close-friends badge of a story item shared with close friends only: opens the
 * close-friends list.
 */
final class FavoritesBadgeClickListener implements View.OnClickListener {
    final DashboardListAdapter owner;
    final ReelItem item;

    FavoritesBadgeClickListener(DashboardListAdapter owner, ReelItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        new AudienceController(owner.host.getActivity(), owner.session)
                .open(AudienceEntryPoint.SELF_REEL_DASHBOARD, AudienceSection.MEMBERS);
    }
}
