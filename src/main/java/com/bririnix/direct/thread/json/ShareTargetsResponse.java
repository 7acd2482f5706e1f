/*
 * Parses one page of share targets and exposes it through PagedResponse. Targets come from
 * "share_targets" or "ranked_recipients" via ShareTargetItem with null entries dropped,
 * "next_cursor" sets the cursor, and other fields go to JsonResponseParser.parseField.
 */
package com.bririnix.direct.thread.json;

import com.bririnix.cache.model.PagedResponse;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of share targets: {"share_targets": [...], "next_cursor": ...}.
 */
public final class ShareTargetsResponse extends ActivityFeedResponse implements PagedResponse<ShareTargetItem> {
    public List<ShareTargetItem> targets = new ArrayList<>();
    public String nextCursor;

    public static ShareTargetsResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ShareTargetsResponse response = new ShareTargetsResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            // Both array names fill the same list; if both appear, their entries are appended in
            // document order.
            if (("share_targets".equals(field) || "ranked_recipients".equals(field)) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    ShareTargetItem item = ShareTargetItem.parseFromJson(parser);
                    if (item != null) {
                        response.targets.add(item);
                    }
                }
            } else if ("next_cursor".equals(field)) {
                // A JSON null or missing cursor leaves nextCursor null.
                response.nextCursor = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else {
                JsonResponseParser.parseField(response, field, parser);
            }
            parser.skipChildren();
        }
        return response;
    }

    @Override
    public List<ShareTargetItem> getItems() {
        // Returns the live list rather than a copy.
        return this.targets;
    }

    /**
     * This response carries no extras for the pager.
     */
    @Override
    public Object getExtras() {
        return null;
    }

    @Override
    public String getNextCursor() {
        return this.nextCursor;
    }

    /**
     * The page token is the same value as the next cursor.
     */
    @Override
    public String getPageToken() {
        return this.nextCursor;
    }
}
