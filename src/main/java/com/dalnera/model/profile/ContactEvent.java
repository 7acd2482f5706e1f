package com.dalnera.model.profile;

import com.dalnera.common.events.Event;

/**
 * Posted when a contact detail (the email) of a profile changed.
 */
public class ContactEvent implements Event {
}
