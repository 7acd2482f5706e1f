package com.bririnix.direct.send.media;

import android.content.Context;

import com.bririnix.direct.api.DirectApiHelper;
import com.bririnix.direct.inbox.ThreadLoader;
import com.bririnix.direct.thread.json.RealtimeEvent;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaEntry;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.bririnix.pendingmedia.service.sidecar.ConfigureCallback;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.net.http.HttpResponse;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.model.direct.DirectMediaUploadParams;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

import java.io.IOException;

/**
 * Sends an uploaded photo or video into a Direct thread (DIRECT_SHARE): the configure request
 * names the thread (or, for a draft thread, its recipients) and the local message's client
 * context; the reply is a realtime event whose item id and time the local message then takes
 * (SendCallback, once the thread is loaded).
 */
public class MediaSender implements PendingMediaEntry {

    @Override
    public ShareType getShareType() {
        return ShareType.DIRECT_SHARE;
    }

    @Override
    public ApiRequest createConfigureRequest(PendingMedia media, String mediaId, ShareType shareType) {
        ApiRequest request = new ApiRequest(UserSessionManager.instance.getSession());
        request.method = HttpMethod.POST;
        request.setPath(media.mediaType == MediaType.VIDEO ? "direct_v2/threads/broadcast/configure_video/"
                : "direct_v2/threads/broadcast/configure_photo/");
        request.signed = true;
        request.addParam("action", "send_item");
        request.addParam("upload_id", mediaId);
        DirectMediaUploadParams params = media.directMediaUploadParams;
        if (params != null) {
            request.addParam("client_context", params.messageClientContext);
            DirectApiHelper.addThreadParams(request, params.threadKey);
        }
        return request;
    }

    @Override
    public ActivityFeedResponse parseConfigureResponse(HttpResponse response) throws IOException {
        return (ActivityFeedResponse) new ParseAdapter(this).parse(response);
    }

    /** Loads the thread the item went to, then updates its local message; no post is made. */
    @Override
    public FeedItem onConfigureSuccess(PendingMedia media, ActivityFeedResponse response, Context context) {
        RealtimeEvent event = (RealtimeEvent) response;
        DirectMediaUploadParams params = media.directMediaUploadParams;
        if (params != null && event.payload != null) {
            String threadId = event.payload.threadId != null ? event.payload.threadId : params.threadKey.threadId;
            UserSession session = UserSessionManager.instance.getSession();
            ThreadLoader.fetchThread(session, threadId, false, new SendCallback(this, session, params, event));
        }
        return null;
    }

    @Override
    public void dispatchResult(PendingMedia media, ConfigureCallback callback) {
        callback.onShared(media);
    }
}
