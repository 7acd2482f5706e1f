/*
 * Keeps the recently searched places in memory and persists them as JSON in analytics prefs under
 * recent_place_searces. The list loads lazily on first use; when nothing is stored, it migrates
 * from a recent_place_search.json file in the app cache directory. Each public change runs under
 * the instance lock, edits the in-memory list and rewrites the stored JSON. Places are matched by
 * location id; selecting one moves it to the front with a fresh timestamp and caps the list at
 * five, and removing one records its id in HiddenEntityStore so addRecentPlace skips it.
 */
package com.bririnix.search.cache;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.bririnix.search.common.hidden.HiddenEntityStore;
import com.bririnix.search.common.model.PlaceSearchEntries;
import com.bririnix.search.common.model.PlaceSearchEntriesParser;
import com.bririnix.search.common.model.RecentSearchComparator;
import com.bririnix.search.common.model.SearchEntry;
import com.bririnix.search.common.model.SearchEntrySerializer;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.common.io.util.StreamUtil;
import com.dalnera.model.venue.Place;
import com.dalnera.model.venue.PlaceParser;
import com.dalnera.prefs.user.AnalyticsPrefs;

import java.io.File;
import java.io.FileNotFoundException;
import com.bririnix.search.common.model.PlaceEntry;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Read/write place searches to local cache
 */

public final class RecentPlaceSearchCache {

    /**
     * Null until loaded and again after invalidate; removeRecentPlace uses it without loading, so
     * it relies on remove() or an earlier call having loaded it.
     */
    private List<SearchEntry> entries;

    public RecentPlaceSearchCache() {
    }

    private static void loadFromPrefs(RecentPlaceSearchCache recentPlaces) {
        synchronized (recentPlaces) {
            if (recentPlaces.entries == null) {
                // Set to an empty list first so a failed parse below still leaves a usable list.
                recentPlaces.entries = new ArrayList();
                String storedJson = AnalyticsPrefs.getInstance().prefs.getString("recent_place_searces", null);
                if (storedJson == null) {
                    // No stored value: the legacy file is read, and only a non-empty result is
                    // saved, so an empty migration writes nothing.
                    recentPlaces.entries = recentPlaces.loadLegacyPlaces();
                    if (!recentPlaces.entries.isEmpty()) {
                        saveToPrefs(recentPlaces);
                    }
                } else {
                    try {
                        JsonParser parser = JsonFactories.factory.createParser(storedJson);
                        parser.nextToken();
                        PlaceSearchEntries container = PlaceSearchEntriesParser.parseFromJson(parser);
                        // A parsed container without entries keeps the empty list.
                        if (container.entries != null) {
                            recentPlaces.entries = container.entries;
                        }
                    } catch (IOException e) {
                        com.facebook.c.a.a.b("RecentPlaceSearchCache", "Error retrieving place searches. Clearing results", e);
                        // On a parse error the failure is logged and the stored value cleared,
                        // leaving the empty list already in place.
                        AnalyticsPrefs.getInstance().clearRecentPlaceSearches();
                    }
                }
                Collections.sort(recentPlaces.entries, new RecentSearchComparator());
            }
        }
    }

    private synchronized List<SearchEntry> loadLegacyPlaces() {
        JsonParser parser = null;
        // Legacy file in the app cache directory, read with the same container parser as the
        // stored prefs value.
        File file = new File(AppContextHolder.context.getCacheDir(), "recent_place_search.json");
        List<SearchEntry> arrayList = new ArrayList();
        try {
            parser = JsonFactories.factory.createParser(file);
            parser.nextToken();
            PlaceSearchEntries container = PlaceSearchEntriesParser.parseFromJson(parser);
            if (!(container == null || container.entries == null)) {
                arrayList = container.entries;
            }
            // Deleted only after a successful parse, so a missing or unreadable file is left in
            // place; those cases return the empty list, the parser is closed on every path, and
            // unexpected errors are rethrown.
            file.delete();
            StreamUtil.closeQuietly(parser);
        } catch (FileNotFoundException e) {
            StreamUtil.closeQuietly(parser);
        } catch (JsonParseException e2) {
            StreamUtil.closeQuietly(parser);
        } catch (IOException e3) {
            StreamUtil.closeQuietly(parser);
        } catch (Throwable th) {
            StreamUtil.closeQuietly(parser);
            throw th;
        }
        return arrayList;
    }

    private static void saveToPrefs(RecentPlaceSearchCache recentPlaces) {
        synchronized (recentPlaces) {
            // Serializes all entries as {"places":[{"place":{...}, ...}]}, skipping null entries,
            // with the other entry fields written by SearchEntrySerializer.
            PlaceSearchEntries container = new PlaceSearchEntries(recentPlaces.entries);
            try {
                AnalyticsPrefs prefs = AnalyticsPrefs.getInstance();
                StringWriter stringWriter = new StringWriter();
                JsonGenerator generator = JsonFactories.factory.createGenerator(stringWriter);
                generator.writeStartObject();
                if (container.entries != null) {
                    generator.writeFieldName("places");
                    generator.writeStartArray();
                    for (SearchEntry searchEntry : container.entries) {
                        if (searchEntry != null) {
                            generator.writeStartObject();
                            if (searchEntry.item != null) {
                                generator.writeFieldName("place");
                                PlaceParser.serializeToJson(generator, searchEntry.item);
                            }
                            SearchEntrySerializer.writeFields(generator, searchEntry);
                            generator.writeEndObject();
                        }
                    }
                    generator.writeEndArray();
                }
                generator.writeEndObject();
                generator.close();
                // apply() writes asynchronously; an IOException while building the JSON logs and
                // clears the stored value.
                prefs.prefs.edit().putString("recent_place_searces", stringWriter.toString()).apply();
            } catch (IOException e) {
                com.facebook.c.a.a.b("RecentPlaceSearchCache", "Error saving recent place searches.  Clearing results", e);
                AnalyticsPrefs.getInstance().clearRecentPlaceSearches();
            }
        }
    }

