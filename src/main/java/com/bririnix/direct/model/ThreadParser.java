/*
 * Builds a DirectThread from one JSON object, reading it token by token with Jackson and
 * dispatching on each field name. Nested values go to ItemCursorJson, DirectItemParser,
 * User.parseUser and PendingRecipientParser, with the parser on the value's first token. The
 * caller must position the parser on START_OBJECT, and any other token returns null. Once the
 * object is read, an experiment flag decides whether the visual-message paging fields survive.
 */
package com.bririnix.direct.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.bririnix.pendingmedia.model.PendingRecipientParser;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.user.account.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ThreadParser {
    public static DirectThread parseFromJson(JsonParser jsonParser) throws IOException {
        DirectThread instance = null;
        DirectThread directThread = new DirectThread();
        // Any other token is skipped whole and null is returned, so a JSON null thread gives null,
        // not an empty DirectThread.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                // Each pass starts on a FIELD_NAME token, so the name is read before nextToken
                // moves onto the value.
                String fieldname = jsonParser.getCurrentName();
                jsonParser.nextToken();
                if ("life_cycle_state".equals(fieldname)) {
                    // Unlike the RavenEvent fields in the other parsers, this text reaches
                    // LifeCycleState.valueOf unchanged, with no upper-casing.
                    directThread.lifeCycleState = LifeCycleState.valueOf(jsonParser.getText());
                } else if ("last_seen_at".equals(fieldname)) {
                    HashMap<String, ItemCursor> hashMap;
                    // Expects an object that maps keys to cursors. Any other value, JSON null
                    // included, leaves lastSeenAt null, and an array is then passed over by the
                    // skipChildren below.
                    if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                        hashMap = new HashMap<>();
                        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                            // On a FIELD_NAME token, getText returns the name itself, which
                            // becomes the map key.
                            String key = jsonParser.getText();
                            jsonParser.nextToken();
                            // An explicit JSON null is kept as a key with a null value, so the key
                            // still appears in the map.
                            if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                                hashMap.put(key, null);
                            } else {
                                ItemCursor itemCursor = ItemCursorJson.parseFromJson(jsonParser);
                                // When ItemCursorJson returns null, the key is left out entirely,
                                // unlike the explicit-null case above.
                                if (itemCursor != null) {
                                    hashMap.put(key, itemCursor);
                                }
                            }
                        }
                    } else {
                        hashMap = null;
                    }
                    directThread.lastSeenAt = hashMap;
                } else if ("local_last_seen_marker".equals(fieldname)) {
                    directThread.localLastSeenMarker = ItemCursorJson.parseFromJson(jsonParser);
                } else if ("local_last_seen_retry_count".equals(fieldname)) {
                    // getValueAsInt gives 0 for JSON null or non-numeric text, so those values
                    // read the same as an explicit 0.
                    directThread.localLastSeenRetryCount = jsonParser.getValueAsInt();
                } else if ("seen_state".equals(fieldname)) {
                    directThread.seenState = SeenState.valueOf(jsonParser.getText());
                } else if ("thread_id".equals(fieldname)) {
                    // Checking VALUE_NULL first keeps a JSON null as Java null, because getText
                    // alone would return the string "null". Every text field below follows the
                    // same pattern.
                    directThread.threadId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
                } else if ("last_message".equals(fieldname)) {
                    directThread.lastMessage = DirectItemParser.parseFromJson(jsonParser);
                } else if ("last_permanent_message".equals(fieldname)) {
                    directThread.lastPermanentMessage = DirectItemParser.parseFromJson(jsonParser);
                } else if ("pending_score".equals(fieldname)) {
                    // The double is narrowed to float, which keeps about seven significant digits:
                    // 0.123456789 is stored as roughly 0.12345679.
                    directThread.pendingScore = (float) jsonParser.getValueAsDouble();
                } else if ("reshare_send_count".equals(fieldname)) {
                    directThread.reshareSendCount = jsonParser.getValueAsInt();
                } else if ("reshare_receive_count".equals(fieldname)) {
                    directThread.reshareReceiveCount = jsonParser.getValueAsInt();
                } else if ("expiring_media_send_count".equals(fieldname)) {
                    directThread.expiringMediaSendCount = jsonParser.getValueAsInt();
                } else if ("expiring_media_receive_count".equals(fieldname)) {
                    directThread.expiringMediaReceiveCount = jsonParser.getValueAsInt();
                } else if ("last_activity_at".equals(fieldname)) {
                    // getValueAsLong likewise falls back to 0 when the value cannot be converted.
                    directThread.lastActivityAt = jsonParser.getValueAsLong();
                } else if ("inviter".equals(fieldname)) {
                    directThread.inviter = User.parseUser(jsonParser);
                } else if ("recipients".equals(fieldname)) {
                    List<PendingRecipient> arrayList;
                    // Expects an array. Each nextToken lands on an element's first token, which is
                    // where PendingRecipientParser has to start.
                    if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                        arrayList = new ArrayList<>();
                        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                            PendingRecipient recipient = PendingRecipientParser.parseFromJson(jsonParser);
                            // Elements for which the recipient parser returns null are dropped, so
                            // the list can be shorter than the JSON array.
                            if (recipient != null) {
                                arrayList.add(recipient);
                            }
                        }
                    } else {
                        // A non-array value, JSON null included, leaves recipients null rather
                        // than empty.
                        arrayList = null;
                    }
                    directThread.recipients = arrayList;
                } else if ("named".equals(fieldname)) {
                    directThread.named = jsonParser.getValueAsBoolean();
                } else if ("thread_label".equals(fieldname)) {
                    directThread.threadLabel = jsonParser.getValueAsInt();
                } else if ("muted".equals(fieldname)) {
                    directThread.muted = jsonParser.getValueAsBoolean();
                } else if ("canonical".equals(fieldname)) {
                    directThread.canonical = jsonParser.getValueAsBoolean();
                } else if ("thread_title".equals(fieldname)) {
                    directThread.threadTitle = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
                } else if ("pending".equals(fieldname)) {
                    directThread.pending = jsonParser.getValueAsBoolean();
                } else if ("viewer_id".equals(fieldname)) {
                    directThread.viewerId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
                } else if ("video_call_id".equals(fieldname)) {
                    directThread.videoCallId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
                } else if ("video_call_server_info".equals(fieldname)) {
                    directThread.videoCallServerInfo = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
                } else if ("thread_messages_oldest_cursor".equals(fieldname)) {
                    directThread.threadMessagesOldestCursor = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
                } else if ("has_older_thread_messages_on_server".equals(fieldname)) {
                    directThread.hasOlderThreadMessagesOnServer = jsonParser.getValueAsBoolean();
                } else if ("visual_messages_newest_cursor".equals(fieldname)) {
                    directThread.visualMessagesNewestCursor = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
                } else if ("visual_messages_next_cursor".equals(fieldname)) {
                    directThread.visualMessagesNextCursor = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
                } else if ("visual_messages_prev_cursor".equals(fieldname)) {
                    directThread.visualMessagesPrevCursor = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
                } else if ("has_newer_visual_messages_on_server".equals(fieldname)) {
                    directThread.hasNewerVisualMessagesOnServer = jsonParser.getValueAsBoolean();
                } else if ("unseen_visual_messages_server_count".equals(fieldname)) {
                    directThread.unseenVisualMessagesServerCount = jsonParser.getValueAsInt();
                }
                // This does nothing after a scalar, or after a nested parser that stopped on its
                // closing token. For an unhandled field that holds an object or array, it jumps to
                // the matching end so the next nextToken reaches the following field name.
                jsonParser.skipChildren();
            }
            // Drop the paging state for messages when the experiment is off.
            if (!AccessExperiments.irisPersistentEnabled.getValue().booleanValue()) {
                directThread.visualMessagesNewestCursor = null;
                directThread.hasNewerVisualMessagesOnServer = false;
                directThread.unseenVisualMessagesServerCount = 0;
                directThread.hasOlderThreadMessagesOnServer = false;
                directThread.visualMessagesNextCursor = null;
                directThread.visualMessagesPrevCursor = null;
            }
            instance = directThread;
        }
        return instance;
    }
}
