package com.dalnera.ui.widget.singlescrolllistview;

import com.facebook.l.e;

/**
 * Hears a {@link ScrollController}'s spring scroll: it starts (activate), moves (update, with the
 * spring, the state, the target page and the page it left) and comes to rest. Listeners written
 * with the other names (onScrollBegin/resetScrollPosition, onScrollEvent, onScrollEnd/onScrollStateChanged) get the same
 * calls.
 */
public interface CenterScrollCallback {
    default void onScrollActivate(int state) {
        onScrollBegin(state);
        resetScrollPosition(state);
    }

    default void onScrollUpdate(e spring, int state, int targetPosition, int previousPosition) {
        onScrollEvent(spring, state, targetPosition, previousPosition);
    }

    default void onScrollRest(int state) {
        onScrollEnd(state);
        onScrollStateChanged(state);
    }

    /** The scroll has come to rest from the given state (a snap is over). */
    default void onScrollStateChanged(int state) {
    }

    default void onScrollBegin(int state) {
    }

    default void resetScrollPosition(int state) {
    }

    default void onScrollEvent(e spring, int state, int targetPosition, int previousPosition) {
    }

    default void onScrollEnd(int state) {
    }

    /** Puts the item at the position in the middle of the list. */
    default void centerItem(int position) {
    }
}
