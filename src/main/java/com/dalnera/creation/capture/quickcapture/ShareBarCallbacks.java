package com.dalnera.creation.capture.quickcapture;

/**
 * Share bar lifecycle notifications. ShareOptionsBar implements each of them as a no-op.
 */
public interface ShareBarCallbacks {
    void onShareBarShown();
    void onShareBarHidden();
    void onShareBarReset();
    void onShareBarLayout();
    void onShareBarClosed();
}
