/*
 * Forwards a tap on a story row's avatar to the callbacks' showUserAction, passing the story's
 * user id, the story and its row position.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;

import com.bririnix.newsfeed.model.FeedItem;

final class UserAvatarClickListener implements View.OnClickListener
{

    UserAvatarClickListener(ReminderItemCallbacks callbacks, FeedItem feedItem, int itemPosition)
    {
        owner = callbacks;
        item = feedItem;
        position = itemPosition;
    }

    @Override
    public final void onClick(View view)
    {
        // The value this call returns goes to the closing call, so the two Logger calls bracket
        // the callback.
        int traceCookie = com.facebook.profilo.logger.Logger.a(com.facebook.profilo.provider.a.a.b, 1, 797006179);
        owner.showUserAction(item.getUserId(), item, position);
        com.facebook.profilo.logger.Logger.a(com.facebook.profilo.provider.a.a.b, 2, -50271272, traceCookie);
    }

    final ReminderItemCallbacks owner;
    final FeedItem item;
    final int position;
}
