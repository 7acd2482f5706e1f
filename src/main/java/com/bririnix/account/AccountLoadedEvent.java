package com.bririnix.account;

import com.dalnera.common.events.Event;

/** Posted on the EventBus each time AccountManager has loaded the account of the session. */
public class AccountLoadedEvent implements Event {
}
