/*
 * Resumes the broadcast when tapped. The host's state moves to RESUMED at once, then a signed POST
 * to the resume path for this broadcast id is scheduled on the host.
 */
package com.bririnix.video.live.ui.streaming;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

final class ResumeBroadcastClickListener implements View.OnClickListener {
    final BroadcastView host;

    ResumeBroadcastClickListener(BroadcastView host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // The id returned by this call is passed to the matching call at the end of the handler.
        int _traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1157631117);
        // The state changes before the request is sent, and no callback is attached, so the local
        // state neither waits on nor depends on the server's answer.
        BroadcastView.setBroadcastState(this.host, StreamingState.RESUMED);
        BroadcastView host = this.host;
        String broadcastId = host.broadcastId;
        UserSession userSession = host.userSession;
        ApiRequest apiRequest = new ApiRequest<>(userSession);
        apiRequest.method = HttpMethod.POST;
        ApiRequest pathRequest = apiRequest.setPath("/live/%s/resume_broadcast_after_content_match/", new Object[]{broadcastId});
        pathRequest.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        pathRequest.signed = true;
        host.schedule(pathRequest.build());
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -262943492, _traceId);
    }
}
