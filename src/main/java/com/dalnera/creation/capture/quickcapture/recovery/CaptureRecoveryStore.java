/*
 * Stores one CameraSessionRecoveryInfo per user as a flat json object in that user's
 * AnalyticsPrefs preferences under KEY. save writes the four fields and replaces any earlier
 * record. load reads them back and returns null instead of throwing when nothing is stored or the
 * text is not a readable object. Both use the same four field names, so a save followed by a load
 * gives back the same values.
 */
package com.dalnera.creation.capture.quickcapture.recovery;

import android.text.TextUtils;

import com.dalnera.common.json.JsonFactories;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Keeps a user's {@link CameraSessionRecoveryInfo} as json in the user's preferences, under the
 * key that AnalyticsPrefs.setCaptureRecoveryInfo clears.
 */
public final class CaptureRecoveryStore {
    static final String KEY = "story_captured_media_recovery";

    private CaptureRecoveryStore() {
    }

    /**
     * The stored record, or null when there is none or it cannot be read.
     */
    public static CameraSessionRecoveryInfo load(UserSession userSession) {
        String json = AnalyticsPrefs.getInstance(userSession).prefs.getString(KEY, null);
        // A missing key and an empty string both mean there is no record.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonParser parser = JsonFactories.factory.createParser(json);
            // Any top-level value other than an object is treated as no record.
            if (parser.nextToken() != JsonToken.START_OBJECT) {
                return null;
            }
            CameraSessionRecoveryInfo info = new CameraSessionRecoveryInfo();
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String field = parser.getCurrentName();
                // Moves from the field name on to its value token.
                parser.nextToken();
                boolean isNull = parser.getCurrentToken() == JsonToken.VALUE_NULL;
                if ("file_path".equals(field)) {
                    info.filePath = isNull ? null : parser.getText();
                } else if ("capture_session_id".equals(field)) {
                    info.captureSessionId = isNull ? null : parser.getText();
                } else if ("captured_at".equals(field)) {
                    // getValueAsLong yields 0 for a value it cannot read as a number, so a bad
                    // captured_at loads as 0 instead of failing.
                    info.capturedAt = parser.getValueAsLong();
                } else if ("attempts".equals(field)) {
                    info.attempts = parser.getValueAsInt();
                }
                // For a scalar value this does nothing; for an object or array value it jumps to
                // that value's end, so an unknown nested field cannot end the loop early.
                parser.skipChildren();
            }
            return info;
        } catch (IOException e) {
            // Malformed or truncated json gives no record instead of an exception.
            return null;
        }
    }

    /**
     * Replaces the stored record with info.
     */
    public static void save(UserSession userSession, CameraSessionRecoveryInfo info) {
        StringWriter writer = new StringWriter();
        try {
            JsonGenerator generator = JsonFactories.factory.createGenerator(writer);
            generator.writeStartObject();
            // A null path is left out rather than written as json null; load then leaves filePath
            // null.
            if (info.filePath != null) {
                generator.writeStringField("file_path", info.filePath);
            }
            if (info.captureSessionId != null) {
                generator.writeStringField("capture_session_id", info.captureSessionId);
            }
            generator.writeNumberField("captured_at", info.capturedAt);
            generator.writeNumberField("attempts", info.attempts);
            generator.writeEndObject();
            generator.close();
        } catch (IOException e) {
            // If writing fails, nothing is stored and the earlier record stays as it was.
            return;
        }
        // apply writes to disk in the background, but a load straight afterwards already sees the
        // new value.
        AnalyticsPrefs.getInstance(userSession).prefs.edit().putString(KEY, writer.toString()).apply();
    }
}
