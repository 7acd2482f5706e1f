package com.bririnix.hashtag.autocomplete;

import com.bririnix.autocomplete.AutocompleteIndex;
import com.bririnix.autocomplete.HashtagAutocomplete;
import com.bririnix.cache.store.PageAdapter;
import com.dalnera.model.hashtag.Hashtag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Local side of the hashtag page: matches recent tags from the autocomplete index and merges them
 * with another list.
 */
final class LocalHashtagDataSource implements PageAdapter {
    private final AutocompleteIndex<String> matcher;
    final int maxResults;
    final int maxTotal;

    LocalHashtagDataSource(int i, int i2) {
        this.maxResults = 2;
        this.maxTotal = 4;
        this.matcher = HashtagAutocomplete.extractor;
    }

    @Override
    public final Object empty() {
        return Collections.emptyList();
    }

    /**
     * Keeps all of obj, then appends items from obj2 that are not in obj, stopping after maxTotal
     * additions. Null counts as empty. With 3 items first and 10 new ones, the result holds 7.
     * Duplicates within obj2 are not checked against each other.
     */
    @Override
    public final Object merge(Object obj, Object obj2) {
        List list;
        List list2 = (List) obj2;
        if (list2 == null) {
            list2 = Collections.emptyList();
        }
        if (obj != null) {
            list = (List) obj;
        } else {
            list = Collections.emptyList();
        }
        List arrayList = new ArrayList(list.size() + list2.size());
        arrayList.addAll(list);
        int size = arrayList.size();
        for (Hashtag hashtag : (List<Hashtag>) list2) {
            if (!list.contains(hashtag)) {
                arrayList.add(hashtag);
            }
            if (arrayList.size() == size + this.maxTotal) {
                break;
            }
        }
        return arrayList;
    }

    @Override
    public final Object fetch(String query) {
        // At most maxResults, 2, matches come back, each marked recent.
        List<String> names = this.matcher.search(query, this.maxResults);
        List arrayList = new ArrayList(names.size());
        for (String hashtag : names) {
            Hashtag hashtag2 = new Hashtag(hashtag);
            hashtag2.isRecent = true;
            arrayList.add(hashtag2);
        }
        return arrayList;
    }
}
