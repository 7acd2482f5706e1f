package com.bririnix.megaphone;

/**
 * What happened to a megaphone, as its log names it: seen, clicked, dismissed, or the name of a
 * button action that the app handled itself (e.g. "turn_on_push").
 */
public final class ReminderEvent {
    public static final ReminderEvent SEEN = new ReminderEvent("seen");
    public static final ReminderEvent CLICKED = new ReminderEvent("clicked");
    public static final ReminderEvent DISMISSED = new ReminderEvent("dismissed");

    public final String key;

    private ReminderEvent(String key) {
        this.key = key;
    }

    /** The event of an action key: one of the constants when the key names it, else the key itself. */
    public static ReminderEvent fromKey(String key) {
        for (ReminderEvent event : new ReminderEvent[]{SEEN, CLICKED, DISMISSED}) {
            if (event.key.equals(key)) {
                return event;
            }
        }
        return new ReminderEvent(key);
    }
}
