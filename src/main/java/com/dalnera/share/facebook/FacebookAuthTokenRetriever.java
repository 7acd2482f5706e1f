/*
 * Fetches from the API the Facebook token linked to the user's account and stores it through
 * FacebookSession, together with the user id already stored. getInstance keeps one retriever per
 * session in the session's components map. retrieve sets a running flag that the request's
 * onFinish clears, so calls made while a fetch is pending return without sending another.
 */
package com.dalnera.share.facebook;

import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

/**
 * Fetches from the API the Facebook token linked to a user's account, one retriever per session,
 * and stores it as the linked session's token. One fetch runs at a time.
 */
public final class FacebookAuthTokenRetriever {
    private final UserSession session;
    /**
     * Read and written only under this retriever's lock.
     */
    private boolean running;

    private FacebookAuthTokenRetriever(UserSession session) {
        this.session = session;
    }

    public static synchronized FacebookAuthTokenRetriever getInstance(UserSession session) {
        FacebookAuthTokenRetriever retriever = (FacebookAuthTokenRetriever) session.components.get(FacebookAuthTokenRetriever.class);
        if (retriever == null) {
            retriever = new FacebookAuthTokenRetriever(session);
            session.components.put(FacebookAuthTokenRetriever.class, retriever);
        }
        return retriever;
    }

    public synchronized void retrieve() {
        if (this.running) {
            return;
        }
        this.running = true;
        ApiRequest<FacebookTokenResponse> request = new ApiRequest<>(this.session);
        request.path = "fb/get_facebook_token/";
        request.authenticated = true;
        request.responseHandler = new JsonResponseHandler<>(FacebookTokenResponse.class);
        request.callback = new ApiCallback<FacebookTokenResponse>() {
            @Override
            public void onSuccessInBackground(FacebookTokenResponse response) {
                // A null answer or a null token leaves the stored token as it is.
                if (response != null && response.token != null) {
                    FacebookSession.storeToken(response.token, FacebookSession.getUserId());
                }
            }

            @Override
            public void onFinish() {
                // onFinish may run on another thread, so the flag is cleared under the same lock
                // that retrieve checks it with.
                synchronized (FacebookAuthTokenRetriever.this) {
                    FacebookAuthTokenRetriever.this.running = false;
                }
            }
        };
        FacebookSession.requestScheduler.schedule(request.build());
    }
}
