package com.dalnera.creation.state;

import com.dalnera.common.events.Event;

/**
 * Opens the screen that orders and hides the filters.
 */
public final class ManageEffectsEvent implements Event {
}
