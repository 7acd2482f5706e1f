package com.bririnix.direct.send.media;

import android.text.TextUtils;

import com.bririnix.direct.api.DirectApiHelper;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.model.direct.DirectVisualMessageTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends an uploaded capture to people as a visual (expiring) message (DIRECT_STORY_SHARE): the
 * configure request of MediaSender, seen once, to the threads of the media's story targets (by
 * id, or by recipients for a thread the server has not made yet).
 */
public final class ExpiringMediaSender extends MediaSender {

    @Override
    public ShareType getShareType() {
        return ShareType.DIRECT_STORY_SHARE;
    }

    @Override
    public ApiRequest createConfigureRequest(PendingMedia media, String mediaId, ShareType shareType) {
        ApiRequest request = super.createConfigureRequest(media, mediaId, shareType);
        request.addParam("view_mode", "once");
        List<String> threadIds = new ArrayList<>();
        List<String> recipientUsers = new ArrayList<>();
        for (DirectVisualMessageTarget target : media.storyTargets) {
            if (target.threadId != null) {
                threadIds.add("\"" + target.threadId + "\"");
            } else {
                String users = DirectApiHelper.toRecipientUsers(target.getRecipientIds());
                recipientUsers.add(users.substring(1, users.length() - 1));
            }
        }
        if (!threadIds.isEmpty()) {
            request.addParam("thread_ids", "[" + TextUtils.join(",", threadIds) + "]");
        }
        if (!recipientUsers.isEmpty()) {
            request.addParam("recipient_users", "[" + TextUtils.join(",", recipientUsers) + "]");
        }
        return request;
    }
}
