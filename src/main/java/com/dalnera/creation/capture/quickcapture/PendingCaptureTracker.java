package com.dalnera.creation.capture.quickcapture;

import com.dalnera.common.analytics.intf.NamedModule;
import com.dalnera.prefs.user.AnalyticsPrefs;

/**
 * Remembers a capture that was handed to another app (the system camera) until its result comes
 * back, so a capture lost on the way can be logged on the next start.
 */
public final class PendingCaptureTracker {
    /** The analytics module that a lost capture is logged under. */
    public static final NamedModule module = new NamedModule("quick_capture_pending_intent");

    private PendingCaptureTracker() {
    }

    /**
     * Forgets the pending capture.
     */
    public static void clear() {
        AnalyticsPrefs.getInstance().prefs.edit()
                .remove("pending_capture_intent_capture_mode")
                .remove("pending_capture_intent_media_type")
                .remove("pending_capture_intent_is_reply")
                .apply();
    }
}
