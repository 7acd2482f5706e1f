package com.dalnera.creation.capture.quickcapture;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.common.share.ShareSource;
import com.dalnera.creation.capture.quickcapture.state.CaptureSession;
import com.dalnera.creation.capture.quickcapture.upload.UploadResult;
import com.dalnera.service.session.UserSession;

/**
 * Puts on a story share's pending media what its capture added (ShareMetadataHelper's tags,
 * stickers and logging key) and, for a reshare, the module, media and owner it came from.
 */
final class StoryShareHelper {
    private StoryShareHelper() {
    }

    static void applyShareInfo(PendingMedia media, UploadResult upload, CaptureSession session, boolean shareToFacebook,
            String sessionKey, String sourceModule, String sourceMediaId, String sourceUserId, ShareSource shareSource) {
        ShareMetadataHelper.addShareMetadata(media, upload, session, shareToFacebook, sessionKey, null, null, null, shareSource);
        if (sourceMediaId != null) {
            media.sourceMediaId = sourceMediaId;
            media.attribution = sourceUserId != null ? sourceModule + ":" + sourceUserId : sourceModule;
        }
    }

    /** The logging key of a share by this account. */
    static String resolveUser(UserSession userSession) {
        return ShareMetadataHelper.getSessionKey(userSession);
    }
}
