/*
 * Chooses between the full-audience list and grid when the feed-mode toggle is tapped. The choice
 * depends on the toggle's current mode and on whether the adapter's current feed type belongs to
 * the MAIN tab.
 */
package com.bririnix.profile.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.profile.detail.ProfilePresenter;
import com.bririnix.profile.tab.ProfileFeedType;
import com.bririnix.profile.tab.ProfileTab;
import com.bririnix.profile.ui.togglebutton.FeedMode;
import com.bririnix.profile.ui.togglebutton.FeedModeToggleButton;

final class FeedModeToggleClickListener implements View.OnClickListener {

    final FeedModeToggleButton button;
    final ProfilePresenter presenter;

    FeedModeToggleClickListener(FeedModeToggleButton feedModeToggleButton, ProfilePresenter profilePresenter) {
        this.button = feedModeToggleButton;
        this.presenter = profilePresenter;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -2091679725);
        ProfileFeedType profileFeedType = this.button.currentMode == FeedMode.GRID ? ProfileFeedType.FULL_AUDIENCE_MEDIA_GRID : ProfileFeedType.FULL_AUDIENCE_MEDIA_LIST;
        ProfilePresenter profilePresenter = this.presenter;
        // True when the feed is on the MAIN tab, and it flips the outcome. On MAIN the opposite of
        // the toggle's mode is shown; off MAIN the matching mode is shown. So a GRID toggle on
        // MAIN shows the list, and a GRID toggle elsewhere shows the grid.
        boolean equals = profilePresenter.adapter.feedType.tab.equals(ProfileTab.MAIN);
        if (profileFeedType.equals(ProfileFeedType.FULL_AUDIENCE_MEDIA_LIST)) {
            if (!equals) {
                profilePresenter.showFullAudienceList();
            } else {
                profilePresenter.showFullAudienceGrid();
            }
        } else if (profileFeedType.equals(ProfileFeedType.FULL_AUDIENCE_MEDIA_GRID)) {
            if (equals) {
                profilePresenter.showFullAudienceList();
            } else {
                profilePresenter.showFullAudienceGrid();
            }
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 2117325528, traceToken);
    }
}
