package com.bririnix.hashtag.feed.state;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of one hashtag feed tab (TOP or RECENT), in display order: media rows and the related
 * hashtag items. Whoever changes the rows calls notifyChanged, which redraws the list.
 */
public final class TabFeedData {
    public final List<Object> items = new ArrayList<>();
    private final Runnable onChanged;

    public TabFeedData(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    public void notifyChanged() {
        this.onChanged.run();
    }
}
