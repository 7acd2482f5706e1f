package com.bririnix.newsfeed.adapters;

import android.view.View;

import com.bririnix.newsfeed.model.FeedItem;

final class StoryLongClickListener implements View.OnLongClickListener
{

    StoryLongClickListener(FeedAdapterHost feedadapterhost, FeedItem feeditem, Integer integer)
    {
        owner = feedadapterhost;
        item = feeditem;
        position = integer;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        // Returns whether the host consumed the long press. False tells Android the press was not
        // handled.
        return owner.callbacks.canShowItem(item, position);
    }

    final FeedAdapterHost owner;
    final FeedItem item;
    final Integer position;
}
