package com.bririnix.megaphone;

/**
 * Whether an activity item (a megaphone, a reminder) asks for the profile tab's dot: the event's
 * flag, read as showBadge.
 */
public final class ActivityBadgeEvent extends BooleanEvent {
    public final boolean showBadge;

    public ActivityBadgeEvent(boolean showBadge) {
        super(showBadge);
        this.showBadge = showBadge;
    }
}
