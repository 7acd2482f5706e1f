/*
 * Names what triggered an action; toString gives the snake_case label, such as double_tap_media.
 */
package com.bririnix.feed.prefetch;

public enum PrefetchTrigger {
    BUTTON("button"),
    DOUBLE_TAP_MEDIA("double_tap_media"),
    PEEK_MEDIA("peek_media");
    private String label;

    private PrefetchTrigger(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
