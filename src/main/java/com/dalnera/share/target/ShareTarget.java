package com.dalnera.share.target;

import android.content.Context;

import com.bririnix.android.R;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.user.account.User;

import java.util.ArrayList;

/**
 * A service that a post can be shared to as well: its name on the share screen, the media it
 * takes, whether the user has it switched on, and the flag it sets on a post being uploaded (the
 * post's shareTargets).
 */
public enum ShareTarget {
    FACEBOOK(R.string.facebook, "facebook");

    public final int titleResId;
    private final String analyticsName;

    ShareTarget(int titleResId, String analyticsName) {
        this.titleResId = titleResId;
        this.analyticsName = analyticsName;
    }

    /** Facebook takes photos and videos, shared to the user's profile or to their page. */
    public boolean isAvailable(MediaType mediaType) {
        return mediaType == MediaType.PHOTO || mediaType == MediaType.VIDEO;
    }

    /** Whether the post will go to this service: a linked account with sharing switched on. */
    public boolean isSelected(MediaType mediaType) {
        return isAvailable(mediaType) && FacebookSession.isLinked() && FacebookSession.isShareStoriesByDefault();
    }

    /** The name logged for a tap on this target ("facebook_page" when it shares to a page). */
    public String getAnalyticsName(Context context, User user) {
        return user != null && user.hasFacebookPage() ? this.analyticsName + "_page" : this.analyticsName;
    }

    /** Adds this service to the post's targets, or takes it out. */
    public void shareTo(PendingMedia pendingMedia, boolean share) {
        if (pendingMedia.shareTargets == null) {
            pendingMedia.shareTargets = new ArrayList<>();
        }
        pendingMedia.shareTargets.remove(this);
        if (share) {
            pendingMedia.shareTargets.add(this);
        }
    }
}
