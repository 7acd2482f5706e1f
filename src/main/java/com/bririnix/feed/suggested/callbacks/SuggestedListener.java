package com.bririnix.feed.suggested.callbacks;

import com.bririnix.feed.suggested.CarouselPageState;

/**
 * The feed that hosts the suggested-accounts carousel: it keeps the carousel's page state and
 * adds the carousel's parameters to the feed's logging.
 */
public interface SuggestedListener {
    CarouselPageState getSuggestedPageState();

    void logPresenterParams(String name, String value);
}
