/*
 * Starts the playback URL check for one broadcast. run() asks the live API for the broadcast info
 * of mediaId under the given session and schedules that request through LoaderHelper with the
 * stored context and LoaderManager. The result goes to PlaybackUrlCallback, which checks the URL,
 * and then to PlaybackResponseHandler, which reports a 404 to the ControllerHolder's controller.
 */
package com.bririnix.video.live.streaming.common;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.LoaderManager;

import com.bririnix.video.live.api.LiveApi;
import com.bririnix.video.live.streaming.controller.ControllerHolder;
import com.dalnera.common.network.api.ApiRequest;

public final class PlaybackUrlFetcher
implements Runnable {
    final String mediaId;
    final com.dalnera.service.session.UserSession session;
    final LoaderManager fragmentManager;
    final Handler handler;
    final ControllerHolder streamCallback;
    final Context context;

    public PlaybackUrlFetcher(Context context, LoaderManager fragmentManager, com.dalnera.service.session.UserSession userSession, String mediaId, Handler handler, ControllerHolder controllerHolder) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.session = userSession;
        this.mediaId = mediaId;
        this.handler = handler;
        this.streamCallback = controllerHolder;
    }

    @Override
    public final void run() {
        Context context = this.context;
        LoaderManager fragmentManager = this.fragmentManager;
        ApiRequest apiRequest = LiveApi.getBroadcastInfo(this.session, this.mediaId);
        // The callback is attached before the request is scheduled, so it is already set when the
        // request is handed to LoaderHelper.
        apiRequest.callback = new PlaybackUrlCallback(this);
        com.dalnera.common.loader.LoaderHelper.schedule(context, fragmentManager, apiRequest);
    }
}
