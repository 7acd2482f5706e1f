package com.bririnix.explore.viewer;

import com.bririnix.explore.ui.BouncyButtonBinder;
import com.bririnix.feed.items.FeedItem;

/**
 * Gives the row state (index, aspect ratio, button bindings) kept for an item of the viewer.
 */
public interface SectionProvider {
    BouncyButtonBinder getSection(FeedItem item);
}
