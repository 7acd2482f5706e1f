package com.dalnera.ui.state;

/**
 * Whether a list's content is still loading or has loaded, as a scroll performance logger is told
 * before it times a scroll.
 */
public enum ViewState {
    LOADING,
    LOADED
}
