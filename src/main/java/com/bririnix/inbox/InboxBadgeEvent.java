package com.bririnix.inbox;

import com.dalnera.common.events.Event;

/**
 * Posted when the direct inbox's unread count changes, so the navigation bar reads the count
 * again and updates its badge.
 */
public final class InboxBadgeEvent implements Event {
}
