package com.bririnix.feed.suggestion;

import com.dalnera.common.events.Event;
import com.dalnera.user.recommended.RecommendedUser;

import java.util.List;

/**
 * Posted when new account suggestions for the main feed's suggestions unit arrived (null or empty:
 * take the unit down); the main feed puts them in place.
 */
public class SuggestionEvent implements Event {
    public final List<RecommendedUser> users;

    public SuggestionEvent(List<RecommendedUser> users) {
        this.users = users;
    }
}
