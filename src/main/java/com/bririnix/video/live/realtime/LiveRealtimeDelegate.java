/*
 * Turns realtime operations of the live protocol into bus events on the calling thread. The one
 * exception is a new invite for this user: it first fetches the broadcast through the task
 * scheduler, and the event is posted only when that fetch succeeds with a non-null broadcast.
 */
package com.bririnix.video.live.realtime;

import com.bririnix.realtimeclient.EventRouter;
import com.bririnix.realtimeclient.MainRealtimeEventHandler$Delegate;
import com.bririnix.realtimeclient.RealtimeOperation;
import com.bririnix.realtimeclient.RealtimeOperation$Type;
import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.video.live.api.LiveApi;
import com.bririnix.video.live.events.LiveInviteUserEvent;
import com.bririnix.video.live.events.LiveWithStatusEvent;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.service.session.UserSession;

import java.util.Map;

/**
 * Takes the live protocol's realtime operations: a change of a live-with invite
 * (/live/{broadcast}/livewith/{invite}, the new status as the value; a removal ends it) is posted
 * as a {@link LiveWithStatusEvent}, which the guest's invite listener hears. A new invite of this
 * user ("invited") is a {@link LiveInviteUserEvent} with the broadcast, as its viewer screen shows it.
 */
public final class LiveRealtimeDelegate implements MainRealtimeEventHandler$Delegate {
    /**
     * The ":broadcast_id" and ":invite_id" segments become the keys that EventRouter.match
     * returns. Any path that does not fit this template gives null and is ignored.
     */
    static final String LIVE_WITH_PATH = "/live/:broadcast_id/livewith/:invite_id";
    private final UserSession session;

    public LiveRealtimeDelegate(UserSession session) {
        this.session = session;
    }

    @Override
    public String getProtocol() {
        return "/live";
    }

    @Override
    public int getSkywalkerMessageType() {
        return 2;
    }

    @Override
    public void handleRealtimeOperation(RealtimeOperation operation) {
        // Operations with no op or path are dropped without a sound.
        if (operation == null || operation.op == null || operation.path == null) {
            return;
        }
        Map<String, String> match = EventRouter.match(LIVE_WITH_PATH, operation.path);
        if (match == null) {
            return;
        }
        String status;
        // Add and replace carry the new status in value. Remove has no value, so it reports
        // "ended". Other op types post nothing. Example: a remove on /live/5/livewith/9 posts a
        // LiveWithStatusEvent with broadcast "5", invite "9" and status "ended".
        switch (operation.op) {
            case add:
            case replace:
                status = operation.value;
                break;
            case remove:
                status = "ended";
                break;
            default:
                return;
        }
        final String broadcastId = match.get("broadcast_id");
        final String inviteId = match.get("invite_id");
        // Only an add whose status is "invited" takes the fetch path; a replace to "invited" goes
        // out as a plain status event. The early return means the invite never also produces a
        // status event. Only onSuccess is overridden, so a failed fetch posts nothing.
        if (operation.op == RealtimeOperation$Type.add && "invited".equals(status)) {
            ApiRequest<LiveBroadcastItem> request = LiveApi.getBroadcastInfo(this.session, broadcastId);
            request.callback = new ApiCallback<LiveBroadcastItem>() {
                @Override
                public void onSuccess(LiveBroadcastItem broadcast) {
                    if (broadcast != null) {
                        EventBus.instance.post(new LiveInviteUserEvent(broadcastId, broadcast, inviteId));
                    }
                }
            };
            TaskScheduler.INSTANCE.schedule(request);
            return;
        }
        EventBus.instance.post(new LiveWithStatusEvent(broadcastId, inviteId, status));
    }
}
