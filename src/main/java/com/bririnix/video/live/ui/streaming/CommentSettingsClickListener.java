/*
 * Turns a choice from the comment settings dialog into a server call. The chosen label is compared
 * against four localized option strings. A request goes out only when it would change the current
 * state read from the broadcaster controller, so picking the state already in force does nothing.
 * Each request is a signed POST to a path built from the broadcast id, parsed as JSON and
 * scheduled on the host fragment. The request's callback applies the result.
 */
package com.bririnix.video.live.ui.streaming;

import android.content.DialogInterface;

import com.bririnix.android.R;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

final class CommentSettingsClickListener implements DialogInterface.OnClickListener {
    final BroadcastView host;
    final CharSequence[] options;

    CommentSettingsClickListener(BroadcastView host, CharSequence[] options) {
        this.host = host;
        this.options = options;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Options are matched by their displayed text, so the labels given to the constructor must
        // come from the same string resources used below.
        String option = this.options[which].toString();
        // Unmuting is sent only while comments are currently disabled.
        if (option.equals(this.host.getContext().getString(R.string.enable_comments)) && this.host.broadcasterController.areCommentsDisabled()) {
            BaseFragment fragment = this.host;
            UserSession userSession = this.host.userSession;
            String broadcastId = this.host.broadcastId;
            ApiRequest request = new ApiRequest<>(userSession);
            request.method = HttpMethod.POST;
            // The broadcast id fills the %s, so id 123 yields live/123/unmute_comment/.
            ApiRequest pathRequest = request.setPath("live/%s/unmute_comment/", new Object[]{broadcastId});
            pathRequest.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
            pathRequest.signed = true;
            ApiRequest task = pathRequest.build();
            // The flag given to the callback is false for this unmute request and true for the
            // mute request below.
            task.callback = new CommentsToggleCallback(this.host, false);
            fragment.schedule(task);
        } else if (option.equals(this.host.getContext().getString(R.string.disable_comments)) && !this.host.broadcasterController.areCommentsDisabled()) {
            BaseFragment fragment = this.host;
            UserSession userSession = this.host.userSession;
            String broadcastId = this.host.broadcastId;
            ApiRequest request = new ApiRequest<>(userSession);
            request.method = HttpMethod.POST;
            ApiRequest pathRequest = request.setPath("live/%s/mute_comment/", new Object[]{broadcastId});
            pathRequest.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
            pathRequest.signed = true;
            ApiRequest task = pathRequest.build();
            task.callback = new CommentsToggleCallback(this.host, true);
            fragment.schedule(task);
        } else if (option.equals(this.host.getContext().getString(R.string.enable_requests_to_join)) && !this.host.broadcasterController.isRequestToJoinEnabled()) {
            BroadcastView broadcastView = this.host;
            String broadcastId = broadcastView.broadcastId;
            UserSession userSession = broadcastView.userSession;
            ApiRequest request = new ApiRequest<>(userSession);
            request.method = HttpMethod.POST;
            ApiRequest pathRequest = request.setPath("live/%s/enable_request_to_join/", new Object[]{broadcastId});
            pathRequest.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
            pathRequest.signed = true;
            ApiRequest task = pathRequest.build();
            task.callback = new RequestToJoinEnableCallback(broadcastView);
            broadcastView.schedule(task);
        } else if (option.equals(this.host.getContext().getString(R.string.disable_requests_to_join)) && this.host.broadcasterController.isRequestToJoinEnabled()) {
            BroadcastView broadcastView = this.host;
            String broadcastId = broadcastView.broadcastId;
            UserSession userSession = broadcastView.userSession;
            ApiRequest request = new ApiRequest<>(userSession);
            request.method = HttpMethod.POST;
            ApiRequest pathRequest = request.setPath("live/%s/disable_request_to_join/", new Object[]{broadcastId});
            pathRequest.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
            pathRequest.signed = true;
            ApiRequest task = pathRequest.build();
            task.callback = new RequestToJoinDisableCallback(broadcastView);
            broadcastView.schedule(task);
        }

    }
}
