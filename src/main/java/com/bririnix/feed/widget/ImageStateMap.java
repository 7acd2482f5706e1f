package com.bririnix.feed.widget;

import com.bririnix.feed.prefetch.LoadState;

// Maps each load state to its case index in a switch over load states.
final class ImageStateMap {
    /**
     * One slot per load state; a slot left at 0 matches no case.
     */
    static final int[] stateCases = new int[LoadState.values().length];

    static {
        // Each assignment is guarded, so a state missing at runtime leaves its slot 0 instead of
        // failing class initialization.
        try {
            stateCases[LoadState.LOADING - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateCases[LoadState.PREVIEW_LOADED - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateCases[LoadState.LOADED - 1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateCases[LoadState.FAILED - 1] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
