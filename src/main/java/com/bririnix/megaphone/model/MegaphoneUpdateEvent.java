package com.bririnix.megaphone.model;

import com.dalnera.common.events.Event;

/**
 * Posted when a new megaphone arrived for the main feed's top slot (null: take it down); the main
 * feed puts it in place.
 */
public class MegaphoneUpdateEvent implements Event {
    public final PagingInfo megaphone;

    public MegaphoneUpdateEvent(PagingInfo megaphone) {
        this.megaphone = megaphone;
    }
}
