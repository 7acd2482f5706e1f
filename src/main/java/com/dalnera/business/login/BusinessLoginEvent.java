package com.dalnera.business.login;

import com.dalnera.common.events.Event;

/**
 * Posted when a user's account was linked to a business page, with what the link returned about
 * the business.
 */
public final class BusinessLoginEvent implements Event {
    public final String userId;
    public final String details;

    public BusinessLoginEvent(String userId, String details) {
        this.userId = userId;
        this.details = details;
    }
}
