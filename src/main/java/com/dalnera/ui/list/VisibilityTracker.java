package com.dalnera.ui.list;

/** Whether a list's end row is on screen now, so that its appearance is reported once a time. */
public final class VisibilityTracker {
    public boolean visible;
}
