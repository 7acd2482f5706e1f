package com.bririnix.search.suggestions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bririnix.search.api.SearchTabType;
import com.bririnix.search.core.model.SearchEntryMapper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen's suggested searches: kept for 30 minutes from the fetch (or until the clock
 * goes back before it), never stale before a first fetch, and a removed suggestion leaves only its
 * first entry.
 */
public class SuggestionStoreTest {
    static SearchEntryMapper entry(String id) {
        SearchEntryMapper entry = new SearchEntryMapper();
        entry.id = id;
        return entry;
    }

    @Test
    public void suggestionsExpireAndAreRemovedOneAtATime() {
        SuggestionStore store = new SuggestionStore(null, SearchTabType.USERS);
        assertFalse(store.isExpired());
        long now = System.currentTimeMillis();
        store.lastFetchTime = now - 29 * 60 * 1000L;
        assertFalse(store.isExpired());
        store.lastFetchTime = now - 31 * 60 * 1000L;
        assertTrue(store.isExpired());
        store.lastFetchTime = now + 60 * 1000L;
        assertTrue(store.isExpired());

        store.suggestions.add(entry("1"));
        store.suggestions.add(entry("2"));
        store.suggestions.add(entry("1"));
        store.removeSuggestion("1");
        store.removeSuggestion("9");
        List<String> ids = new ArrayList<>();
        for (SearchEntryMapper entry : store.suggestions) {
            ids.add(entry.id);
        }
        assertEquals(List.of("2", "1"), ids);
    }
}
