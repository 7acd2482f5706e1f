package com.dalnera.ui.widget.tooltippopup;

import com.dalnera.common.events.Event;

/**
 * Posted on the event bus when the tooltip of the given id is to be shown.
 */
public final class TooltipEvent implements Event {
    public final String tooltipId;

    public TooltipEvent(String tooltipId) {
        this.tooltipId = tooltipId;
    }
}
