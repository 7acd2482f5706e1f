package com.bririnix.newsfeed.adapters;

import android.view.View;

import com.bririnix.newsfeed.model.FeedItem;

/**
 * Opens the tapped feed item through the callbacks, between paired trace markers.
 */
final class FeedItemActionClickListener implements View.OnClickListener
{

    FeedItemActionClickListener(ReminderItemCallbacks reminderitemcallbacks, FeedItem feeditem, int i)
    {
        owner = reminderitemcallbacks;
        item = feeditem;
        position = i;
    }

    @Override
    public final void onClick(View view)
    {
        int i = com.facebook.profilo.logger.Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1373587325);
        owner.showItem(item);
        com.facebook.profilo.logger.Logger.a(com.facebook.profilo.provider.a.a.b, 2, 618510033, i);
    }

    final ReminderItemCallbacks owner;
    final FeedItem item;
    final int position;
}
