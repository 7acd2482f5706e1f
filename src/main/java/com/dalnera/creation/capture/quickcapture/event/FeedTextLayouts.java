package com.dalnera.creation.capture.quickcapture.event;

/**
 * State machine event: every entry of the capture session has loaded, and the session's entries
 * now stand in capture order.
 */
public final class FeedTextLayouts {
}
