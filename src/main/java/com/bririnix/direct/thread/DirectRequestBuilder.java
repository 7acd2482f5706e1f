package com.bririnix.direct.thread;

import com.bririnix.direct.api.DirectApiHelper;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.model.direct.DirectShareRequest;
import com.dalnera.model.direct.DirectShareTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the request that shares something (a post, a story, a profile, a live video...) into
 * threads: POST direct_v2/threads/broadcast/{item type}/ with the content's id under the name its
 * kind takes, the optional text, and the targets (thread ids, and recipients of threads not made
 * yet).
 */
public final class DirectRequestBuilder {
    private DirectRequestBuilder() {
    }

    public static void addShareParams(ApiRequest request, DirectShareRequest share) {
        request.method = HttpMethod.POST;
        request.path = "direct_v2/threads/broadcast/" + share.itemType.typeName + "/";
        request.params.add("action", "send_item");
        if (share.clientContext != null) {
            request.params.add("client_context", share.clientContext);
        }
        if (share.contentId != null) {
            request.params.add(contentIdName(share), share.contentId);
        }
        if (share.reelId != null) {
            request.params.add("reel_id", share.reelId);
        }
        if (share.text != null) {
            request.params.add("text", share.text);
        }
        if (share.mediaType != null) {
            request.params.add("media_type", share.mediaType == com.dalnera.model.mediatype.MediaType.VIDEO ? "video" : "photo");
        }
        if (share.entryPoint != null) {
            request.params.add("entry_point", share.entryPoint);
        }
        List<String> threadIds = new ArrayList<>();
        List<String> recipientUsers = new ArrayList<>();
        for (DirectShareTarget target : share.targets) {
            if (target.threadKey != null && target.threadKey.threadId != null) {
                threadIds.add("\"" + target.threadKey.threadId + "\"");
            } else {
                String users = DirectApiHelper.toRecipientUsers(com.dalnera.model.direct.DirectThreadKey.toRecipientIds(target.recipients));
                // [["a","b"]] without its outer brackets: one thread's recipients.
                recipientUsers.add(users.substring(1, users.length() - 1));
            }
        }
        if (!threadIds.isEmpty()) {
            request.params.add("thread_ids", "[" + android.text.TextUtils.join(",", threadIds) + "]");
        }
        if (!recipientUsers.isEmpty()) {
            request.params.add("recipient_users", "[" + android.text.TextUtils.join(",", recipientUsers) + "]");
        }
    }

    /** The name the shared content's id goes under for the item's kind. */
    static String contentIdName(DirectShareRequest share) {
        switch (share.itemType) {
            case PROFILE:
                return "profile_user_id";
            case HASHTAG:
                return "hashtag";
            case LOCATION:
                return "venue_id";
            case LIVE_VIDEO_SHARE:
            case LIVE_VIEWER_INVITE:
                return "broadcast_id";
            case SHOPPING_PRODUCT:
                return "product_id";
            default:
                return "media_id";
        }
    }
}
