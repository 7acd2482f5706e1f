/*
 * Receives the related-items response for the hashtag feed and routes its list by an experiment
 * check. The list goes either to the related carousel or to the feed controller.
 */
package com.bririnix.explore.feed;

import com.bririnix.discovery.related.model.RelatedItem;
import com.bririnix.explore.model2.ExploreRelatedResponse;
import com.bririnix.explore.analytics.ExploreExperiments;
import com.bririnix.explore.related.RelatedCarouselController;
import com.dalnera.common.api.base.ApiCallback;
import com.bririnix.hashtag.feed.HashtagFeedFragment;

import java.util.List;

final class RelatedItemsCallback extends ApiCallback {
    final HashtagFeedFragment fragment;

    RelatedItemsCallback(HashtagFeedFragment parent) {
        this.fragment = parent;
    }

    @Override
    public final void onSuccess(Object response) {
        // The cast requires an ExploreRelatedResponse; any other type throws ClassCastException.
        List<RelatedItem> items = ((ExploreRelatedResponse) response).relatedItems;
        if (ExploreExperiments.isPrefetchEnabled()) {
            RelatedCarouselController relatedCarouselController = this.fragment.relatedController;
            // The controller stores the list and its adapter gets the same list; the return keeps
            // the feed controller out of this path.
            relatedCarouselController.items = items;
            relatedCarouselController.adapter.setItems(items);
            return;
        }
        this.fragment.feedController.setItems(items);
    }
}
