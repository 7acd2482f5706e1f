package com.bririnix.profileedit.events;

import com.dalnera.common.events.Event;

/** Posted when the signed-in user's profile edit was saved and the cached user replaced. */
public final class ProfileUpdatedEvent implements Event {
}
