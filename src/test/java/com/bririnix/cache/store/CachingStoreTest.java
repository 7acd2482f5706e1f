/*
 * Exercises InMemoryCacheStore and CachingStore, which puts a typed store in front of a shared
 * string store. Two PARTIAL puts for one query append their items and leave a COMPLETE entry
 * holding the later page token and cursor. putAll replaces earlier results. A CachingStore get
 * returns its own entry if it has one. Otherwise it returns the shared entry passed through
 * convert and marked PARTIAL, or MISSING when the conversion yields nothing.
 */
package com.bririnix.cache.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bririnix.cache.model.CacheEntry;
import com.bririnix.cache.model.CacheStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The search caches: pages of a query are appended, and a typed view shows the shared results it
 * can convert until it holds complete results of its own.
 */
public class CachingStoreTest {
    final InMemoryCacheStore<String> shared = new InMemoryCacheStore<>();
    final CachingStore<Integer, String> lengths = new CachingStore<Integer, String>(new InMemoryCacheStore<Integer>(), shared) {
        @Override
        protected List<Integer> convert(List<String> items) {
            List<Integer> out = new ArrayList<>();
            for (String item : items) {
                if (!item.isEmpty()) {
                    out.add(item.length());
                }
            }
            return out;
        }
    };

    @Test
    public void aNextPageIsAppendedAndTheEntryTakesItsCursor() {
        // An unknown query returns an entry with status MISSING rather than null.
        assertEquals(CacheStatus.MISSING, shared.get("ab").status);
        shared.put("ab", new CacheEntry<String>(CacheStatus.PARTIAL, new ArrayList<>(Arrays.asList("abc")), "t1", "c1", null));
        shared.put("ab", new CacheEntry<String>(CacheStatus.PARTIAL, new ArrayList<>(Arrays.asList("abcd")), "t2", "c2", null));
        CacheEntry<String> entry = shared.get("ab");
        // The second PARTIAL put appends, so the entry is items [abc, abcd] with token t2 and
        // cursor c2, and it reports COMPLETE.
        assertEquals(CacheStatus.COMPLETE, entry.status);
        assertEquals(Arrays.asList("abc", "abcd"), entry.items);
        assertEquals("t2", entry.pageToken);
        assertEquals("c2", entry.cursor);
        // After clear, a lookup still returns an entry, but its items are null.
        shared.clear();
        assertNull(shared.get("ab").items);
    }

    @Test
    public void aTypedViewFallsBackToConvertedSharedResultsUntilItHasItsOwn() {
        shared.putAll("a", new ArrayList<>(Arrays.asList("ab", "", "abc")));
        // lengths holds nothing of its own for "a", so it converts the shared [ab, "", abc] into
        // [2, 3] and marks the result PARTIAL.
        CacheEntry<Integer> derived = lengths.get("a");
        assertEquals(CacheStatus.PARTIAL, derived.status);
        assertEquals(Arrays.asList(2, 3), derived.items);

        // Once the typed store has its own results, they take priority over the shared ones and
        // count as COMPLETE.
        lengths.putAll("a", Arrays.asList(7));
        assertEquals(Arrays.asList(7), lengths.get("a").items);
        assertEquals(CacheStatus.COMPLETE, lengths.get("a").status);
    }

    @Test
    public void aSecondPutAllForAQueryReplacesTheFirstResults() {
        List<String> first = new ArrayList<>(Arrays.asList("ab"));
        shared.putAll("a", first);
        shared.putAll("a", new ArrayList<>(Arrays.asList("abc")));
        assertEquals(Arrays.asList("abc"), shared.get("a").items);
        // The list passed to the first putAll is left unchanged by the second putAll.
        assertEquals(Arrays.asList("ab"), first);
        lengths.putAll("a", new ArrayList<>(Arrays.asList(7)));
        lengths.putAll("a", new ArrayList<>(Arrays.asList(8)));
        assertEquals(Arrays.asList(8), lengths.get("a").items);
    }

    @Test
    public void sharedResultsThatConvertToNothingAreAMiss() {
        shared.putAll("b", new ArrayList<>(Arrays.asList("")));
        // Shared results [""] convert to an empty list, which counts as MISSING just like a query
        // that was never stored.
        assertEquals(CacheStatus.MISSING, lengths.get("b").status);
        assertEquals(CacheStatus.MISSING, lengths.get("c").status);
    }
}
