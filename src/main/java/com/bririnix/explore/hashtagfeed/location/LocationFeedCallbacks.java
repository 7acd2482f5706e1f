/*
 * Bridges reel header actions to LocationFeedController, reading the controller's fields only when
 * a callback fires. openReel starts loading one reel through the controller's
 * ReelScrollController. showReelOptions opens a follow dialog built from the controller's fragment
 * and session.
 */
package com.bririnix.explore.hashtagfeed.location;

import com.bririnix.discovery.ui.header.ReelsHeaderCallback;
import com.bririnix.reels.dialog.ReelsFollowDialog;
import com.bririnix.reels.model.CachedReel;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

import java.util.ArrayList;
import java.util.List;

final class LocationFeedCallbacks implements ReelsHeaderCallback {
    final LocationFeedController feed;

    LocationFeedCallbacks(LocationFeedController locationFeedController) {
        this.feed = locationFeedController;
    }

    @Override
    public final void openReel(CachedReel cachedReel, GradientSpinner gradientSpinner, CircularImageView circularImageView) {
        List<CachedReel> arrayList = new ArrayList<>();
        arrayList.add(cachedReel);
        // The reel list holds only the tapped reel, and the remaining optional arguments are
        // passed as null.
        this.feed.adapter.startReelLoad(cachedReel, gradientSpinner, circularImageView, this.feed.feedSource, null, arrayList, null, null);
    }

    @Override
    public final void showReelOptions(CachedReel cachedReel) {
        ReelsFollowDialog reelsFollowDialog = new ReelsFollowDialog(this.feed.fragment.getContext(), this.feed.fragment.getLoaderManager(), this.feed.fragment.getFragmentManager(), cachedReel, this.feed.userSession, null, new LocationReelListener(this));
        // The dialog is shown only when canShow allows it; otherwise the call does nothing.
        if (reelsFollowDialog.canShow()) {
            reelsFollowDialog.show();
        }
    }
}
