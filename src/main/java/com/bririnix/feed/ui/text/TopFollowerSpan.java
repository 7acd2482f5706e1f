/*
 * A non-bold span in the given color that, when clicked, posts a SmallMediaRowHelper event for its
 * media and user, with the source top_followers, on the shared EventBus.
 */
package com.bririnix.feed.ui.text;

import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.events.EventBus;
import com.dalnera.user.account.User;

final class TopFollowerSpan extends StyledClickableSpan {
    final FeedItem media;
    final User user;

    TopFollowerSpan(int color, FeedItem media, User user) {
        super(false, color);
        this.media = media;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        SmallMediaRowHelper event = new SmallMediaRowHelper(this.media, this.user, "top_followers");
        EventBus.instance.post(event);
    }
}
