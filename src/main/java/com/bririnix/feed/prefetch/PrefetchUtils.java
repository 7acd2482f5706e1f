/*
 * Small static helpers for feed items, comments and names.
 */
package com.bririnix.feed.prefetch;

import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.user.account.User;

import java.util.List;

public final class PrefetchUtils {
    public static String baseName(String name) {
        // Keeps the text before the first underscore: "feed_main_tab" gives "feed", and a name
        // without an underscore comes back whole.
        int underscoreIndex = name.indexOf('_');
        return underscoreIndex != -1 ? name.substring(0, underscoreIndex) : name;
    }

    public static void addAuthor(List<User> authors, Comment comment) {
        User user = comment.user;
        // Muted users are left out of the list.
        if (!user.isMutedFlag()) {
            authors.add(user);
        }
    }

    public static boolean hasEngagement(FeedItem feedItem) {
        // Sponsored items and items with a null viewCount (photos) never count as engaged: the
        // engaged line is the view count.
        return !feedItem.isSponsored() && feedItem.viewCount != null && (feedItem.viewCount.intValue() > 0 || feedItem.commentCount > 0);
    }

    public static boolean resolveVideoFlag(FeedItem feedItem, boolean allowVideo, boolean supportsStories) {
        // Non-video items always give false.
        if (!(feedItem.mediaType == MediaType.VIDEO)) {
            return false;
        }
        // A video without videoInfo follows allowVideo; a video with it follows supportsStories.
        if (feedItem.videoInfo == null) {
            return allowVideo;
        }
        return supportsStories;
    }
}
