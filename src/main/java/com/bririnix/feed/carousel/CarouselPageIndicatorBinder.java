/*
 * Shows a dot page indicator for carousel items and keeps it in step with the item's view state by
 * registering the holder as a listener. For non-carousel items, or when the progress bar
 * experiment is on, the indicator is hidden instead.
 */
package com.bririnix.feed.carousel;

import android.view.View;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.widget.pageindicator.CirclePageIndicator;

public final class CarouselPageIndicatorBinder {
    public static void bindPageIndicator(CarouselPageIndicatorHolder carouselPageIndicatorHolder, FeedItem feedItem, FeedItemViewState feedItemViewState) {
        // A holder rebound to a different state stops listening to the old one, so it does not
        // follow the pages of an item it no longer shows.
        if (!(carouselPageIndicatorHolder.item == null || carouselPageIndicatorHolder.item == feedItemViewState)) {
            carouselPageIndicatorHolder.item.removeListener(carouselPageIndicatorHolder);
        }
        carouselPageIndicatorHolder.item = feedItemViewState;
        if (!feedItem.isCarousel() || AccessExperiments.carouselShowProgressBar.getValue().booleanValue()) {
            DisplayUtil.hideView(carouselPageIndicatorHolder.pageIndicator);
            return;
        }
        // Holders built from a stub inflate the indicator on first use.
        if (carouselPageIndicatorHolder.pageIndicator == null) {
            carouselPageIndicatorHolder.pageIndicator = (CirclePageIndicator) carouselPageIndicatorHolder.indicatorStub.inflate();
        }
        carouselPageIndicatorHolder.pageIndicator.setVisibility(View.VISIBLE);
        int cachedPosition = feedItemViewState.cachedPosition;
        int childCount = feedItem.getCarouselChildCount();
        carouselPageIndicatorHolder.pageIndicator.setCurrentPage(cachedPosition);
        carouselPageIndicatorHolder.pageIndicator.pageCount = childCount;
        carouselPageIndicatorHolder.pageIndicator.requestLayout();
        // After the page count is set, the indicator is moved to the current slotIndex; later
        // changes arrive through onStateChanged.
        carouselPageIndicatorHolder.pageIndicator.setCurrentPage(feedItemViewState.slotIndex, false);
        feedItemViewState.addListener(carouselPageIndicatorHolder);
    }
}
