/*
 * Keeps the recently searched hashtags in memory and persists them as JSON in analytics prefs
 * under recent_hashtag_searches_with_ts. The list loads lazily on first use, and a missing stored
 * value triggers a migration from the older plain-name key. Every public change runs under the
 * instance lock, updates the in-memory list and rewrites the whole stored JSON. Selecting a
 * hashtag moves it to the front with a fresh timestamp and caps the list at 15, while removing one
 * records its name in HiddenEntityStore so addRecentHashtag skips it afterwards.
 */
package com.bririnix.search.cache;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.search.common.hidden.HiddenEntityStore;
import com.bririnix.search.common.model.HashtagSearchEntries;
import com.bririnix.search.common.model.HashtagSearchEntriesParser;
import com.bririnix.search.common.model.HashtagSearchEntry;
import com.bririnix.search.common.model.RecentSearchComparator;
import com.bririnix.search.common.model.SearchEntrySerializer;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.model.hashtag.HashtagParser;
import com.dalnera.prefs.user.AnalyticsPrefs;

import com.bririnix.search.common.model.HashtagEntry;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Read/write hashtags to local cache
 */

public final class RecentHashtagSearchCache {

    /**
     * Null until loaded and again after invalidate; loadFromPrefs turns null into a list, and
     * methods other than clear, invalidate and removeRecentHashtag load before touching it.
     */
    private List<HashtagSearchEntry> entries;

    public RecentHashtagSearchCache() {
    }

    private static void loadFromPrefs(RecentHashtagSearchCache recentHashtags) {
        synchronized (recentHashtags) {
            if (recentHashtags.entries == null) {
                // Stored JSON with timestamps; absent means nothing was saved in this format yet.
                String storedJson = AnalyticsPrefs.getInstance().prefs.getString("recent_hashtag_searches_with_ts", null);
                recentHashtags.entries = new ArrayList();
                if (storedJson != null) {
                    try {
                        JsonParser parser = JsonFactories.factory.createParser(storedJson);
                        parser.nextToken();
                        // Replaces the empty list with the parsed entries; if parsing throws, the
                        // stored value is cleared and the empty list stays.
                        recentHashtags.entries = HashtagSearchEntriesParser.parseFromJson(parser).entries;
                    } catch (IOException e) {
                        AnalyticsPrefs.getInstance().clearRecentHashtagSearches();
                    }
                } else {
                    recentHashtags.loadLegacyHashtags();
                }
                // Sorted once on load with RecentSearchComparator, whatever order the stored JSON
                // had.
                Collections.sort(recentHashtags.entries, new RecentSearchComparator());
            }
        }
    }

