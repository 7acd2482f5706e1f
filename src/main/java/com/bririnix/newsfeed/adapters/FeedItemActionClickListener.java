/*
 * Click listener that hands its bound feed item to the callbacks' showItem, between two Logger
 * calls where the int returned by the first is passed to the second.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;

import com.bririnix.newsfeed.model.FeedItem;

final class FeedItemActionClickListener implements View.OnClickListener
{

    /**
     * Item, callbacks and position are captured at bind time, so each row needs its own listener
     * instance.
     */
    FeedItemActionClickListener(ReminderItemCallbacks callbacks, FeedItem feedItem, int itemPosition)
    {
        owner = callbacks;
        item = feedItem;
        position = itemPosition;
    }

    @Override
    public final void onClick(View view)
    {
        int traceCookie = com.facebook.profilo.logger.Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1373587325);
        owner.showItem(item);
        com.facebook.profilo.logger.Logger.a(com.facebook.profilo.provider.a.a.b, 2, 618510033, traceCookie);
    }

    final ReminderItemCallbacks owner;
    final FeedItem item;
    final int position;
}
