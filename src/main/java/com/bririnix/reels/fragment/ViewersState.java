package com.bririnix.reels.fragment;

/**
 * The states of the viewers rows (blocked, close friends) of the story settings, while their
 * counts are fetched.
 */
final class ViewersState {
    static final int LOADING = 0;
    static final int LOADED = 1;
    static final int EMPTY = 2;
    static final int FAILED = 3;

    private ViewersState() {
    }
}
