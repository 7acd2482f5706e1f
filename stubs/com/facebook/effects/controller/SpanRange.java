package com.facebook.effects.controller;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Stand-in for the text inputs of an effect (com.facebook.effects.controller.SpanRange), outside
 * code that no registry serves: the mention, hashtag, caption, location and custom texts, each
 * kind switched on or off. applyToEngine hands the enabled texts to the engine as named inputs.
 */
public final class SpanRange {
    private final ShowCommentsEvent engine;
    public HashMap<String, String> mentionText = new HashMap<>();
    public String caption;
    public String activeCaptionText;
    public String primaryText;
    public String secondaryText;
    public String tertiaryText;
    public String hashtagId;
    public String hashtagText;
    public String geotagId;
    public String geotag;
    public boolean textEnabled;
    private boolean captionEnabled = true;
    private boolean mentionEnabled = true;
    private boolean hashtagEnabled = true;
    private boolean geotagEnabled = true;
    private boolean customTextEnabled = true;

    public SpanRange(ShowCommentsEvent engine, Executor executor, Context context, IconDrawables drawables, MentionSpan markers) {
        this.engine = engine;
    }

    public void setCaptionEnabled(boolean enabled) {
        captionEnabled = enabled;
    }

    public void setMentionEnabled(boolean enabled) {
        mentionEnabled = enabled;
    }

    public void setHashtagEnabled(boolean enabled) {
        hashtagEnabled = enabled;
    }

    public void setGeotagEnabled(boolean enabled) {
        geotagEnabled = enabled;
    }

    public void setCustomTextEnabled(boolean enabled) {
        customTextEnabled = enabled;
    }

    /** Hands the engine the texts of each enabled kind; a null text is left out. */
    public void applyToEngine() {
        Map<String, String> inputs = new HashMap<>();
        if (mentionEnabled && mentionText != null) {
            inputs.putAll(mentionText);
        }
        if (captionEnabled) {
            putText(inputs, "caption", caption);
            putText(inputs, "active_caption", activeCaptionText);
        }
        if (hashtagEnabled) {
            putText(inputs, "hashtag_id", hashtagId);
            putText(inputs, "hashtag", hashtagText);
        }
        if (geotagEnabled) {
            putText(inputs, "geotag_id", geotagId);
            putText(inputs, "geotag", geotag);
        }
        if (customTextEnabled && textEnabled) {
            putText(inputs, "primary_text", primaryText);
            putText(inputs, "secondary_text", secondaryText);
            putText(inputs, "tertiary_text", tertiaryText);
        }
        engine.getNativeEngine().textInputs = inputs;
    }

    private static void putText(Map<String, String> inputs, String name, String text) {
        if (text != null) {
            inputs.put(name, text);
        }
    }
}
