/*
 * Immutable data for one action row shown by FeedItem: a title, an optional avatar URL, and
 * ready-made time and status strings.
 */
package com.bririnix.direct.story.ui;

import android.content.Context;

import com.bririnix.direct.messaging.TimestampFormatter;
import com.bririnix.direct.model.RavenEvent;

public final class HashtagClickListener {
    final String title;
    final String avatarUrl;
    final String timestamp;
    final String status;
    
    /**
     * Both strings are resolved once here, the time through TimestampFormatter and the status from
     * the event's label resource.
     */
    public HashtagClickListener(Context context, String title, String avatarUrl, RavenEvent event, long timestampMs) {
        this.title = title;
        this.avatarUrl = avatarUrl;
        this.timestamp = TimestampFormatter.formatTimestamp(context, Long.valueOf(timestampMs));
        this.status = context.getString(event.labelResId);
    }
}
