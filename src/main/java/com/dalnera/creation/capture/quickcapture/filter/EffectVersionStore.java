package com.dalnera.creation.capture.quickcapture.filter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bririnix.camera.effect.model.CameraEffect;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.service.session.UserSession;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The badge versions of the face effects that each user has seen, kept per user id as a json
 * object {effect id: version} in one preferences file. The face effects content provider hands
 * the same text to the other app of the family (FaceEffectBadgeStore).
 */
public final class EffectVersionStore {
    static final String PREFS = "face_effect_badge_versions";
    private static Context appContext;

    private EffectVersionStore() {
    }

    public static synchronized void init(Activity activity) {
        if (appContext == null) {
            appContext = activity.getApplicationContext();
        }
    }

    static synchronized SharedPreferences prefs() {
        if (appContext == null) {
            appContext = com.dalnera.common.app.AppContextHolder.context;
        }
        return appContext == null ? null : appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The stored text of a user's versions, or null.
     */
    public static String readRaw(String userId) {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString(userId, null);
    }

    /**
     * Negative, zero or positive as version a is older than, the same as or newer than b.
     */
    public static int compareVersions(int a, int b) {
        return Integer.compare(a, b);
    }

    /**
     * Whether version is newer than what versions holds for id (or versions holds nothing).
     */
    public static boolean isNewer(Map<String, Integer> versions, String id, int version) {
        Integer known = versions.get(id);
        return known == null || compareVersions(version, known.intValue()) > 0;
    }

    /**
     * The versions the user has seen; null when nothing is stored.
     */
    public static Map<String, Integer> readSeenVersions(String userId) {
        return parseVersions(readRaw(userId));
    }

    /**
     * The versions this device knows for the user: the stored ones, or an empty map.
     */
    public static Map<String, Integer> fetchEffectVersions(Activity activity, UserSession userSession) {
        init(activity);
        Map<String, Integer> versions = readSeenVersions(userSession.userId);
        return versions == null ? new HashMap<String, Integer>() : versions;
    }

    /**
     * Stores versions for the user. With onlyCurrent, ids of effects no longer in effects are
     * dropped first. A null map stores nothing.
     */
    public static void saveVersions(UserSession userSession, Map<String, Integer> versions, List<CameraEffect> effects, boolean onlyCurrent) {
        SharedPreferences prefs = prefs();
        if (versions == null || prefs == null) {
            return;
        }
        Map<String, Integer> toSave = new HashMap<>(versions);
        if (onlyCurrent && effects != null) {
            List<String> ids = new ArrayList<>();
            for (CameraEffect effect : effects) {
                ids.add(effect.id);
            }
            toSave.keySet().retainAll(ids);
        }
        StringWriter writer = new StringWriter();
        try {
            JsonGenerator generator = JsonFactories.factory.createGenerator(writer);
            generator.writeStartObject();
            for (Map.Entry<String, Integer> entry : toSave.entrySet()) {
                if (entry.getValue() != null) {
                    generator.writeNumberField(entry.getKey(), entry.getValue().intValue());
                }
            }
            generator.writeEndObject();
            generator.close();
        } catch (IOException e) {
            return;
        }
        prefs.edit().putString(userSession.userId, writer.toString()).apply();
    }

    /**
     * Parses {id: version}; null for empty or unreadable text.
     */
    public static Map<String, Integer> parseVersions(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonParser parser = JsonFactories.factory.createParser(json);
            if (parser.nextToken() != JsonToken.START_OBJECT) {
                return null;
            }
            Map<String, Integer> versions = new HashMap<>();
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String id = parser.getCurrentName();
                parser.nextToken();
                if (parser.getCurrentToken().isNumeric()) {
                    versions.put(id, parser.getIntValue());
                }
                parser.skipChildren();
            }
            return versions;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Splits the ids into those already seen at some version (primary) and those never seen
     * (version 0 or less, secondary).
     */
    public static DecorTextLists splitEffectIds(Map<String, Integer> versions) {
        List<String> seen = new ArrayList<>();
        List<String> unseen = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : versions.entrySet()) {
            if (entry.getValue() != null && entry.getValue().intValue() > 0) {
                seen.add(entry.getKey());
            } else {
                unseen.add(entry.getKey());
            }
        }
        return new DecorTextLists(seen, unseen);
    }
}
