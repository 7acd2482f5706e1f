package com.bririnix.direct.inbox;

import com.dalnera.common.events.Event;

/**
 * Posted when the store took a new inbox snapshot.
 */
public final class InboxUpdatedEvent implements Event {
}
