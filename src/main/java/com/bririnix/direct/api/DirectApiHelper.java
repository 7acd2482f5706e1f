package com.bririnix.direct.api;

import android.text.TextUtils;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.model.mediatype.MediaType;

/**
 * Parts of the requests that send an item into a thread: the path of the item's kind under
 * direct_v2/threads/broadcast/, and the thread it goes to (its id, or for a thread the server has
 * not made yet, its recipients).
 */
public final class DirectApiHelper {
    private DirectApiHelper() {
    }

    /** A photo goes to upload_photo/, any other media to upload_video/, other items to their type name. */
    public static String buildSendItemPath(DirectItemType type, MediaType mediaType, String contentType) {
        String kind;
        if (type == DirectItemType.MEDIA) {
            boolean photo = mediaType != null ? mediaType == MediaType.PHOTO : "photo".equals(contentType);
            kind = photo ? "upload_photo" : "upload_video";
        } else {
            kind = type.typeName;
        }
        return "direct_v2/threads/broadcast/" + kind + "/";
    }

    public static void addThreadParams(ApiRequest request, DirectThreadKey threadKey) {
        if (threadKey.threadId != null) {
            request.params.add("thread_ids", "[\"" + threadKey.threadId + "\"]");
        } else {
            request.params.add("recipient_users", toRecipientUsers(threadKey.recipientIds));
        }
    }

    /** One thread's recipients as the server takes them: [["id1","id2"]]. */
    public static String toRecipientUsers(java.util.List<String> recipientIds) {
        return "[[" + (recipientIds == null || recipientIds.isEmpty() ? "" : "\"" + TextUtils.join("\",\"", recipientIds) + "\"") + "]]";
    }
}
