package com.bririnix.feed.items;

/**
 * When a media's inline comment composer is brought forward in the feed: never, or once its
 * impression passes the threshold (the API's "inline_composer_display_condition").
 */
public enum ShowLikesEvent {
    NEVER("never"),
    IMPRESSION_TRIGGER("impression_trigger");

    public final String serverValue;

    ShowLikesEvent(String serverValue) {
        this.serverValue = serverValue;
    }

    public static ShowLikesEvent fromServerValue(String value) {
        for (ShowLikesEvent trigger : values()) {
            if (trigger.serverValue.equals(value)) {
                return trigger;
            }
        }
        return NEVER;
    }
}
