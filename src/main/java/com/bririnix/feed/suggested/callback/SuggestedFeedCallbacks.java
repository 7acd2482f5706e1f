package com.bririnix.feed.suggested.callback;

import com.bririnix.feed.suggested.CarouselPageState;

/**
 * A feed that shows suggestion carousels among its rows: it keeps the page state (position,
 * impression and new-users flags) of the carousel it last laid out.
 */
public interface SuggestedFeedCallbacks {
    CarouselPageState getPageState();
}
