package com.bririnix.newsfeed.adapters;

import android.view.View;

import com.bririnix.newsfeed.model.FeedItem;

/**
 * Opens the user action for the row, with the item and position captured at bind time.
 */
final class UserAvatarClickListener implements View.OnClickListener
{

    UserAvatarClickListener(ReminderItemCallbacks reminderitemcallbacks, FeedItem feeditem, int i)
    {
        owner = reminderitemcallbacks;
        item = feeditem;
        position = i;
    }

    @Override
    public final void onClick(View view)
    {
        int i = com.facebook.profilo.logger.Logger.a(com.facebook.profilo.provider.a.a.b, 1, 797006179);
        owner.showUserAction(item.getUserId(), item, position);
        // Passes back the opening call's result so the two trace markers pair up.
        com.facebook.profilo.logger.Logger.a(com.facebook.profilo.provider.a.a.b, 2, -50271272, i);
    }

    final ReminderItemCallbacks owner;
    final FeedItem item;
    final int position;
}
