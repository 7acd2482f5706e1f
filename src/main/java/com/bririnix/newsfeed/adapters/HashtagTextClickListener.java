/*
 * Clickable hashtag text: a tap lower-cases its name, removes every '#', and passes the result
 * with the item and position to onUserFollowed. For example, "#SunDay" is sent as "sunday".
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;

import com.bririnix.feed.ui.text.StyledClickableSpan;
import com.bririnix.newsfeed.model.FeedItem;

public final class HashtagTextClickListener extends StyledClickableSpan {
    final ReminderItemCallbacks adapter;
    final String name;
    final FeedItem item;
    final int position;

    public HashtagTextClickListener(ReminderItemCallbacks adapter, String name, FeedItem item, int position) {
        this.adapter = adapter;
        this.name = name;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.onUserFollowed(this.name.toLowerCase().replace("#", ""), this.item, this.position);
    }
}
