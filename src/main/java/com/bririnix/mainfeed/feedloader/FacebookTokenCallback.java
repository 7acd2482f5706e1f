/*
 * Handles the response of a token request. A non-null token is connected through
 * MainFeedFragment.access$2100, either at once when an account is loaded or, if none is, after
 * starting an account load and registering a ConnectTokenListener for AccountLoadedEvent. Success
 * and failure both record the current time as FacebookSession's last check time.
 */
package com.bririnix.mainfeed.feedloader;

import com.bririnix.account.AccountLoadedEvent;
import com.bririnix.account.AccountManager;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.events.EventBus;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.share.facebook.FacebookTokenResponse;

final class FacebookTokenCallback extends ApiCallback {
    final MainFeedFragment fragment;

    FacebookTokenCallback(MainFeedFragment mainFeedFragment) {
        this.fragment = mainFeedFragment;
    }

    @Override
    public final void onSuccess(Object result) {
        FacebookTokenResponse response = (FacebookTokenResponse) result;
        if (response != null && response.token != null) {
            if (AccountManager.getInstance().getCurrentAccount() == null) {
                AccountManager.getInstance().load(null);
                EventBus eventBus = EventBus.instance;
                MainFeedFragment mainFeedFragment = this.fragment;
                String token = response.token;
                // Wait for the account to load before connecting the token
                if (mainFeedFragment.tokenListener == null) {
                    mainFeedFragment.tokenListener = new ConnectTokenListener(mainFeedFragment, token);
                }
                eventBus.register(AccountLoadedEvent.class, mainFeedFragment.tokenListener);
            } else {
                MainFeedFragment.access$2100(this.fragment, response.token);
            }
        }
        // This also runs when the response or its token is null, so an empty answer still counts
        // as a check.
        FacebookSession.setLastCheckTime(System.currentTimeMillis());
    }

    @Override
    public final void onFail(ApiError apiError) {
        FacebookSession.setLastCheckTime(System.currentTimeMillis());
    }
}
