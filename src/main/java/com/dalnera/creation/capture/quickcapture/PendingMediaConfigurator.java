package com.dalnera.creation.capture.quickcapture;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.StoryShareInfo;
import com.dalnera.creation.capture.quickcapture.state.CaptureSession;
import com.dalnera.creation.capture.quickcapture.upload.UploadResult;
import com.dalnera.service.session.UserSession;

/**
 * Puts on a captured video's pending media what its capture added and how it is shared, as the
 * photo path does with {@link ShareMetadataHelper}: the reel it is added to, the attribution of the
 * clip it was made from and, for a shared post, that post as its source.
 */
final class PendingMediaConfigurator {
    private PendingMediaConfigurator() {
    }

    static void configure(PendingMedia media, UploadResult upload, CaptureSession session, boolean shareToFacebook,
            String sessionKey, String reelTitle, String reelId, String shareSource, StoryShareInfo shareInfo) {
        ShareMetadataHelper.addShareMetadata(media, upload, session, shareToFacebook, sessionKey, null, null, shareSource, null);
        if (reelId != null) {
            media.reelId = reelId;
        }
        if (shareInfo != null) {
            media.sourceMediaId = shareInfo.mediaId;
            media.sendAnalyticsModuleSource = shareInfo.module;
        }
    }

    /** The key that ties the logs of this account's share together (the photo path's session key). */
    static String getUserSettings(UserSession userSession) {
        return ShareMetadataHelper.getSessionKey(userSession);
    }
}
