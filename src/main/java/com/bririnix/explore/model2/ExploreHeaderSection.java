/*
 * A feed section for the explore header that carries a megaphone, a content advisory and an
 * optional story reel. The megaphone is returned as the section's paging info.
 */
package com.bririnix.explore.model2;

import com.bririnix.discovery.warning.ContentAdvisory;
import com.bririnix.feed.api.FeedResponse;
import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.reels.model.Reel;

public final class ExploreHeaderSection extends FeedResponse {
    public ContentAdvisory contentAdvisory;
    public PagingInfo megaphone;
    public Reel story;

    protected final ExploreHeaderSection build() {
        super.finish();
        return this;
    }

    @Override
    public final PagingInfo getPagingInfo() {
        // Paging info comes from the megaphone field, so it is null when the response had no
        // megaphone.
        return this.megaphone;
    }

    @Override
    protected final FeedResponse finish() {
        super.finish();
        return this;
    }
}
