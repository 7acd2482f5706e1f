/*
 * Receives events, treats each one as a UserEvent, and hands its user to the controller's
 * delegate.
 */
package com.bririnix.newsfeed.ads;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class NewsfeedEventListener
    implements EventReceiver
{

    NewsfeedEventListener(FeedController feedcontroller)
    {
        owner = feedcontroller;
    }

    @Override
    public final void onEvent(Event event)
    {
        // Events must be UserEvent instances; the cast throws for any other type.
        event = (UserEvent)event;
        owner.delegate.handle(((UserEvent) (event)).user);
    }

    final FeedController owner;
}
