/*
 * Starts the explore event viewer: it builds a LoadingDialog for the event and shows it, then
 * either switches that dialog to fullscreen or starts fetching the channel. The fetch path stores
 * an ExploreChannelRequest in ExploreChannelCache, builds an ApiRequest from it, makes the request
 * its callback and schedules it on the default executors.
 */
package com.bririnix.explore.launch;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.bririnix.explore.model2.ExploreChannelCache;
import com.bririnix.explore.model2.ExploreChannelRequest;
import com.bririnix.explore.model2.ExploreChannelRequestBuilder;
import com.bririnix.explore.viewer.AutoDismisser;
import com.bririnix.explore.viewer.LoadingDialog;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.common.util.concurrent.DefaultExecutors;
import com.dalnera.service.session.UserSession;

public final class ExploreLauncher {
    static void launchExploreEvent(FragmentFactory fragmentFactory, FragmentManager fragmentManager, Context context, String eventId, String channelType, String entryPoint, UserSession userSession) {
        // Whether the channel cache already holds entries for eventId is checked here, before
        // anything is put, and the result is handed to the dialog.
        LoadingDialog loadingDialog = new LoadingDialog(context, eventId, channelType, entryPoint, new ExploreLaunchArgs(fragmentManager, fragmentFactory), ExploreChannelCache.instance.hasCachedEntries(eventId), userSession);
        loadingDialog.dialog.show();
        // cancelled is read right after show(); when it is set, no request is built or scheduled.
        if (loadingDialog.cancelled) {
            loadingDialog.enterFullscreenMode();
        } else {
            ExploreChannelCache channelCache = ExploreChannelCache.instance;
            String channelId = loadingDialog.moduleName;
            String channelName = loadingDialog.mediaId;
            AutoDismisser autoDismisser = loadingDialog.autoDismisser;
            String moduleName = loadingDialog.sessionId;
            UserSession session = loadingDialog.userSession;
            ExploreChannelRequest channelRequest = new ExploreChannelRequest(channelId, channelName, autoDismisser, moduleName, session);
            // The request is cached under channelId before the network call is scheduled.
            channelCache.cache.put(channelId, channelRequest);
            ApiRequest apiRequest = new ExploreChannelRequestBuilder(channelRequest.userSession, channelRequest.channelId, channelRequest.channelName, channelRequest.moduleName).build();
            // The callback is assigned before the task reaches the scheduler.
            apiRequest.callback = channelRequest;
            TaskScheduler.schedule(apiRequest, DefaultExecutors.get());
        }
    }
}