    public synchronized List<SearchEntry> getRecentPlaces() {
        loadFromPrefs(this);
        // Unmodifiable copy, so callers cannot change the cache.
        return Collections.unmodifiableList(new ArrayList<>(this.entries));
    }

    /**
     * Add to places to cache
     */
    public synchronized void addRecentPlace(Place place) {
        boolean found;
        SearchEntry entry = null;
        // Hidden location ids are ignored entirely: nothing is loaded, reordered or saved.
        if (!HiddenEntityStore.getInstance().hiddenIds.contains(place.location.id)) {
            loadFromPrefs(this);
            Iterator it = this.entries.iterator();
            while (true) {
                if (!it.hasNext()) {
                    found = false;
                    break;
                }
                entry = (SearchEntry) it.next();
                // Matching is by location id, not object identity; a match gets a fresh timestamp
                // and moves to the front.
                if (place.location.id.equals(entry.item.location.id)) {
                    found = true;
                    entry.timestamp = System.currentTimeMillis();
                    break;
                }
            }
            if (!found) {
                this.entries.add(0, new SearchEntry(System.currentTimeMillis(), place));
                // New places go first and the list is trimmed from the end to five, so adding a
                // sixth drops the last.
                while (this.entries.size() > 5) {
                    this.entries.remove(this.entries.size() - 1);
                }
            } else {
                this.entries.remove(entry);
                this.entries.add(0, entry);
            }
            saveToPrefs(this);
        }
    }

    /* Replace place cache with updated results*/
    public synchronized void replaceRecentPlaces(List<SearchEntry> recentPlaces) {
        // Loads first so entries is not null, then replaces the list wholesale without checking
        // hidden ids.
        loadFromPrefs(this);
        this.entries.clear();
        this.entries.addAll(recentPlaces);
        saveToPrefs(this);
    }

    /* Return a list of places from cache */
    public synchronized List<Place> getPlaceModels() {
        loadFromPrefs(this);
        // Returns a new list of the Place items, in the cache's current order.
        List<Place> arrayList = new ArrayList(this.entries.size());
        for (SearchEntry searchEntry : this.entries) {
            arrayList.add(searchEntry.item);
        }
        return arrayList;
    }

    /**
     * Delete a place from recents
     */
    public synchronized void removeRecentPlace(Place place) {
        for (SearchEntry searchEntry : this.entries) {
            if (place.location.id.equals(searchEntry.item.location.id)) {
                // Removing inside the for-each is paired with an immediate break, so the iterator
                // is never advanced over the changed list.
                this.entries.remove(searchEntry);
                HiddenEntityStore hiddenStore = HiddenEntityStore.getInstance();
                // The hidden id makes addRecentPlace ignore this place from now on.
                hiddenStore.hiddenIds.add(place.location.id);
                hiddenStore.save();
                break;
            }
        }
        // Saves even when nothing matched.
        saveToPrefs(this);
    }

    public synchronized void clear() {
        // Works whether or not entries was loaded; the stored value is cleared either way.
        if (this.entries != null) {
            this.entries.clear();
        }
        AnalyticsPrefs.getInstance().clearRecentPlaceSearches();
    }

    public synchronized void invalidate() {
        // Forces the next loading call to reread prefs.
        this.entries = null;
    }

    /** The recent places as search entries, newest first. */
    public synchronized List<PlaceEntry> getRecent() {
        loadFromPrefs(this);
        // Copies each entry into a PlaceEntry with the same place and timestamp.
        List<PlaceEntry> recent = new ArrayList<>(this.entries.size());
        for (SearchEntry entry : this.entries) {
            PlaceEntry placeEntry = new PlaceEntry(entry.item);
            placeEntry.timestamp = entry.timestamp;
            recent.add(placeEntry);
        }
        return recent;
    }

    /** Every recent place, as getPlaceModels gives them. */
    public List<Place> getAll() {
        // Not synchronized itself, but getPlaceModels takes the lock.
        return getPlaceModels();
    }

    /** Takes the server's recent places in place of the stored ones. */
    public synchronized void addEntries(List<SearchEntry> placeEntries) {
        // The given entries replace the cache as they are and are then saved.
        replaceRecentPlaces(placeEntries);
    }

    /** Deletes a place from recents, loading them first. */
    public synchronized void remove(Place place) {
        loadFromPrefs(this);
        removeRecentPlace(place);
    }
}
