package com.bririnix.reels.data;

import com.dalnera.common.events.Event;

/**
 * Posted on the EventBus to bring the reels list back to its top and refresh its items (a tap on
 * the tab that is already shown).
 */
public final class ReelEvent implements Event {
}
