package com.bririnix.reels.api;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The user's story settings as the server keeps them: how many people the stories are hidden
 * from, how many are in close friends, who may reply, and whether resharing is allowed.
 */
public class ReelsSettingsResponse {
    public int blockedCount;
    public int favoritesCount;
    /** A ReelMessageAudience name, or null when not sent. */
    public String messagePrefs;
    /** Whether the stories setting is on; null when not sent. */
    public Boolean settingEnabled;
    public Boolean allowStoryReshare;

    public static ReelsSettingsResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ReelsSettingsResponse response = new ReelsSettingsResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("blocked_reels_count".equals(fieldName)) {
                response.blockedCount = parser.getValueAsInt();
            } else if ("besties_count".equals(fieldName)) {
                response.favoritesCount = parser.getValueAsInt();
            } else if ("message_prefs".equals(fieldName)) {
                response.messagePrefs = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getValueAsString().toUpperCase(java.util.Locale.US);
            } else if ("reel_setting_enabled".equals(fieldName)) {
                response.settingEnabled = parser.getValueAsBoolean();
            } else if ("allow_story_reshare".equals(fieldName)) {
                response.allowStoryReshare = parser.getValueAsBoolean();
            }
            parser.skipChildren();
        }
        return response;
    }
}
