package com.bririnix.feed.ui.header;

import android.widget.TextView;

/**
 * The likes line above a post the user is tagged in (FeedItemBinderGroup's row 11).
 */
public final class LikesHolder {
    public final TextView text;

    public LikesHolder(TextView text) {
        this.text = text;
    }
}
