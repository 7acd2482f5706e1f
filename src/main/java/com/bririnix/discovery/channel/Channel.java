/*
 * Holds one discovery channel as parsed from JSON; channelType stays "unknown" and mediaCount
 * stays -1 when the JSON omits those keys, and equality and hash code depend on channelId alone.
 */
package com.bririnix.discovery.channel;

import com.bririnix.feed.items.FeedItem;

public class Channel {
    public String channelId;
    public String channelType = "unknown";
    public String header;
    public FeedItem media;
    public int mediaCount = -1;
    public String title;
    public String context;

    /**
     * Joins the channel id and its media item's id with an underscore, e.g. channel "c1" with
     * media "m9" gives "c1_m9".
     */
    public final String buildKey() {
        return this.channelId + "_" + this.media.id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        return this.channelId.equals(((Channel) o).channelId);
    }

    @Override
    public int hashCode() {
        return this.channelId.hashCode();
    }
}
