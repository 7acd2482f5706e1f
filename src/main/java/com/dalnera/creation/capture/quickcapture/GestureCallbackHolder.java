package com.dalnera.creation.capture.quickcapture;

/**
 * The capture drawer (the gallery that opens under the camera): it holds the drawer that is open,
 * if any, so that the capture UI can close it when the captured media is shown.
 */
public class GestureCallbackHolder {
    /** An open drawer: closed with or without animation, telling its listener or not. */
    public interface Drawer {
        void dismiss(boolean animate, boolean notifyListener);
    }

    /** The open drawer, or null. */
    public Drawer callback;
}
