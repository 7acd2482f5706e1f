package com.bririnix.explore.adapters;

import android.widget.Adapter;

import com.bririnix.explore.ui.BouncyButtonBinder;
import com.bririnix.feed.items.FeedItem;

/**
 * List adapter that provides a header section for a feed item.
 */
public interface HeaderSectionAdapter extends Adapter {
    /**
     * Returns the header section binder for the given feed item.
     */
    BouncyButtonBinder getSection(FeedItem item);

    /** The same binder, under the name the sponsored pages use. */
    default BouncyButtonBinder getBinder(FeedItem item) {
        return getSection(item);
    }
}