    private synchronized void loadLegacyHashtags() {
        String storedJson = AnalyticsPrefs.getInstance().prefs.getString("recent_hashtag_searches", null);
        if (storedJson != null) {
            // Legacy names carry no time, so each gets one millisecond less than the one before to
            // keep their stored order: names a, b, c read at T get T, T-1 and T-2.
            long currentTimeMillis = System.currentTimeMillis();
            try {
                ArrayList arrayList = new ArrayList();
                JsonParser parser = JsonFactories.factory.createParser(storedJson);
                parser.nextToken();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(parser.getText());
                }
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    String hashtagName = (String) it.next();
                    this.entries.add(new HashtagSearchEntry(currentTimeMillis, new Hashtag(hashtagName)));
                    currentTimeMillis--;
                }
                // Writes the migrated list in the new format so later loads take the timestamped
                // path.
                saveToPrefs(this);
            } catch (Exception e) {
                return;
            } finally {
                // Runs after success and failure alike, so the legacy value is read only once; a
                // failed parse adds no names and leaves entries empty.
                AnalyticsPrefs.getInstance().clearLegacyHashtagSearches();
            }
        }
    }

    /**
     * Serializes all entries as {"hashtags":[{"hashtag":{...}, ...}]}, skipping null entries, with
     * the remaining entry fields written by SearchEntrySerializer.
     */
    private static void saveToPrefs(RecentHashtagSearchCache recentHashtags) {
        synchronized (recentHashtags) {
            try {
                HashtagSearchEntries container = new HashtagSearchEntries(recentHashtags.entries);
                AnalyticsPrefs prefs = AnalyticsPrefs.getInstance();
                StringWriter stringWriter = new StringWriter();
                JsonGenerator generator = JsonFactories.factory.createGenerator(stringWriter);
                generator.writeStartObject();
                if (container.entries != null) {
                    generator.writeFieldName("hashtags");
                    generator.writeStartArray();
                    for (HashtagSearchEntry entry : container.entries) {
                        if (entry != null) {
                            generator.writeStartObject();
                            if (entry.item != null) {
                                generator.writeFieldName("hashtag");
                                HashtagParser.serializeToJson(generator, entry.item);
                            }
                            SearchEntrySerializer.writeFields(generator, entry);
                            generator.writeEndObject();
                        }
                    }
                    generator.writeEndArray();
                }
                generator.writeEndObject();
                generator.close();
                // apply() stores the string asynchronously; any exception while building or
                // writing clears the stored value instead.
                prefs.prefs.edit().putString("recent_hashtag_searches_with_ts", stringWriter.toString()).apply();
            } catch (Exception e) {
                AnalyticsPrefs.getInstance().clearRecentHashtagSearches();
            }
        }
    }

    public synchronized List<HashtagSearchEntry> getRecentHashtags() {
        loadFromPrefs(this);
        // Returns an unmodifiable copy, so callers cannot change the cache and later edits do not
        // show through.
        return Collections.unmodifiableList(new ArrayList<>(this.entries));
    }

    /**
     * Add to hashtags that have been selected recently
     */
    public synchronized void addRecentHashtag(Hashtag hashtag) {
        boolean found;
        HashtagSearchEntry entry = null;
        // Hidden names are ignored entirely: nothing is loaded, reordered or saved.
        if (!HiddenEntityStore.getInstance().hiddenIds.contains(hashtag.name)) {
            loadFromPrefs(this);
            Iterator it = this.entries.iterator();
            while (true) {
                if (!it.hasNext()) {
                    found = false;
                    break;
                }
                entry = (HashtagSearchEntry) it.next();
                // A match by name gets a fresh timestamp and is moved to the front below, keeping
                // one entry per name.
                if (hashtag.name.equals(entry.item.name)) {
                    found = true;
                    entry.timestamp = System.currentTimeMillis();
                    break;
                }
            }
            if (!found) {
                // New hashtags go first and the list is trimmed from the end, so adding a 16th
                // drops the last one and the list stays at 15.
                this.entries.add(0, new HashtagSearchEntry(System.currentTimeMillis(), hashtag));
                while (this.entries.size() > 15) {
                    this.entries.remove(this.entries.size() - 1);
                }
            } else {
                this.entries.remove(entry);
                this.entries.add(0, entry);
            }
            saveToPrefs(this);
        }
    }

    /* Replace recent hashtags with updated cache */
    public synchronized void replaceRecentHashtags(List<HashtagSearchEntry> recentHashtags) {
        // Loads first so entries is not null, then swaps in the given list wholesale; hidden names
        // are not filtered here.
        loadFromPrefs(this);
        this.entries.clear();
        this.entries.addAll(recentHashtags);
        saveToPrefs(this);
    }

    /* Clear the cache */
    public synchronized void clear() {
        // Entries may still be unloaded; the stored value is cleared either way, and a loaded list
        // is emptied in memory.
        if (this.entries != null) {
            this.entries.clear();
        }
        AnalyticsPrefs.getInstance().clearRecentHashtagSearches();
    }

    /* Delete a hashtag from recents */
    public synchronized void removeRecentHashtag(Hashtag hashtag) {
        // Assumes entries is loaded; remove() loads first and then calls this.
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            HashtagSearchEntry next = (HashtagSearchEntry) it.next();
            if (hashtag.name.equals(next.item.name)) {
                this.entries.remove(next);
                HiddenEntityStore hiddenStore = HiddenEntityStore.getInstance();
                // Recording the name as hidden makes addRecentHashtag skip it from now on.
                hiddenStore.hiddenIds.add(hashtag.name);
                hiddenStore.save();
                break;
            }
        }
        // Saves even when no entry matched, rewriting the unchanged list.
        saveToPrefs(this);
    }

    public synchronized void invalidate() {
        // Drops the in-memory list so the next loading call rereads prefs.
        this.entries = null;
    }

    /** The recent hashtags as search entries, newest first. */
    public synchronized List<HashtagEntry> getRecent() {
        loadFromPrefs(this);
        // Copies each entry into a HashtagEntry carrying the same hashtag and timestamp, in the
        // cache's current order.
        List<HashtagEntry> recent = new ArrayList<>(this.entries.size());
        for (HashtagSearchEntry entry : this.entries) {
            HashtagEntry hashtagEntry = new HashtagEntry(entry.item);
            hashtagEntry.timestamp = entry.timestamp;
            recent.add(hashtagEntry);
        }
        return recent;
    }

    /** Takes the server's recent hashtags in place of the stored ones. */
    public synchronized void addEntries(List<HashtagEntry> hashtagEntries) {
        // Converts entries back to HashtagSearchEntry keeping their timestamps, then replaces the
        // whole cache with them.
        List<HashtagSearchEntry> recent = new ArrayList<>(hashtagEntries.size());
        for (HashtagEntry entry : hashtagEntries) {
            recent.add(new HashtagSearchEntry(entry.timestamp, entry.hashtag));
        }
        replaceRecentHashtags(recent);
    }

    /** Deletes a hashtag from recents, loading them first. */
    public synchronized void remove(Hashtag hashtag) {
        loadFromPrefs(this);
        removeRecentHashtag(hashtag);
    }
}
