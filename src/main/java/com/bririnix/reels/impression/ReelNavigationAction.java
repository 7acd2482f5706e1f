package com.bririnix.reels.impression;

/**
 * How the viewer left a reel item, logged as the event's navigation_type.
 */
public enum ReelNavigationAction {
    TAP_EXIT("tap_exit"),
    SWIPE_UP("swipe_up"),
    SWIPE_DOWN("swipe_down"),
    HIDE("hide"),
    HIDE_AD("hide_ad"),
    DELETE_LAST_ITEM("delete_last_item"),
    DELETE_LAST_PENDING_ITEM("delete_last_pending_item");

    public final String navigationType;
    /** The same name, as the reel session summary logs it (exit_action). */
    public final String logName;

    ReelNavigationAction(String navigationType) {
        this.navigationType = navigationType;
        this.logName = navigationType;
    }
}
