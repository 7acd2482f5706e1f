/*
 * Decides whether a pending media item is a direct share: its share type must be DIRECT_SHARE and
 * it must carry a direct share target.
 */
package com.bririnix.direct.send.validation;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.types.ShareType;

public final class DirectShareChecker {
    public static boolean isDirectShare(PendingMedia pendingMedia) {
        return pendingMedia.getShareType() == ShareType.DIRECT_SHARE && pendingMedia.directShareTarget != null;
    }
}
