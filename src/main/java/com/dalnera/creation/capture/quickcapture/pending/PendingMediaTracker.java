// SHELL
package com.dalnera.creation.capture.quickcapture.pending;

public class PendingMediaTracker {
}
