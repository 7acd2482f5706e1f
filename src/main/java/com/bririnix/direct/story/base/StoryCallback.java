/*
 * Empty marker type whose instances can be passed wherever an Event is expected.
 */
package com.bririnix.direct.story.base;

import com.dalnera.common.events.Event;

public class StoryCallback implements Event {
}
