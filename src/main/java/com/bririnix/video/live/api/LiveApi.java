/*
 * Builds the live-broadcast API requests: create, info, heartbeat and viewer list. Each method
 * starts a request on the given session, sets the HTTP method and path, attaches a JSON response
 * handler naming the class the body is read into, and returns the request.
 */
package com.bririnix.video.live.api;

import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.reels.model.LiveBroadcastParser;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.viewers.api.ViewerList;
import com.dalnera.user.viewers.api.ViewerListResponse;

public final class LiveApi {
    public static ApiRequest<LiveBroadcastResponse> createBroadcast(UserSession userSession, IgLiveBroadcastType igLiveBroadcastType, boolean internalOnly, int previewWidth, int previewHeight) {
        ApiRequest igApi = new ApiRequest(userSession);
        igApi.method = HttpMethod.POST;
        igApi.path = "live/create/";
        // The constant's name is sent as it stands, for example RTMP_SWAP_ENABLED. The boolean
        // goes as "1" or "0" and the sizes as decimal strings, so a 720 by 1280 preview sends
        // preview_width=720 and preview_height=1280.
        igApi.params.add("broadcast_type", igLiveBroadcastType.name());
        igApi.params.add("internal_only", internalOnly ? "1" : "0");
        igApi.params.add("preview_width", Integer.toString(previewWidth));
        igApi.params.add("preview_height", Integer.toString(previewHeight));
        igApi.responseHandler = new JsonResponseHandler(BroadcastCreateResponse.class);
        return igApi.build();
    }

    public static ApiRequest<LiveBroadcastItem> getBroadcastInfo(UserSession userSession, String broadcastId) {
        ApiRequest igApi = new ApiRequest(userSession);
        igApi.method = HttpMethod.GET;
        // setPath fills the %s with the broadcast id, so id 123 gives live/123/info/. The request
        // it returns replaces the local one before the handler is set on it.
        igApi = igApi.setPath("live/%s/info/", new Object[]{broadcastId});
        igApi.responseHandler = new JsonResponseHandler(LiveBroadcastParser.class);
        return igApi.build();
    }

    public static ApiRequest<LiveStatusResponse> sendHeartbeat(UserSession userSession, String broadcastId) {
        ApiRequest igApi = new ApiRequest(userSession);
        igApi.method = HttpMethod.POST;
        // Unlike the other methods here, build() is not called, and the caller receives the ApiRequest
        // itself.
        ApiRequest request = igApi.setPath("live/%s/heartbeat_and_get_viewer_count/", new Object[]{broadcastId});
        request.responseHandler = new JsonResponseHandler(HeartbeatResponse.class);
        return request;
    }

    public static ApiRequest<ViewerList> getViewerList(UserSession userSession, String broadcastId) {
        ApiRequest igApi = new ApiRequest(userSession);
        igApi.method = HttpMethod.GET;
        igApi = igApi.setPath("live/%s/get_viewer_list/", new Object[]{broadcastId});
        igApi.responseHandler = new JsonResponseHandler(ViewerListResponse.class);
        return igApi.build();
    }
}
