package com.bririnix.direct.api.response;

import com.dalnera.api.response.ActivityFeedResponse;

/**
 * The server's acknowledgement of a sent item: {"payload": {"thread_id", "item_id", "client_context",
 * "timestamp"}}.
 */
public final class DirectItemResponse extends ActivityFeedResponse {
    public Payload payload = new Payload();

    /** What the server assigned to the item. */
    public static final class Payload {
        public String threadId;
        public String itemId;
        public String clientContext;
        public long timestamp;
    }

    public final String getThreadId() {
        return this.payload.threadId;
    }
}
