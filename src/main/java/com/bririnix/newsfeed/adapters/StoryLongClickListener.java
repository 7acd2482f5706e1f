/*
 * Forwards a long press on a story row to the host's reminder callbacks. Their canShowItem answer
 * for the story and its position becomes the value that tells whether the press was consumed.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;

import com.bririnix.newsfeed.model.FeedItem;

final class StoryLongClickListener implements View.OnLongClickListener
{

    StoryLongClickListener(FeedAdapterHost host, FeedItem feedItem, Integer itemPosition)
    {
        owner = host;
        item = feedItem;
        position = itemPosition;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        return owner.callbacks.canShowItem(item, position);
    }

    final FeedAdapterHost owner;
    final FeedItem item;
    final Integer position;
}
