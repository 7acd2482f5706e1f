/*
 * Parses a whole inbox answer by dispatching each top-level field: "inbox" to InboxPayload,
 * "items" to InboxItem with nulls dropped, the count, megaphone and sync fields to their members,
 * and anything else to JsonResponseParser.parseField with this response as target. A returned
 * response always has a non-null inbox.
 */
package com.bririnix.direct.thread.json;

import com.bririnix.megaphone.model.MegaphoneParser;
import com.bririnix.megaphone.model.PagingInfo;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The answer of an inbox fetch: the inbox page, the pending request count, the inbox megaphone,
 * the sync point (seq_id, snapshot time) and, for the story recipients' fetch, bare thread flags.
 */
public final class InboxResponse extends ActivityFeedResponse {
    public InboxPayload inbox;
    public List<InboxItem> items = new ArrayList<>();
    public int pendingRequestsCount;
    public PagingInfo pagingInfo;
    public long seenCursor;
    public long lastSyncTime;

    public static InboxResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        InboxResponse response = new InboxResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("inbox".equals(field)) {
                // InboxPayload returns null for a non-object value; the check after the loop
                // covers that case.
                response.inbox = InboxPayload.parseFromJson(parser);
            } else if ("items".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    InboxItem item = InboxItem.parseFromJson(parser);
                    if (item != null) {
                        response.items.add(item);
                    }
                }
            } else if ("pending_requests_total".equals(field)) {
                // pending_requests_total maps to pendingRequestsCount, which stays 0 when missing.
                response.pendingRequestsCount = parser.getValueAsInt();
            } else if ("megaphone".equals(field)) {
                response.pagingInfo = MegaphoneParser.parseFromJson(parser);
            } else if ("seq_id".equals(field)) {
                // seq_id and snapshot_at_ms are read as longs; when absent, both stay 0.
                response.seenCursor = parser.getValueAsLong();
            } else if ("snapshot_at_ms".equals(field)) {
                response.lastSyncTime = parser.getValueAsLong();
            } else {
                JsonResponseParser.parseField(response, field, parser);
            }
            parser.skipChildren();
        }
        // Callers can read inbox without a null check: a missing or non-object "inbox" becomes an
        // empty page with no older threads.
        if (response.inbox == null) {
            response.inbox = new InboxPayload();
        }
        return response;
    }
}
