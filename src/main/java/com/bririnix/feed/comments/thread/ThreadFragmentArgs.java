/*
 * Packs the launch arguments of a comment thread fragment into a Bundle under
 * CommentThreadFragment keys. shouldFocusInput and isOwnMedia are kept only as fields and are not
 * written to the bundle.
 */
package com.bririnix.feed.comments.thread;

import android.os.Bundle;

import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.dalnera.util.tracking.AnalyticsTracker;

public final class ThreadFragmentArgs {
    public final Bundle args = new Bundle();
    public final boolean isOwnMedia;
    public final boolean shouldFocusInput;

    public ThreadFragmentArgs(String mediaId, boolean shouldFocusInput, SponsoredInfo sponsoredInfo, AnalyticsTracker sessionInfo, boolean isSelfMedia, boolean isOwnMedia) {
        this.args.putString("CommentThreadFragment.MEDIA_ID", mediaId);
        this.shouldFocusInput = shouldFocusInput;
        this.isOwnMedia = isOwnMedia;
        this.args.putBoolean("CommentThreadFragment.IS_SELF_MEDIA", isSelfMedia);
        // With a null sponsoredInfo the module, organic and sponsored keys are simply absent, not
        // stored as false.
        if (sponsoredInfo != null) {
            this.args.putString("CommentThreadFragment.SOURCE_MODULE", sponsoredInfo.getModuleName());
            this.args.putBoolean("CommentThreadFragment.IS_ORGANIC", sponsoredInfo.isOrganicEligible());
            this.args.putBoolean("CommentThreadFragment.IS_SPONSORED", sponsoredInfo.isSponsoredEligible());
        }
        if (sessionInfo != null) {
            // The session id is read once at construction, and BundleSessionInfo reads this same
            // key back later. A null id is stored as a null string.
            this.args.putString("CommentThreadFragment.SESSION_ID", sessionInfo.getSessionId());
        }
    }
}
