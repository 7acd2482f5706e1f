/*
 * Maps ScrollState values to the case numbers 1, 2 and 3 that ImmersiveViewer.onScrollUpdate
 * switches on, indexed by each state value minus one.
 */
package com.bririnix.explore.viewer2;

import com.dalnera.ui.widget.singlescrolllistview.ScrollState;

final class ScrollStateMap {
    /**
     * Sized by the number of ScrollState values. Any slot that is never set stays 0, which sends
     * onScrollUpdate to its throwing default.
     */
    static final int[] stateIndex = new int[ScrollState.values().length];

    static {
        // Each assignment is caught on its own, so a missing constant at run time leaves its slot
        // at 0 instead of failing class initialization.
        try {
            stateIndex[ScrollState.IDLE - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateIndex[ScrollState.SETTLING - 1] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            stateIndex[ScrollState.DRAGGING - 1] = 3;
        } catch (NoSuchFieldError e3) {
        }
    }
}
