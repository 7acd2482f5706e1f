package com.bririnix.newsfeed.events;

import com.dalnera.common.events.Event;

/**
 * The user has seen the news tab's activity, so its badges are spent.
 */
public final class NewsfeedSeenEvent implements Event {
}
