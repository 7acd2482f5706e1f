package com.bririnix.newsfeed.events;

import com.dalnera.common.events.Event;

/**
 * Asks the tab bar to work out the news tab's dot again, with no new counts.
 */
public final class BadgeRefreshEvent implements Event {
}
