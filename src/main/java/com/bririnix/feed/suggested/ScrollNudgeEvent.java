/*
 * Event posted on the EventBus carrying a NudgeType code that NudgeEventListener switches on.
 */
package com.bririnix.feed.suggested;

import com.dalnera.common.events.Event;

public class ScrollNudgeEvent implements Event {
	final int eventType;

	public ScrollNudgeEvent(int eventType) {
		this.eventType = eventType;
	}
}
