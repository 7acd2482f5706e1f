/*
 * Turns one thread object from a Jackson stream into a ThreadActivityEvent, then normalizes it.
 * The field loop copies scalars, builds user, message and cursor collections through their own
 * parsers and sends unknown names to the shared response parser. Only after the whole object is
 * read does a second phase derive pending recipients, prune null last-seen cursors, stamp messages
 * with the UPLOADED state and the thread key, clear the oldest cursor when older items can't be
 * loaded, and attach cached users to items. Because that phase runs after the loop, field order in
 * the JSON does not affect it.
 */
package com.bririnix.direct.thread.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.direct.model.DeliveryState;
import com.bririnix.direct.model.DirectItemParser;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.ItemCursor;
import com.bririnix.direct.model.ItemCursorJson;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.user.account.User;
import com.dalnera.user.account.UserCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ThreadParser {
    /**
     * Expects the parser on START_OBJECT and leaves it on the matching END_OBJECT; any other
     * starting token returns null.
     */
    public static ThreadActivityEvent parseFromJson(JsonParser parser) throws IOException {
        ThreadActivityEvent event = new ThreadActivityEvent();
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            List list;
            String fieldName = parser.getCurrentName();
            // Moves from the field name to its value, so each branch reads the value token
            // directly.
            parser.nextToken();
            if ("viewer_id".equals(fieldName)) {
                // A JSON null becomes a Java null rather than the text "null"; the other string
                // fields below follow the same rule.
                event.viewerId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("thread_id".equals(fieldName)) {
                event.threadId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("social_context".equals(fieldName)) {
                event.socialContext = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("thread_title".equals(fieldName)) {
                event.threadTitle = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("users".equals(fieldName)) {
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    list = new ArrayList();
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        // Entries that parse to null are dropped, so an array of three entries
                        // with one unparseable gives a list of two.
                        User _user = User.parseUser(parser);
                        if (_user != null) {
                            list.add(_user);
                        }
                    }
                } else {
                    // A non-array value, including null, leaves the field null rather than empty;
                    // the skipChildren at the end of the loop then skips an object value whole.
                    list = null;
                }
                event.users = list;
            } else if ("left_users".equals(fieldName)) {
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    list = new ArrayList();
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        User _user2 = User.parseUser(parser);
                        if (_user2 != null) {
                            list.add(_user2);
                        }
                    }
                } else {
                    list = null;
                }
                event.leftUsers = list;
            } else if ("oldest_cursor".equals(fieldName)) {
                event.oldestCursor = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("newest_cursor".equals(fieldName)) {
                event.newestCursor = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("has_older".equals(fieldName)) {
                // Jackson's getValueAs methods return false or 0 for values they cannot convert,
                // so a malformed flag or count reads as false or zero.
                event.hasOlder = parser.getValueAsBoolean();
            } else if ("has_newer".equals(fieldName)) {
                event.hasNewer = parser.getValueAsBoolean();
            } else if ("last_seen_at".equals(fieldName)) {
                // Stays null unless the value is an object, so a null or array value leaves
                // lastSeenAt null.
                Map map = null;
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    HashMap hashMap = new HashMap();
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        String _lastSeenAtKey = parser.getText();
                        parser.nextToken();
                        // Null cursors are kept for now and removed after the loop, while a
                        // non-null value that parses to null is never added; for {"a": {...}, "b":
                        // null} the map holds a and b here and only a at the end.
                        if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                            hashMap.put(_lastSeenAtKey, null);
                        } else {
                            ItemCursor _lastSeenAtValue = ItemCursorJson.parseFromJson(parser);
                            if (_lastSeenAtValue != null) {
                                hashMap.put(_lastSeenAtKey, _lastSeenAtValue);
                            }
                        }
                    }
                    map = hashMap;
                }
                event.lastSeenAt = map;
            } else if ("last_activity_at".equals(fieldName)) {
                event.lastActivityAt = parser.getValueAsLong();
            } else if ("pending_score".equals(fieldName)) {
                // The double is narrowed to float, so precision beyond float is lost.
                event.pendingScore = (float) parser.getValueAsDouble();
            } else if ("reshare_send_count".equals(fieldName)) {
                event.reshareSendCount = parser.getValueAsInt();
            } else if ("reshare_receive_count".equals(fieldName)) {
                event.reshareReceiveCount = parser.getValueAsInt();
            } else if ("expiring_media_send_count".equals(fieldName)) {
                event.expiringMediaSendCount = parser.getValueAsInt();
            } else if ("expiring_media_receive_count".equals(fieldName)) {
                event.expiringMediaReceiveCount = parser.getValueAsInt();
            } else if ("thread_label".equals(fieldName)) {
                event.threadLabel = parser.getValueAsInt();
            } else if ("muted".equals(fieldName)) {
                event.muted = parser.getValueAsBoolean();
            } else if ("named".equals(fieldName)) {
                event.named = parser.getValueAsBoolean();
            } else if ("canonical".equals(fieldName)) {
                event.canonical = parser.getValueAsBoolean();
            } else if ("pending".equals(fieldName)) {
                event.pending = parser.getValueAsBoolean();
            } else if ("items".equals(fieldName)) {
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    list = new ArrayList();
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        DirectMessage _item = DirectItemParser.parseFromJson(parser);
                        if (_item != null) {
                            list.add(_item);
                        }
                    }
                } else {
                    list = null;
                }
                event.items = list;
            } else if ("visual_messages".equals(fieldName)) {
                // Nested values go to their own parsers, and each result, null included, is stored
                // as is.
                event.visualMessages = VisualMessagesPage.parseFromJson(parser);
            } else if ("inviter".equals(fieldName)) {
                event.inviter = User.parseUser(parser);
            } else if ("direct_story".equals(fieldName)) {
                event.directStory = ShowLikesEvent.parseFromJson(parser);
            } else if ("last_permanent_item".equals(fieldName)) {
                event.lastPermanentItem = DirectItemParser.parseFromJson(parser);
            } else if ("video_call_id".equals(fieldName)) {
                event.videoCallId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("video_call_server_info".equals(fieldName)) {
                event.videoCallServerInfo = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else {
                // Unrecognized names are handed to the shared response parser together with the
                // event.
                JsonResponseParser.parseField(event, fieldName, parser);
            }
            // On START_OBJECT or START_ARRAY this skips to the matching end token and on any other
            // token does nothing, so the next nextToken reads a field name or END_OBJECT.
            parser.skipChildren();
        }
        // Each parsed user becomes a pending recipient in list order; a null users list adds none.
        if (event.users != null) {
            for (User user : event.users) {
                event.pendingRecipients.add(new PendingRecipient(user));
            }
        }
        // Drop users whose last-seen cursor was null
        if (event.lastSeenAt != null) {
            // Removal goes through the iterator so the map can be pruned while it is walked.
            Iterator it = event.lastSeenAt.entrySet().iterator();
            while (it.hasNext()) {
                if (((Map.Entry) it.next()).getValue() == null) {
                    it.remove();
                }
            }
        }
        // Each message taken from the response is marked UPLOADED and given a key for this thread
        // id, which is null when thread_id was absent or null.
        if (event.lastPermanentItem != null) {
            event.lastPermanentItem.setDeliveryState(DeliveryState.UPLOADED);
            event.lastPermanentItem.setThreadKey(new DirectThreadKey(event.threadId));
        }
        if (event.items != null) {
            for (DirectMessage item : event.items) {
                item.setDeliveryState(DeliveryState.UPLOADED);
                item.setThreadKey(new DirectThreadKey(event.threadId));
            }
        }
        // Story items get the same state and key as the thread's own items.
        if (event.directStory != null) {
            for (DirectMessage bucketItem : event.directStory.items) {
                bucketItem.setDeliveryState(DeliveryState.UPLOADED);
                bucketItem.setThreadKey(new DirectThreadKey(event.threadId));
            }
        }
        // canLoadOlder decides from the parsed event whether older pages exist; when it says no,
        // the oldest cursor is cleared even if the response carried one.
        if (!event.canLoadOlder()) {
            event.oldestCursor = null;
        }
        // Each item's user is set to whatever the shared user cache returns for its userId; this
        // runs last, after the state and key stamping.
        if (event.items != null) {
            for (DirectMessage item2 : event.items) {
                item2.setUser(UserCache.instance.getUser(item2.userId));
            }
        }
        return event;
    }
}
