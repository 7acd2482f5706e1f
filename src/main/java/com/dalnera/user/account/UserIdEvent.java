/*
 * Event that carries one account's id string and nothing else.
 */
package com.dalnera.user.account;

import com.dalnera.common.events.Event;

public final class UserIdEvent implements Event {
    public final String userId;

    public UserIdEvent(String id) {
        this.userId = id;
    }
}
