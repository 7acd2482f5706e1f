package com.dalnera.actionbar;

/** SHELL28 */
public enum ActionBarButton {
    OVERFLOW, SHARE, ADD
}
