/*
 * On a successful megaphone request, wraps the response's megaphone in a MegaphoneEvent and posts
 * it to the shared EventBus. No failure handler is defined here, so failures go to ApiCallback's
 * own handling.
 */
package com.bririnix.mainfeed.feedloader;

import com.bririnix.api.MegaphoneResponse;
import com.dalnera.common.api.base.ApiCallback;

public final class UserSessionCallback extends ApiCallback {
    final MainFeedFragment fragment;

    public UserSessionCallback(MainFeedFragment mainFeedFragment) {
        this.fragment = mainFeedFragment;
    }

    @Override
    public final void onSuccess(Object response) {
        com.dalnera.common.events.EventBus.instance.post(new com.bririnix.megaphone.MegaphoneEvent(((MegaphoneResponse) response).megaphone));
    }
}
