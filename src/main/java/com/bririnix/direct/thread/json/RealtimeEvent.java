/*
 * Activity-feed response carrying a realtime payload; message and thread id come from the payload
 * when present, else the base message and a null thread id.
 */
package com.bririnix.direct.thread.json;

import com.bririnix.realtimeclient.DirectRealtimePayload;
import com.dalnera.api.response.ActivityFeedResponse;

public final class RealtimeEvent extends ActivityFeedResponse {
    public DirectRealtimePayload payload;

    @Override
    public final String getMessage() {
        return this.payload == null ? super.getMessage() : this.payload.message;
    }

    public final String getThreadId() {
        return this.payload == null ? null : this.payload.threadId;
    }
}
