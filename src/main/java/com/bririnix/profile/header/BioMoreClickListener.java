/*
 * Handles a tap on the "more" span that CaptionBuilder appends to a truncated bio. It marks the
 * profile list adapter's header as expanded, rebuilds the list, and logs bio_more_clicked with the
 * profile user's id as target_id.
 */
package com.bririnix.profile.header;

import android.view.View;

import com.bririnix.feed.ui.text.StyledClickableSpan;
import com.bririnix.profile.detail.ProfilePresenter;
import com.bririnix.profile.grid.ProfileListAdapter;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.user.account.User;

final class BioMoreClickListener extends StyledClickableSpan {
    final ProfilePresenter presenter;
    final User user;

    BioMoreClickListener(boolean bold, int color, ProfilePresenter profilePresenter, User user) {
        super(bold, color);
        this.presenter = profilePresenter;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        ProfilePresenter profilePresenter = this.presenter;
        User user = this.user;
        ProfileListAdapter adapter = profilePresenter.adapter;
        // Set before rebuildList so the rebuild runs with the header already flagged as expanded.
        adapter.headerExpanded = true;
        ProfileListAdapter.rebuildList(adapter);
        AnalyticsEvent event = AnalyticsEvent.create("bio_more_clicked", profilePresenter.fragment)
                .putString("target_id", user.id);
        ForwardingAnalyticsLogger.getInstance().log(event);
    }
}
