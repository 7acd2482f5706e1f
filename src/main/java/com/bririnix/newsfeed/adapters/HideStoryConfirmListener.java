/*
 * Positive-button handler of the hide-story confirmation dialog: whichever button index arrives,
 * it calls hideStory on the owner with the item and position captured when the dialog was built.
 */
package com.bririnix.newsfeed.adapters;

import android.content.DialogInterface;

import com.bririnix.newsfeed.model.FeedItem;

final class HideStoryConfirmListener implements DialogInterface.OnClickListener {
    final StoryOwner owner;
    final FeedItem item;
    final int position;

    HideStoryConfirmListener(StoryOwner owner, FeedItem item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.hideStory(this.item, this.position);
    }
}
