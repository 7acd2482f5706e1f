/*
 * Prefetches images for carousel suggestions when the horizontal pager's scroll state changes. It
 * finds the first fully visible card and queues the images of up to three cards after it. Each
 * card is queued only once for the lifetime of the shared CarouselContext, because its key is
 * recorded in seenUserIds.
 */
package com.bririnix.netego.carousel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnScrollListener;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.model.NetegoFeedItem;
import com.bririnix.suggestion.model.SuggestionItem;
import com.dalnera.common.image.cache.BitmapLoader;
import com.dalnera.common.image.loader.ImageRequest;

import java.util.List;

final class CarouselScrollListener
extends OnScrollListener {
    final CarouselContext carouselState;
    final NetegoFeedItem feedSection;

    CarouselScrollListener(CarouselContext carouselContext, NetegoFeedItem netegoFeedItem) {
        this.carouselState = carouselContext;
        this.feedSection = netegoFeedItem;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        // The cast assumes the pager uses a LinearLayoutManager, which NetegoCarouselAdapter
        // installs; -1 means no card is fully visible.
        int visiblePosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        if (visiblePosition == -1) return;
        CarouselContext carouselContext = this.carouselState;
        List<SuggestionItem> list = this.feedSection.suggestions;
        if (visiblePosition < 0) return;
        // Prefetching starts after the visible card: with position 2 and four suggestions, index
        // becomes 3 and end is min(6, 4) = 4, so only card 3 is queued.
        int index = visiblePosition + 1;
        // prefetch the images of the next few suggestions after the visible one
        for (int end = Math.min(index + 3, list.size()); index < end; ++index) {
            SuggestionItem suggestionItem = list.get(index);
            // Set.add returns false for a key already present, so a card whose images were queued
            // earlier is skipped.
            if (!carouselContext.seenUserIds.add(suggestionItem.key)) continue;
            for (FeedItem feedItem : suggestionItem.mediaInfos) {
                ImageRequest imageRequest = BitmapLoader.instance.newRequest(feedItem.getImageInfo(carouselContext.context).url);
                // Each media item of the card gets its own request, tagged with its cache key and
                // the analytics module name.
                imageRequest.prefetch = true;
                imageRequest.cacheKey = feedItem.cacheKey;
                imageRequest.moduleName = carouselContext.analytics.getModuleName();
                imageRequest.submit();
            }
        }
    }
}
