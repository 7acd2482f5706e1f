/*
 * Reads reel tray entries from a streaming JSON parser. The one-argument form creates a fresh
 * ReelTrayEntry. The generic form fills an entry the caller supplies, such as a subclass, and
 * returns that same instance. Known fields are set on the entry directly, and every other field
 * goes to JsonResponseParser.parseField with the entry. A current token that is not an object
 * yields null.
 */
package com.bririnix.reels.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.user.account.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ReelTrayParser
{
    public static ReelTrayEntry parseFromJson(JsonParser parser) throws IOException
    {
        // Returns null when the current token is not an object, and the new entry is then
        // discarded.
        return parseFromJson(parser, new ReelTrayEntry());
    }

    /** Reads the object at the parser into the given entry (e.g. a StoryItem). */
    public static <T extends ReelTrayEntry> T parseFromJson(JsonParser parser, T entry) throws IOException
    {

        if (parser.getCurrentToken() != JsonToken.START_OBJECT)
        {
            parser.skipChildren();
            return null;
        }
        else
            while (parser.nextToken() != JsonToken.END_OBJECT)
            {
                String fieldName = parser.getCurrentName();
                parser.nextToken();

                // Both keys write entry.id, so when both appear, the later one in the object wins.
                if ("id".equals(fieldName) || "pk".equals(fieldName))
                {
                    String value = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
                    entry.id = value;

                }
                else if ("broadcasts".equals(fieldName))
                {
                    List<LiveBroadcastItem> liveBroadcasts = null;

                    // A null or non-array broadcasts value sets broadcasts to null, replacing any
                    // earlier list.
                    if (parser.getCurrentToken() != JsonToken.START_ARRAY)
                        liveBroadcasts = null;
                    else {
                        liveBroadcasts = new ArrayList<LiveBroadcastItem>();

                        while (parser.nextToken() != JsonToken.END_ARRAY)
                        {
                            // Each array element is parsed in turn, and any element for which
                            // LiveBroadcastParser returns null is dropped. Three elements with one
                            // null result yield two items.
                            LiveBroadcastItem broadcastItem = LiveBroadcastParser.parseFromJson(parser);

                            if (broadcastItem != null)
                                liveBroadcasts.add(broadcastItem);
                        }

                    }

                    entry.broadcasts = liveBroadcasts;

                }
                else if ("user".equals(fieldName))
                {
                    User user = User.parseUser(parser);
                    entry.user = user;

                }
                else if ("last_seen_broadcast_ts".equals(fieldName))
                {
                    // getValueAsInt gives 0 for values it cannot convert, such as null or a
                    // non-numeric string. The same holds for the two ranked positions below, so
                    // missing data reads as 0.
                    entry.lastSeenBroadcastTs = parser.getValueAsInt();

                }
                else if ("ranked_position".equals(fieldName))
                {
                    entry.rankedPosition = parser.getValueAsInt();

                }
                else if ("seen_ranked_position".equals(fieldName))
                {
                    entry.seenRankedPosition = parser.getValueAsInt();

                }
                else if ("muted".equals(fieldName))
                {
                    // getValueAsBoolean gives false for null or values it cannot convert, so muted
                    // and can_reply default to false.
                    boolean muted = parser.getValueAsBoolean();
                    entry.muted = muted;

                }
                else if ("can_reply".equals(fieldName))
                {
                    boolean canReply = parser.getValueAsBoolean();
                    entry.canReply = canReply;

                } else {
                    JsonResponseParser.parseField(entry, fieldName, parser);
                }

                // Skips any object or array value the branch above left unread, so the loop
                // resumes at the next field name.
                parser.skipChildren();
            }

        return entry;
    }
}
