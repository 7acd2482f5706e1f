package com.bririnix.invites.funnel;

/**
 * The steps of the invite funnel that are logged by name.
 */
public enum FunnelEvent {
    FRIEND_LIST_VIEWED("ig_fb_invite_friend_list_viewed");

    public final String eventName;

    FunnelEvent(String eventName) {
        this.eventName = eventName;
    }
}
