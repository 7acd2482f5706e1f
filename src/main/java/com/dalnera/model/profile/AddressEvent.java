package com.dalnera.model.profile;

import com.dalnera.common.events.Event;

/**
 * Posted when the public details of a profile (its bio) changed.
 */
public class AddressEvent implements Event {
}
