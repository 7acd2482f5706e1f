/*
 * Each test starts from reset AnalyticsPrefs, the application context in AppContextHolder and an
 * empty hidden-id set in the HiddenEntityStore singleton, so nothing one test writes reaches the
 * next. names reads getRecentHashtags in the cache's order as plain hashtag names. A new
 * RecentHashtagSearchCache built over the same prefs shows what was persisted, and the legacy keys
 * are written straight into the prefs to drive the migration.
 */
package com.bririnix.search.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bririnix.search.common.hidden.HiddenEntityStore;
import com.bririnix.search.common.model.HashtagSearchEntry;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.prefs.user.AnalyticsPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen's recent hashtags: newest first, a repeat moves to the front, at most 15,
 * kept in the account's prefs, a removed tag stays hidden, and the older list of plain names is
 * migrated.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentHashtagSearchCacheTest {
    @Before
    public void setUp() {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AnalyticsPrefs.reset();
        // hiddenIds lives in a singleton across tests, so a tag removed in one test would
        // otherwise be dropped in every later one.
        HiddenEntityStore.getInstance().hiddenIds.clear();
    }

    static List<String> names(RecentHashtagSearchCache cache) {
        List<String> names = new ArrayList<>();
        for (HashtagSearchEntry entry : cache.getRecentHashtags()) {
            names.add(entry.item.name);
        }
        return names;
    }

    @Test
    public void repeatMovesToFrontListIsCappedAndSurvivesReload() {
        RecentHashtagSearchCache cache = new RecentHashtagSearchCache();
        cache.addRecentHashtag(new Hashtag("cats"));
        cache.addRecentHashtag(new Hashtag("dogs"));
        cache.addRecentHashtag(new Hashtag("cats"));
        assertEquals(List.of("cats", "dogs"), names(cache));

        // invalidate and then a fresh cache show that the list was written to prefs, not only held
        // in memory.
        cache.invalidate();
        assertEquals(List.of("cats", "dogs"), names(new RecentHashtagSearchCache()));

        // Sixteen new tags make 18 in all: only the newest 15 stay, t15 down to t1, so t0, dogs
        // and cats fall off.
        for (int i = 0; i < 16; i++) {
            cache.addRecentHashtag(new Hashtag("t" + i));
        }
        List<String> names = names(cache);
        assertEquals(15, names.size());
        assertEquals("t15", names.get(0));
        assertTrue(!names.contains("dogs") && !names.contains("cats"));
    }

    @Test
    public void removedHashtagIsHiddenAndNotAddedAgain() {
        RecentHashtagSearchCache cache = new RecentHashtagSearchCache();
        cache.addRecentHashtag(new Hashtag("food"));
        cache.addRecentHashtag(new Hashtag("sea"));
        // Removing marks the tag hidden, which is why the later add of the same name is ignored.
        cache.remove(new Hashtag("food"));
        cache.addRecentHashtag(new Hashtag("food"));
        assertEquals(List.of("sea"), names(cache));
    }

    @Test
    public void legacyNamesAreMigratedInOrderAndBadDataGivesAnEmptyList() {
        AnalyticsPrefs prefs = AnalyticsPrefs.getInstance();
        // commit writes at once, so the cache built next reads the legacy value.
        prefs.prefs.edit().putString("recent_hashtag_searches", "[\"one\",\"two\",\"three\"]").commit();
        assertEquals(List.of("one", "two", "three"), names(new RecentHashtagSearchCache()));
        // The old key is gone after migration, yet the second cache still shows the list, so it
        // was saved elsewhere first.
        assertNull(prefs.prefs.getString("recent_hashtag_searches", null));
        assertEquals(List.of("one", "two", "three"), names(new RecentHashtagSearchCache()));

        // A truncated JSON value under the timestamped key gives an empty list, and the key is
        // removed.
        prefs.prefs.edit().putString("recent_hashtag_searches_with_ts", "{\"hashtags\":[{").commit();
        assertTrue(names(new RecentHashtagSearchCache()).isEmpty());
        assertNull(prefs.prefs.getString("recent_hashtag_searches_with_ts", null));
    }
}
