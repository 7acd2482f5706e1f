package com.bririnix.mainfeed.feedloader;

import android.text.TextUtils;

import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.share.facebook.ConnectedFbidResponse;

/**
 * Receives the Facebook account linked to the user (fb/get_connected_fbid/). A linked account
 * lets the feed trade the device's first-party Facebook token for one of that account.
 */
final class FacebookConnectCallback extends ApiCallback<ConnectedFbidResponse> {
    final MainFeedFragment fragment;

    FacebookConnectCallback(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(ConnectedFbidResponse response) {
        if (response != null && !TextUtils.isEmpty(response.fbid)) {
            MainFeedFragment.convertFirstPartyToken(this.fragment, response.fbid);
        }
    }
}
