package com.bririnix.autocomplete;

import android.app.IntentService;
import android.content.Intent;

import com.bririnix.autocomplete.user.UserAutoCompleteCache;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.user.api.response.UserListResponse;

/**
 * Loads the logged-in user's autocomplete list (friendships/autocomplete_user_list/) into
 * UserAutoCompleteCache, off the main thread, when a session starts. Does nothing without a
 * session; a failed load leaves the cache as it was.
 */
public class InitializeAutoCompleteService extends IntentService {

    public InitializeAutoCompleteService() {
        super("InitializeAutoCompleteService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        UserSession session = UserSessionManager.instance.getSession();
        if (session == null) {
            return;
        }
        ApiRequest<UserListResponse> request = new ApiRequest<>(session);
        request.setPath("friendships/autocomplete_user_list/");
        request.responseHandler = new JsonResponseHandler<>(UserListResponse.class);
        try {
            UserListResponse response = request.build().call();
            if (response != null && response.users != null) {
                UserAutoCompleteCache.setAll(response.users);
            }
        } catch (Exception e) {
            // Offline or refused: the list is loaded again with the next session.
        }
    }
}
