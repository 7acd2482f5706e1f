package com.bririnix.reels.model;

import com.a.a.a.JsonParser;
import com.a.a.a.JsonToken;
import com.dalnera.api.json.JsonResponseParser;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a ReelTrayEntry from a JSON object. Returns null when the current token is not
 * START_OBJECT.
 */
public final class ReelTrayParser
{
    public static ReelTrayEntry parseFromJson(JsonParser parser)
    {
        ReelTrayEntry entry = new ReelTrayEntry();

        if (parser.d() != JsonToken.START_OBJECT)
        {
            parser.c();
            entry = null;
        }
        else
            while (parser.a() != JsonToken.END_OBJECT)
            {
                String fieldName = parser.e();
                parser.a();

                // "id" and "pk" both go to entry.id, so if both are present the later one wins. An
                // explicit JSON null is stored as null.
                if ("id".equals(fieldName) || "pk".equals(fieldName))
                {
                    String value = parser.d() == JsonToken.VALUE_NULL ? null : parser.g();
                    entry.id = value;

                }
                else if ("broadcasts".equals(fieldName))
                {
                    List<LiveBroadcastItem> liveBroadcasts = null;

                    // Anything other than an array leaves broadcasts null, which replaces any
                    // earlier value.
                    if (parser.d() != JsonToken.START_ARRAY)
                        liveBroadcasts = null;
                    else {
                        liveBroadcasts = new ArrayList<LiveBroadcastItem>();

                        while (parser.a() != JsonToken.END_ARRAY)
                        {
                            LiveBroadcastItem broadcastItem = LiveBroadcastParser.parseFromJson(parser);

                            // Items the broadcast parser returns as null are dropped, so the list
                            // may be shorter than the JSON array or empty.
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
                    entry.lastSeenBroadcastTs = parser.l();

                }
                else if ("ranked_position".equals(fieldName))
                {
                    entry.rankedPosition = parser.l();

                }
                else if ("seen_ranked_position".equals(fieldName))
                {
                    entry.seenRankedPosition = parser.l();

                }
                else if ("muted".equals(fieldName))
                {
                    boolean muted = parser.o();
                    entry.muted = muted;

                }
                else if ("can_reply".equals(fieldName))
                {
                    boolean canReply = parser.o();
                    entry.canReply = canReply;

                } else {
                    // Fields not matched above are handed to JsonResponseParser, so they are not
                    // silently lost.
                    JsonResponseParser.parseField(entry, fieldName, parser);
                }

                parser.c();
            }

        return entry;
    }
}
