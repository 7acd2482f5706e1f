package com.dalnera.creation.capture.quickcapture;

/**
 * Share bar lifecycle notifications. ShareOptionsBar implements each of them as a no-op; reset,
 * layout and close are no-ops too for listeners that only follow the bar being shown and hidden.
 */
public interface ShareBarCallbacks {
    void onShareBarShown();
    void onShareBarHidden();
    default void onShareBarReset() {}
    default void onShareBarLayout() {}
    default void onShareBarClosed() {}
}
