/*
 * A static table, built once when the class loads, that translates event type codes into the small
 * case numbers the listener switches on.
 */
package com.bririnix.feed.ad;

import com.bririnix.feed.invite.InviteEventType;

// Maps each InviteEventType value to its case in InviteEventListener.
final class InviteEventSwitchMap {
    static final int[] cases = new int[InviteEventType.values().length];

    static {
        // Each entry is guarded on its own, so a constant absent at runtime only leaves its slot
        // at 0 instead of stopping the class from loading.
        try {
            cases[InviteEventType.SCROLLED - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[InviteEventType.REFRESHED - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[InviteEventType.PAUSED - 1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cases[InviteEventType.RESUMED - 1] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
