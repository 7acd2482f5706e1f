package com.bririnix.megaphone.model;

/**
 * A button of a megaphone: its label, what it does, its name for the actions the app handles
 * itself ("turn_on_push", "confirm_phone", ...), its link and its colours (hex without "#").
 */
public final class ReminderAction {
    /** What an action hands on: the phone number that "confirm_phone" confirms. */
    public static final class Payload {
        public String phoneNumber;
    }

    public String text;
    public ReminderActionType type;
    public String key;
    public String url;
    public Payload payload;
    public String backgroundColor;
    public String textColor;
    public String borderColor;
}
