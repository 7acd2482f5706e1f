package com.dalnera.common.navigation;

/**
 * A screen that handles the back button itself before its host does.
 */
public interface BackPressHandler {
    /** Returns true when the press was handled and the host must not act on it. */
    boolean onBackPressed();
}
