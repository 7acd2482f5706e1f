package com.bririnix.reels.viewer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;

/**
 * What a story ad page reports: it hands the viewer's events on to the viewer's callback, and
 * handles the ad's own buttons. Made without a callback (a copy of the page shown during a
 * transition), its events reach nothing.
 */
public class ReelAdCallbacks {
    private final ReelViewerCallback viewer;
    /** The ad page these callbacks serve; set by ReelAdBinder.createView. */
    View page;

    public ReelAdCallbacks() {
        this(null);
    }

    public ReelAdCallbacks(ReelViewerCallback viewer) {
        this.viewer = viewer;
    }

    /** The page was bound to an item: the viewer selects it. */
    public void onBind(ReelAdHolder holder, ReelViewModel reel, ReelItem item) {
        if (viewer != null) {
            viewer.onItemSelectedFromSource(holder, reel, item);
        }
    }

    public void onPlaybackResumed() {
        if (viewer != null) {
            viewer.onPlaybackResumed();
        }
    }

    public void onReelClosed() {
        if (viewer != null) {
            viewer.onReelClosed();
        }
    }

    /** PRIMARY opens the ad's link; SECONDARY opens the advertiser, as a tap on the avatar does. */
    public void onActionClicked(ReelViewModel reel, ReelItem item, ActionType type) {
        if (viewer == null) {
            return;
        }
        if (type == ActionType.PRIMARY && item.media != null && item.media.ctaLink != null && page != null) {
            viewer.onPlaybackPaused();
            page.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.media.ctaLink)));
        } else if (item.owner != null) {
            viewer.onProfileClicked(reel, item, ClickSource.SECONDARY);
        }
    }
}
