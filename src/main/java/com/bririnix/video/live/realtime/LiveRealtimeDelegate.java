package com.bririnix.video.live.realtime;

import com.bririnix.realtimeclient.EventRouter;
import com.bririnix.realtimeclient.MainRealtimeEventHandler$Delegate;
import com.bririnix.realtimeclient.RealtimeOperation;
import com.bririnix.video.live.events.LiveWithStatusEvent;
import com.dalnera.common.events.EventBus;
import com.dalnera.service.session.UserSession;

import java.util.Map;

/**
 * Takes the live protocol's realtime operations: a change of a live-with invite
 * (/live/{broadcast}/livewith/{invite}, the new status as the value; a removal ends it) is posted
 * as a {@link LiveWithStatusEvent}, which the guest's invite listener hears.
 */
public final class LiveRealtimeDelegate implements MainRealtimeEventHandler$Delegate {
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
        if (operation == null || operation.op == null || operation.path == null) {
            return;
        }
        Map<String, String> match = EventRouter.match(LIVE_WITH_PATH, operation.path);
        if (match == null) {
            return;
        }
        String status;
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
        EventBus.instance.post(new LiveWithStatusEvent(match.get("broadcast_id"), match.get("invite_id"), status));
    }
}
