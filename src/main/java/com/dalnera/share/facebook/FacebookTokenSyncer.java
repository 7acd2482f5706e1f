package com.dalnera.share.facebook;

import android.text.TextUtils;

import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.service.session.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the device's Facebook token tied to the account it belongs to: when a token is stored
 * without its account's id, sync asks the server (fb/get_connected_fbid/) for the account linked
 * to the user and stores the id beside the token. One request runs at a time per session.
 */
public final class FacebookTokenSyncer {
    private static final Map<String, FacebookTokenSyncer> syncers = new HashMap<>();
    private final UserSession session;
    boolean syncing;

    private FacebookTokenSyncer(UserSession session) {
        this.session = session;
    }

    public static synchronized FacebookTokenSyncer get(UserSession session) {
        FacebookTokenSyncer syncer = syncers.get(session.userId);
        if (syncer == null) {
            syncer = new FacebookTokenSyncer(session);
            syncers.put(session.userId, syncer);
        }
        return syncer;
    }

    public void sync() {
        if (this.syncing || !FacebookAccountHelper.hasAccessToken() || FacebookAccountHelper.hasConnectedFbid()) {
            return;
        }
        this.syncing = true;
        ApiRequest<ConnectedFbidResponse> request = new ApiRequest<>(this.session);
        request.method = HttpMethod.POST;
        request.path = "fb/get_connected_fbid/";
        request.responseHandler = new JsonResponseHandler<>(ConnectedFbidResponse.class);
        ApiRequest<ConnectedFbidResponse> task = request.build();
        task.callback = new ApiCallback<ConnectedFbidResponse>() {
            @Override
            public void onSuccess(ConnectedFbidResponse response) {
                String token = FacebookSession.getAccessToken();
                if (response != null && !TextUtils.isEmpty(response.fbid) && token != null) {
                    FacebookSession.storeToken(token, response.fbid);
                }
            }

            @Override
            public void onFinish() {
                syncing = false;
            }
        };
        TaskScheduler.INSTANCE.schedule(task);
    }
}
