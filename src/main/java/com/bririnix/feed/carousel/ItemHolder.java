package com.bririnix.feed.carousel;

import android.widget.TextView;

import com.bririnix.feed.items.FeedItem;

/**
 * Views of a feed media's low data mode row: the "Tap to load" label, and the media it loads.
 */
public final class ItemHolder {
    public final TextView reloadLabel;
    public FeedItem item;

    public ItemHolder(TextView reloadLabel) {
        this.reloadLabel = reloadLabel;
    }
}
