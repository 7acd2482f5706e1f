/*
 * When the broadcast info request succeeds, this callback reads the playback URL from the returned
 * LiveBroadcastItem and issues a GET request to it. The outcome is left to a
 * PlaybackResponseHandler built with the fetcher's handler and ControllerHolder.
 */
package com.bririnix.video.live.streaming.common;

import android.os.Handler;

import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.video.live.streaming.controller.ControllerHolder;
import com.dalnera.common.p.a.au;
import com.dalnera.common.net.http.RequestOptions;

final class PlaybackUrlCallback
extends com.dalnera.common.api.base.ApiCallback {
    final PlaybackUrlFetcher owner;

    PlaybackUrlCallback(PlaybackUrlFetcher playbackUrlFetcher) {
        this.owner = playbackUrlFetcher;
    }

    @Override
    public final void onSuccess(Object object) {
        // The cast expects the API result to be a LiveBroadcastItem; any other object throws
        // ClassCastException.
        LiveBroadcastItem liveBroadcastItem = (LiveBroadcastItem)object;
        com.dalnera.service.session.UserSession userSession = this.owner.session;
        Handler handler = this.owner.handler;
        String url = liveBroadcastItem.getPlaybackUrl();
        ControllerHolder controllerHolder = this.owner.streamCallback;
        // The request builder is created over the persistent cookie store for the session's user
        // id.
        com.dalnera.common.p.a.an requestBuilder = new com.dalnera.common.p.a.an(com.dalnera.service.persistentcookiestore.PersistentCookieStore.forUser(userSession.userId));
        requestBuilder.b = url;
        requestBuilder.c = com.dalnera.common.network.http.HttpMethod.GET;
        com.dalnera.common.net.http.Request request = requestBuilder.a();
        com.dalnera.common.p.a.as policyBuilder = new com.dalnera.common.p.a.as();
        policyBuilder.b = au.Video;
        policyBuilder.a = com.dalnera.common.p.a.ar.OnScreen;
        RequestOptions policy = policyBuilder.a();
        // The request options built here are set to au.Video and ar.OnScreen.
        com.dalnera.common.p.a.h.a().a(request, policy, new PlaybackResponseHandler(handler, controllerHolder));
    }
}
