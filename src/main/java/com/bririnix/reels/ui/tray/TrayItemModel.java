/*
 * Wraps a CachedReel so the tray binders can ask about its state, and each method reads the reel
 * again on every call. Tray visibility depends on the failed, highlight, pending, media and seen
 * flags. Upload and broadcast checks look only at pending stories. The avatar binder takes its
 * live viewers from here.
 */
package com.bririnix.reels.ui.tray;

import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelStoryType;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.model.live.MediaStatus;
import com.dalnera.ui.widget.gradientspinner.GradientSpinnerState;
import com.dalnera.user.account.User;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class TrayItemModel {
    public boolean showAvatar;
    public boolean showBorder;
    public GradientSpinnerState storySpinner;
    public final CachedReel reel;
    final boolean isPreview;

    public TrayItemModel(CachedReel reelItem, boolean isPreview) {
        this.reel = reelItem;
        this.isPreview = isPreview;
    }

    /** A tray reel handed over as a plain Reel: every reel ReelCache makes is a CachedReel. */
    public TrayItemModel(com.bririnix.reels.model.Reel reel, boolean isPreview) {
        // Any other Reel subtype fails here with a ClassCastException.
        this((CachedReel) reel, isPreview);
    }

    /** Whether the viewer has seen every item of the reel. */
    public final boolean isSeen() {
        return this.reel.isSeen();
    }

    public final Set<User> getViewerUsers() {
        // A new set is built on each call, and it is empty when the reel has no live broadcast.
        Set<User> users = new HashSet();
        if (this.reel.liveBroadcast != null) {
            users.addAll(Collections.unmodifiableSet(this.reel.liveBroadcast.viewers));
        }
        return users;
    }

    /**
     * Examples: a failed reel is hidden even when it is a highlight. A highlight that has not
     * failed always shows. A pending story with no items is hidden. Any other reel shows when it
     * has media or is seen.
     */
    public final boolean isVisibleInTray() {
        if (!this.reel.isFailed()) {
            if (this.reel.storyType == ReelStoryType.HIGHLIGHT) {
                return true;
            }
            if (this.reel.isPendingStory && this.reel.getItems().isEmpty()) {
                return false;
            }
            if (this.reel.hasMedia() || this.reel.seen) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasUnviewedMedia() {
        // Only pending stories count: the result is true as soon as one pending media is neither
        // uploaded nor done.
        if (this.reel.isPendingStory) {
            Iterator it = this.reel.pendingMedia.iterator();
            while (it.hasNext()) {
                PendingMedia pendingMedia = (PendingMedia) it.next();
                if (!pendingMedia.isUploaded && !pendingMedia.isDone()) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean hasLiveBroadcast() {
        if (this.reel.postLive != null) {
            boolean anyBroadcastFailed = false;
            // Only a pending story's broadcasts are checked, and the loop stops at the first one
            // whose status is the post-request failure or terminal. So the result is true only for
            // a pending reel that has postLive and such a broadcast.
            if (this.reel.isPendingStory) {
                for (LiveBroadcastItem broadcastItem : this.reel.postLive.broadcasts) {
                    if (broadcastItem.status == MediaStatus.POST_LIVE_POST_REQUEST_FAILED || broadcastItem.status.isTerminal()) {
                        anyBroadcastFailed = true;
                        break;
                    }
                }
            }
            if (anyBroadcastFailed) {
                return true;
            }
        }
        return false;
    }
}
