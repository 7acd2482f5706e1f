package com.dalnera.creation.capture.quickcapture.listener;

import com.bririnix.reels.data.model.ReelShareType;
import com.dalnera.model.direct.DirectVisualMessageTarget;

import java.util.List;

/**
 * The quick capture screen's owner, told how the user left it: after picking recipients, back to
 * the inbox, or dismissed. Owners override what they act on.
 */
public interface CaptureListener {
    default void onRecipientsSelected(ReelShareType shareType, List<DirectVisualMessageTarget> recipients) {
    }

    default void onReturnToInbox() {
    }

    default void onDismissed() {
    }
}
