/*
 * Main-thread handler that drives the presenter's two loops. Message 0 polls: it gathers the ids
 * of live broadcasts in visible grid rows that are neither pending nor checked in the last 3.5
 * seconds, and posts them as a JSON array to the status endpoint with a LiveStatusFetchCallback,
 * whose onFinish schedules the next poll. When there is nothing to ask, message 0 reschedules
 * itself a second later. Message 1 applies queued image updates and repeats every 800 ms while any
 * remain.
 */
package com.bririnix.ak.livestatus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bririnix.toplive.api.LiveStatusParser;
import com.bririnix.live.nux.ItemIdLocator;
import com.bririnix.reels.model.Reel;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class LiveStatusHandler extends Handler {
    final LiveStatusPresenter owner;

    LiveStatusHandler(final LiveStatusPresenter presenter, final Looper looper) {
        super(looper);
        owner = presenter;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0: {
                // poll the status of the visible broadcasts
                final LiveStatusPresenter owner = this.owner;
                // With no list view, polling stops until onResume schedules it again.
                if (owner.listView == null) {
                    return;
                }
                final List<String> liveIds = new ArrayList<String>();
                // ListView positions are read as grid adapter positions, with both ends included.
                for (int i = owner.listView.getFirstVisiblePosition(); i <= owner.listView.getLastVisiblePosition(); ++i) {
                    final Object item = owner.gridController.getItem(i);
                    // Only row items carry reels; the spinner and load-more items are skipped.
                    if (item instanceof ItemIdLocator) {
                        final Long value = SystemClock.elapsedRealtime();
                        final Iterator<Reel> iterator2 = ((ItemIdLocator) item).window.iterator();
                        while (iterator2.hasNext()) {
                            final Reel reelEntry = iterator2.next();
                            // Post-live reels have no live broadcast and are never polled.
                            if (reelEntry.liveBroadcast != null) {
                                final String id = reelEntry.liveBroadcast.id;
                                final long lastCheckedMillis = reelEntry.liveBroadcast.lastCheckedMillis;
                                // A broadcast checked at 10000 ms is skipped until 13500 ms;
                                // pending ids are skipped until their request finishes.
                                if (owner.pendingIds.contains(id) || value - lastCheckedMillis < 3500L) {
                                    continue;
                                }
                                // Added to pendingIds now, so a later poll does not request the
                                // same id again before this request finishes.
                                owner.pendingIds.add(id);
                                liveIds.add(id);
                            }
                        }
                    }
                }
                if (!liveIds.isEmpty()) {
                    final UserSession session = owner.session;
                    final StringWriter stringWriter = new StringWriter();
                    ApiRequest request = null;
                    try {
                        // The ids are written as a JSON array of strings, which becomes the
                        // broadcast_ids form value.
                        final com.fasterxml.jackson.core.JsonGenerator generator = JsonFactories.factory.createGenerator(stringWriter);
                        generator.writeStartArray();
                        final Iterator<String> iterator3 = liveIds.iterator();
                        while (iterator3.hasNext()) {
                            generator.writeString(iterator3.next());
                        }
                        generator.writeEndArray();
                        generator.close();
                        final ApiRequest apiRequest = new ApiRequest<>(session);
                        apiRequest.method = HttpMethod.POST;
                        apiRequest.path = "discover/top_live_status/";
                        final ApiRequest withParams = apiRequest.addParam("broadcast_ids", stringWriter.toString());
                        withParams.responseHandler = new JsonResponseHandler<>(LiveStatusParser.class);
                        withParams.cacheEnabled = true;
                        request = withParams.build();
                    } catch (IOException ex) {
                        // no request is sent when the ids cannot be written
                    }
                    if (request != null) {
                        request.callback = new LiveStatusFetchCallback(owner, liveIds);
                        LoaderHelper.execute(owner.fragment.getContext(), owner.fragment.getLoaderManager(), request);
                        // The next poll is scheduled by the callback's onFinish, not here.
                        return;
                    }
                } else {
                    // Nothing to ask, so the poll runs again in one second.
                    owner.handler.sendEmptyMessageDelayed(0, 1000L);
                }
                return;
            }
            case 1:
                // applyPendingUpdates may stop after one visible card and leave the rest queued
                // for the next 800 ms tick.
                owner.applyPendingUpdates();
                if (!owner.updates.isEmpty()) {
                    this.sendEmptyMessageDelayed(1, 800L);
                }
        }
    }
}
