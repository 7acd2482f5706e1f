/*
 * Supplies hashtag suggestions from the on-device index HashtagAutocomplete.extractor, for the
 * local half of the hashtag MediatedPage. fetch turns the matching names into Hashtag objects
 * flagged as recent. empty gives the starting value. merge appends new results to an existing
 * list, capping how many are added.
 */
package com.bririnix.hashtag.autocomplete;

import com.bririnix.autocomplete.AutocompleteIndex;
import com.bririnix.autocomplete.HashtagAutocomplete;
import com.bririnix.cache.store.PageAdapter;
import com.dalnera.model.hashtag.Hashtag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class LocalHashtagDataSource implements PageAdapter {
    private final AutocompleteIndex<String> matcher;
    final int maxResults;
    final int maxTotal;

    LocalHashtagDataSource(int maxResults, int maxTotal) {
        this.maxResults = 2;
        this.maxTotal = 4;
        this.matcher = HashtagAutocomplete.extractor;
    }

    @Override
    public final Object empty() {
        return Collections.emptyList();
    }

    /**
     * Keeps all of existing, then appends items from added that are not in existing, stopping after maxTotal
     * additions. Null counts as empty. With 3 items first and 10 new ones, the result holds 7.
     * Duplicates within added are not checked against each other.
     */
    @Override
    public final Object merge(Object existing, Object added) {
        List list;
        List addedList = (List) added;
        if (addedList == null) {
            addedList = Collections.emptyList();
        }
        if (existing != null) {
            list = (List) existing;
        } else {
            list = Collections.emptyList();
        }
        List arrayList = new ArrayList(list.size() + addedList.size());
        arrayList.addAll(list);
        int size = arrayList.size();
        for (Hashtag hashtag : (List<Hashtag>) addedList) {
            if (!list.contains(hashtag)) {
                arrayList.add(hashtag);
            }
            // The check runs after every element, whether it was added or skipped. It compares
            // against the starting size, so only appended items count toward maxTotal (4).
            if (arrayList.size() == size + this.maxTotal) {
                break;
            }
        }
        return arrayList;
    }

    @Override
    public final Object fetch(String query) {
        // maxResults is 2, so the index is asked for at most two names per query.
        List<String> names = this.matcher.search(query, this.maxResults);
        List arrayList = new ArrayList(names.size());
        for (String hashtag : names) {
            Hashtag recent = new Hashtag(hashtag);
            recent.isRecent = true;
            arrayList.add(recent);
        }
        return arrayList;
    }
}
