package com.dalnera.actionbar;

/**
 * How an action bar is shown: MODAL over a screen that was opened on its own (a dark bar).
 */
public enum ActionBarMode {
    MODAL
}
