package com.dalnera.user.recommended;

import com.dalnera.common.events.Event;

/**
 * Posted when the suggested-users list has been seen, so screens that badge it refresh.
 */
public final class RecommendedUsersChangedEvent implements Event {
}
