/*
 * Marker event posted whenever the story targets or recipients lists change.
 */
package com.bririnix.direct.inbox;

import com.dalnera.common.events.Event;

public class StoryRecipientsChangedEvent implements Event {
}
