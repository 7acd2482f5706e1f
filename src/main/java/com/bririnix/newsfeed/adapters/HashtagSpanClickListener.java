package com.bririnix.newsfeed.adapters;

import android.text.TextUtils;
import android.view.View;

import com.bririnix.feed.ui.text.StyledClickableSpan;
import com.bririnix.newsfeed.model.FeedItem;
import com.bririnix.newsfeed.model.TextSpan;
import com.dalnera.model.hashtag.Hashtag;

final class HashtagSpanClickListener extends StyledClickableSpan {
    final TextSpan span;
    final FeedItem item;
    final ReminderItemCallbacks adapter;
    final int position;

    HashtagSpanClickListener(int color, TextSpan span, FeedItem item, ReminderItemCallbacks adapter, int position) {
        super(true, color);
        this.span = span;
        this.item = item;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        String id = this.span.tag;
        // skip the leading '#'
        int start = this.span.start + 1;
        int end = this.span.end;
        String text = this.item.getText();
        String name;
        // Bounds are checked against the item's current text (end exclusive, so a tag may close
        // it); out of range gives null and the click does nothing. Example: span 4..8 on
        // "new #sun day" gives start 5 and name "sun".
        if (start >= 0 && end <= text.length()) {
            name = text.substring(start, end);
        } else {
            name = null;
        }
        // An empty name, when start equals end, also skips navigation.
        if (!TextUtils.isEmpty(name)) {
            this.adapter.showHashtag(new Hashtag(id, name));
        }
    }
}
