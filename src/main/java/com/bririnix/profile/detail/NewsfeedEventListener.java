/*
 * Event receiver that passes the item of each newsfeed update event to the header's newsfeed
 * handler; it casts every event it gets to NewsfeedUpdateEvent.
 */
package com.bririnix.profile.detail;

import com.bririnix.newsfeed.events.NewsfeedUpdateEvent;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class NewsfeedEventListener implements EventReceiver {
  final EditableProfileHeader header;

  NewsfeedEventListener(EditableProfileHeader header) {
    this.header = header;
  }

  @Override
  public final void onEvent(Event event) {
    NewsfeedUpdateEvent updateEvent = (NewsfeedUpdateEvent) event;
    this.header.newsfeedHandler.update(updateEvent.item);
  }
}
