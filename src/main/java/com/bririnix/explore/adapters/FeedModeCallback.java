/*
 * Callbacks the feed adapter uses for mode resets and TOP/RECENT sort changes.
 */
package com.bririnix.explore.adapters;

import com.bririnix.discovery.header.model.HeaderButton;

public interface FeedModeCallback {
    void resetMode();

    void setSortMode(HeaderButton buttonType);
}
