package com.dalnera.model.direct.util;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.model.direct.DirectVisualMessageTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the direct targets of pending media.
 */
public final class DirectTargetUtil {

    /**
     * The media's targets without those of the thread: matched by thread id, or, for a target
     * without one, by its recipients.
     */
    public static List<DirectVisualMessageTarget> removeTarget(PendingMedia pendingMedia, DirectThreadKey threadKey) {
        List<DirectVisualMessageTarget> remaining = new ArrayList<>();
        for (DirectVisualMessageTarget target : pendingMedia.storyTargets) {
            DirectThreadKey key = target.threadId != null
                    ? new DirectThreadKey(target.threadId)
                    : new DirectThreadKey(null, target.recipients);
            if (!key.equals(threadKey)) {
                remaining.add(target);
            }
        }
        return remaining;
    }
}
