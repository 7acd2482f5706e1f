package com.bririnix.feed.events;

import com.dalnera.common.events.Event;

/**
 * Posted on the event bus when a feed unit's carousel (suggested users, invites, suggestions) has
 * no card left, so the feed drops the emptied unit.
 */
public final class FeedDismissEvent implements Event {
}
