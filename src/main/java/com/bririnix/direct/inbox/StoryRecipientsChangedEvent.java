package com.bririnix.direct.inbox;

import com.dalnera.common.eventbus.Event;

/**
 * Carries no data. Listeners re-read StoryRecipientSource through its getters.
 */
public class StoryRecipientsChangedEvent implements Event {
}
