/*
 * Holds one page of saved items as filled in by SavedMediaPageParser. It adds more_available and
 * has_related_media to the paging fields that the PagedResponse getters expose.
 */
package com.bririnix.save.collection;

import com.bririnix.feed.response.PagedResponse;
import com.bririnix.save.model.SavedItem;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.api.base.TimestampedResponse;

import java.util.ArrayList;
import java.util.List;

public final class SavedMediaPage extends ActivityFeedResponse implements TimestampedResponse, PagedResponse {
    /**
     * Boxed, so it stays null when the response has no more_available field, which keeps that case
     * apart from false.
     */
    Boolean moreAvailable;
    boolean autoLoadMoreEnabled;
    String nextMaxId;
    /**
     * Starts empty, but the parser sets it to null when "items" is not an array.
     */
    public List<SavedItem> items = new ArrayList<>();
    public long timestamp = -1L;
    /**
     * false unless the response says otherwise.
     */
    public boolean hasRelatedMedia;

    @Override
    public final boolean isAutoLoadMoreEnabled() {
        return this.autoLoadMoreEnabled;
    }

    @Override
    public final String getNextMaxId() {
        return this.nextMaxId;
    }

    @Override
    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
