/*
 * Lets the video player treat a DirectMessage that carries a FeedItem as a MediaSource. The id
 * comes from the message, while the URL and media info come from its feedItem. fromThreads wraps a
 * list in the same order. Because the constructor rejects messages without a feedItem, the
 * accessors can use thread.feedItem directly.
 */
package com.bririnix.direct.model;

import com.dalnera.common.ad.MediaAdInfo;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.user.account.User;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.video.player.playback2.MediaSource;

import java.util.ArrayList;
import java.util.List;

public final class DirectThreadItem implements MediaSource {
    public final DirectMessage thread;
    /** The message's media, as the viewer reads it (content.media). */
    public final Content content;

    /** What a visual message shows: its photo or video. */
    public static final class Content {
        public final FeedItem media;

        Content(FeedItem media) {
            this.media = media;
        }
    }

    @Override
    public final String getId() {
        return this.thread.id;
    }

    public static List<DirectThreadItem> fromThreads(List<DirectMessage> threads) {
        List<DirectThreadItem> results = new ArrayList<>(threads.size());
        for (DirectMessage thread : threads) {
            results.add(new DirectThreadItem(thread));
        }
        return results;
    }

    public DirectThreadItem(DirectMessage thread) {
        // A message without media is rejected here because every accessor below dereferences
        // thread.feedItem without a null check.
        if (thread.feedItem == null) {
            throw new NullPointerException();
        }
        this.thread = thread;
        this.content = new Content(thread.feedItem);
    }

    public final boolean isVisibleTo(User viewer) {
        // Returns true only when at least one of the two experiment flags is on and the message is
        // not hidden from this viewer.
        return (AccessExperiments.direct24hAllowUnlimitedReplays.getValue().booleanValue() || AccessExperiments.directVisualHistoryEnabled.peek().booleanValue()) && !this.thread.isHiddenFrom(viewer);
    }

    public final boolean isViewOnce() {
        String viewMode = this.thread.viewMode;
        // A missing view mode counts as view-once, so only a non-null mode other than "once"
        // returns false.
        return viewMode == null || "once".equals(viewMode);
    }

    public final boolean isVideo() {
        return this.thread.feedItem.mediaType == MediaType.VIDEO;
    }

    public final boolean isPhoto() {
        return this.thread.feedItem.mediaType == MediaType.PHOTO;
    }

    @Override
    public final boolean isDirectUrl() {
        return this.thread.feedItem.videoUrl != null;
    }

    @Override
    public final boolean isTimeBased() {
        return false;
    }

    @Override
    public final boolean isSeekable() {
        return false;
    }

    @Override
    public final String getUrl() {
        // Returns null for a photo even when videoUrl is set, whereas isDirectUrl checks videoUrl
        // alone.
        return (isVideo() && this.thread.feedItem.videoUrl != null) ? this.thread.feedItem.videoUrl : null;
    }

    @Override
    public final MediaAdInfo getMediaInfo() {
        FeedItem feedItem = this.thread.feedItem;
        return feedItem.toMediaAdInfo(feedItem.adInfo);
    }
}
