/*
 * Keeps the recent user searches as a static list in memory, backed by one JSON string in
 * AnalyticsPrefs. Each public method is synchronized on the class and calls load() before it uses
 * the list, and each change rewrites the whole string through save(). invalidate() drops only the
 * copy in memory, so the next call reads prefs again, while clear() also removes the stored
 * string.
 */
package com.bririnix.search.core.cache.recent;

import com.bririnix.search.common.hidden.HiddenEntityStore;
import com.bririnix.search.common.model.UserEntry;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.user.account.User;
import com.dalnera.user.json.UserJsonParser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The recent user searches, newest first, kept in prefs like the recent hashtag and place
 * searches: {"users": [{"user": {...}, "timestamp": t}, ...]}. At most 15 are kept, and a user
 * the viewer hid from search is not added back.
 */
public final class SearchCache {
    private static final String PREF_KEY = "recent_user_searches_with_ts";
    private static final int MAX_ENTRIES = 15;
    /** Null until read from prefs. */
    private static List<UserEntry> entries;

    private SearchCache() {
    }

    private static void load() {
        // A non-null list means prefs were already read; load only runs while the caller holds the
        // class lock.
        if (entries != null) {
            return;
        }
        // The list is set before reading, so a missing pref or a failed parse leaves an empty
        // list, and prefs are not read again until invalidate or clear.
        entries = new ArrayList<>();
        String json = AnalyticsPrefs.getInstance().prefs.getString(PREF_KEY, null);
        if (json == null) {
            return;
        }
        try {
            JsonParser parser = JsonFactories.factory.createParser(json);
            // Moves onto the root object; the loop then walks its fields, and the null check stops
            // at the end of truncated input.
            parser.nextToken();
            while (parser.nextToken() != JsonToken.END_OBJECT && parser.getCurrentToken() != null) {
                String fieldName = parser.getCurrentName();
                parser.nextToken();
                if ("users".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        User user = null;
                        long timestamp = 0;
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String name = parser.getCurrentName();
                            parser.nextToken();
                            if ("user".equals(name)) {
                                user = UserJsonParser.parseUser(parser);
                            } else if ("timestamp".equals(name)) {
                                timestamp = parser.getValueAsLong();
                            }
                            parser.skipChildren();
                        }
                        // An element without a "user" field is dropped; an element without a
                        // "timestamp" field keeps 0 as its time.
                        if (user != null) {
                            UserEntry entry = new UserEntry(user);
                            entry.timestamp = timestamp;
                            entries.add(entry);
                        }
                    }
                }
                // Steps over the value of any other top-level field.
                parser.skipChildren();
            }
        } catch (IOException e) {
            // On malformed JSON, the users already read are discarded and the stored string is
            // removed, so the same bad value is not parsed again.
            entries.clear();
            AnalyticsPrefs.getInstance().prefs.edit().remove(PREF_KEY).apply();
        }
    }

    private static void save() {
        try {
            StringWriter writer = new StringWriter();
            JsonGenerator generator = JsonFactories.factory.createGenerator(writer);
            generator.writeStartObject();
            generator.writeArrayFieldStart("users");
            // Only these user fields are written, so users read back later carry only what these
            // fields supply.
            for (UserEntry entry : entries) {
                User user = entry.user;
                generator.writeStartObject();
                generator.writeObjectFieldStart("user");
                generator.writeStringField("id", user.pk);
                generator.writeStringField("username", user.username);
                if (user.fullName != null) {
                    generator.writeStringField("full_name", user.fullName);
                }
                if (user.profilePicUrl != null) {
                    generator.writeStringField("profile_pic_url", user.profilePicUrl);
                }
                if (user.isVerified != null) {
                    generator.writeBooleanField("is_verified", user.isVerified);
                }
                generator.writeEndObject();
                generator.writeNumberField("timestamp", entry.timestamp);
                generator.writeEndObject();
            }
            generator.writeEndArray();
            generator.writeEndObject();
            // Closing flushes the generator into the writer; without it, toString could return a
            // cut-off string.
            generator.close();
            AnalyticsPrefs.getInstance().prefs.edit().putString(PREF_KEY, writer.toString()).apply();
        } catch (IOException e) {
            // If writing fails, the stored string is removed rather than left stale, while the
            // list in memory is kept.
            AnalyticsPrefs.getInstance().prefs.edit().remove(PREF_KEY).apply();
        }
    }

    /** The recent users, newest first. */
    public static synchronized List<UserEntry> getRecent() {
        load();
        // Callers get an unmodifiable copy, so they cannot change the cache, and later saves do
        // not change what they hold.
        return Collections.unmodifiableList(new ArrayList<>(entries));
    }

    /** Moves the user to the front with the current time, or adds it there. */
    public static synchronized void saveUser(User user) {
        // A hidden user is checked before loading and leaves both the list and prefs unchanged.
        if (HiddenEntityStore.getInstance().hiddenIds.contains(user.pk)) {
            return;
        }
        load();
        // Removing the user first keeps each pk in the list once; for example, saving A into [B,
        // A, C] gives [A, B, C] with A's time renewed.
        removeEntry(user.pk);
        UserEntry entry = new UserEntry(user);
        entry.timestamp = System.currentTimeMillis();
        entries.add(0, entry);
        // The oldest entries sit at the end, so trimming drops them; with 16 entries, only the
        // last one is removed.
        while (entries.size() > MAX_ENTRIES) {
            entries.remove(entries.size() - 1);
        }
        save();
    }

    /** Replaces the recent users with the server's list (recent searches reply). */
    public static synchronized void saveUserEntries(List<UserEntry> userEntries) {
        load();
        entries.clear();
        entries.addAll(userEntries);
        save();
    }

    public static synchronized void invalidate() {
        // Only the memory copy is dropped; the next call reads prefs again.
        entries = null;
    }

    /** Forgets every recent user (logout). */
    public static synchronized void clear() {
        entries = null;
        AnalyticsPrefs.getInstance().prefs.edit().remove(PREF_KEY).apply();
    }

    /**
     * Stops at the first match, since saveUser keeps each pk in the list at most once.
     */
    private static boolean removeEntry(String pk) {
        Iterator<UserEntry> iterator = entries.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().user.pk.equals(pk)) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }
}
