/*
 * Holds one shared set of explore page stores: a FeedCache of ExploreItemsPage values and a map of
 * pages by string key. The private constructor limits them to the static instance.
 */
package com.bririnix.explore.model2;

import com.bririnix.feed.data.FeedCache;

import java.util.HashMap;
import java.util.Map;

public final class ExploreCache {
    public static final ExploreCache instance = new ExploreCache();
    public final FeedCache<ExploreItemsPage> feedCache;
    public final Map<String, ExploreItemsPage> responsesByKey = new HashMap();

    private ExploreCache() {
        this.feedCache = new FeedCache<>(3600000);
    }
}
