/*
 * Reads a CaptureSession from a json object, field by field, into a new session whose defaults
 * stay for every field that is absent. The flags, strings and location ids are read here.
 * face_effect_state is handed to QuickCaptureStateJsonParser, and every other name goes to
 * readCount, which fills the integer counters. After each field, skipChildren keeps the parser on
 * the right token for the next field name.
 */
package com.dalnera.creation.capture.quickcapture.state;

import com.dalnera.creation.capture.quickcapture.session.CaptureMediaType;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Parses a {@link CaptureSession} (a session log's "common_logging_context") from its json form.
 */
public final class CaptureSessionParser {

    private CaptureSessionParser() {
    }

    /**
     * Null when the value is not an object; unknown fields are skipped.
     */
    public static CaptureSession parseFromJson(JsonParser jsonParser) throws IOException {
        // The parser must already be on the value's first token. A value that is not an object is
        // skipped whole, so the caller's parser stays lined up with what follows.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        CaptureSession session = new CaptureSession();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            // Steps from the field name to its value.
            jsonParser.nextToken();
            boolean isNull = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL;
            if ("media_type".equals(field)) {
                // Stored values are lower-case constant names, for example "video" becomes VIDEO.
                // A name no constant has makes valueOf throw IllegalArgumentException, which this
                // method does not catch.
                session.mediaType = isNull ? null : CaptureMediaType.valueOf(jsonParser.getText().toUpperCase(java.util.Locale.US));
            } else if ("video_format".equals(field)) {
                session.videoFormat = isNull ? null : jsonParser.getText();
            } else if ("aspect_mode".equals(field)) {
                session.aspectMode = isNull ? null : jsonParser.getText();
            } else if ("completed".equals(field)) {
                // getValueAsBoolean yields false for a value that is not a boolean.
                session.completed = jsonParser.getValueAsBoolean();
            } else if ("has_text".equals(field)) {
                session.hasText = jsonParser.getValueAsBoolean();
            } else if ("has_mentions".equals(field)) {
                session.hasMentions = jsonParser.getValueAsBoolean();
            } else if ("location_ids".equals(field)) {
                // If location_ids is not an array, the list stays empty. Null entries are dropped,
                // so an array of two ids and one null gives two ids.
                if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) {
                            session.locationIds.add(jsonParser.getText());
                        }
                    }
                }
            } else if ("face_effect_state".equals(field)) {
                // The nested parser is called while on the object's opening token. A null result
                // keeps the QuickCaptureState the session was created with.
                QuickCaptureState state = QuickCaptureStateJsonParser.parseFromJson(jsonParser);
                if (state != null) {
                    session.quickCaptureState = state;
                }
            } else {
                readCount(session, field, jsonParser);
            }
            // Does nothing for a scalar value. After the location_ids loop the parser sits on
            // END_ARRAY, so this is also a no-op there.
            jsonParser.skipChildren();
        }
        return session;
    }

    /**
     * Names not listed here are ignored. A listed count whose value cannot be read as a number is
     * set to 0.
     */
    private static void readCount(CaptureSession session, String field, JsonParser jsonParser) throws IOException {
        switch (field) {
            case "mention_count": session.mentionCount = jsonParser.getValueAsInt(); break;
            case "suggested_hashtag_count": session.suggestedHashtagCount = jsonParser.getValueAsInt(); break;
            case "custom_hashtag_count": session.customHashtagCount = jsonParser.getValueAsInt(); break;
            case "whatsapp_share_attempts": session.whatsappShareAttempts = jsonParser.getValueAsInt(); break;
            case "whatsapp_share_successes": session.whatsappShareSuccesses = jsonParser.getValueAsInt(); break;
            case "whatsapp_share_cancels": session.whatsappShareCancels = jsonParser.getValueAsInt(); break;
            case "one_tap_send_taps": session.oneTapSendTaps = jsonParser.getValueAsInt(); break;
            case "one_tap_undo_taps": session.oneTapUndoTaps = jsonParser.getValueAsInt(); break;
            case "user_story_target_count": session.userStoryTargetCount = jsonParser.getValueAsInt(); break;
            case "facebook_story_share_count": session.facebookStoryShareCount = jsonParser.getValueAsInt(); break;
            case "share_target_count": session.shareTargetCount = jsonParser.getValueAsInt(); break;
            case "story_share_target_count": session.storyShareTargetCount = jsonParser.getValueAsInt(); break;
            case "weblink_clear_count": session.weblinkClearCount = jsonParser.getValueAsInt(); break;
            case "weblink_edit_count": session.weblinkEditCount = jsonParser.getValueAsInt(); break;
            case "load_count": session.loadCount = jsonParser.getValueAsInt(); break;
            default: break;
        }
    }
}
