/*
 * Holds a carousel page indicator, either found directly in a view or inflated from a stub by
 * CarouselPageIndicatorBinder. It moves the indicator when its view state reports event 4.
 */
package com.bririnix.feed.carousel;

import android.view.View;
import android.view.ViewStub;

import com.bririnix.android.R;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.ViewStateListener;
import com.dalnera.ui.widget.pageindicator.CirclePageIndicator;

public final class CarouselPageIndicatorHolder implements ViewStateListener {
    FeedItemViewState item;
    CirclePageIndicator pageIndicator;
    ViewStub indicatorStub;

    public CarouselPageIndicatorHolder(View view) {
        this.pageIndicator = (CirclePageIndicator) view.findViewById(R.id.carousel_page_indicator);
    }

    public CarouselPageIndicatorHolder(ViewStub viewStub) {
        this.indicatorStub = viewStub;
    }

    @Override
    public final void onStateChanged(FeedItemViewState feedItemViewState, int event) {
        // The null check covers a stub-built holder whose indicator has not been inflated yet.
        if (event == 4 && this.pageIndicator != null) {
            this.pageIndicator.setCurrentPage(feedItemViewState.slotIndex, false);
        }
    }
}
