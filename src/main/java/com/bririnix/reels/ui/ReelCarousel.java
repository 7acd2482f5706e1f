package com.bririnix.reels.ui;

import android.support.v4.app.Fragment;

import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.ui.tray.ReelHost;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.store.UserStore;

import java.util.List;

/**
 * The launcher of a profile's own reels (its avatar): binding it to the tapped avatar opens the
 * viewer there, at the item a push notification named if any, and tells the listener when the
 * viewer has come back.
 */
public class ReelCarousel extends ReelViewerLauncher {
    public ReelCache reelCache;
    public ViewerCallback listener;
    public boolean autoPlay;
    /** The user store of the profile that binds the carousel, named for the profile's owner. */
    public UserStore userStore;
    /** Where a launch from a notification starts: the reel and the item in it. */
    public int reelIndex;
    public int reelOffset;

    public ReelCarousel(UserSession session, Fragment fragment, AnalyticsSession analyticsSession) {
        super(session, fragment, analyticsSession);
    }

    public void bind(ReelHost host, CachedReel selected, List<CachedReel> reels, List<CachedReel> sourceReels, List<CachedReel> seenReels, FeedSource source, String initialItemId) {
        CachedReel reel = selected;
        if (reel == null && reelIndex >= 0 && reelIndex < reels.size()) {
            reel = reels.get(reelIndex);
        }
        if (reel != null && reelCache != null && reelCache.reels.containsKey(reel.id)) {
            reel = reelCache.reels.get(reel.id);
        }
        if (reel != null && initialItemId == null && reelOffset > 0 && reelOffset < reel.getItems().size()) {
            reel.initialIndex = reelOffset;
        }
        if (autoPlay) {
            open(host, reel, reels, sourceReels, seenReels, source, initialItemId);
        }
        reelIndex = 0;
        reelOffset = 0;
    }

    /** Tells the listener that the viewer opened (or did not) from the avatar. */
    @Override
    protected void onRevealEnded(String reelId, boolean opened) {
        if (listener != null) {
            listener.onComplete(opened, reelId);
        }
    }
}
