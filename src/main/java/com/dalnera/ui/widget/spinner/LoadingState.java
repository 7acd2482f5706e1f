package com.dalnera.ui.widget.spinner;

/**
 * What a loading spinner shows: LOADING turns, LOADED (also DONE) and GONE hide it, FAILED (also
 * ERROR) shows the retry sign in its place.
 */
public enum LoadingState {
    LOADING,
    LOADED,
    FAILED,
    GONE;

    public static final LoadingState DONE = LOADED;
    public static final LoadingState ERROR = FAILED;
}
