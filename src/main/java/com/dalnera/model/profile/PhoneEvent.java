package com.dalnera.model.profile;

import com.dalnera.common.events.Event;

/**
 * Posted when the phone number of a profile changed.
 */
public class PhoneEvent implements Event {
}
