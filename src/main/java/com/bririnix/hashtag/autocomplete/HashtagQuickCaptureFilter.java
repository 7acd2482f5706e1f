/*
 * Filters hashtag suggestions for a HashtagAdapter. Text starting with '#' is matched against the
 * on-device hashtag index on the Filter worker thread. On the UI thread, the adapter's list is
 * then replaced with at most two of those matches, and the adapter is handed any matches from its
 * own autocomplete lookup through addMatches. Text without a leading '#' produces null results,
 * which leaves the adapter untouched.
 */
package com.bririnix.hashtag.autocomplete;

import android.text.TextUtils;
import android.widget.Filter;

import com.bririnix.autocomplete.HashtagAutocomplete;
import com.dalnera.creation.capture.quickcapture.hashtag.HashtagAdapter;
import com.dalnera.model.hashtag.Hashtag;

import java.util.ArrayList;
import java.util.List;

public final class HashtagQuickCaptureFilter extends Filter {
    private final HashtagAdapter adapter;

    public HashtagQuickCaptureFilter(HashtagAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final CharSequence convertResultToString(Object resultValue) {
        return resultValue instanceof Hashtag ? '#' + ((Hashtag) resultValue).name : "";
    }

    @Override
    protected final FilterResults performFiltering(CharSequence charSequence) {
        FilterResults filterResults;
        // TextUtils.isEmpty keeps charAt(0) from running on null or empty input.
        if (!TextUtils.isEmpty(charSequence) && charSequence.charAt(0) == '#') {
            CharSequence subSequence = charSequence.subSequence(1, charSequence.length());
            // The '#' is stripped before the search, and Integer.MAX_VALUE lifts the result limit;
            // the cap of two is applied later in publishResults.
            List<String> names = HashtagAutocomplete.extractor.search(subSequence.toString(), Integer.MAX_VALUE);
            List arrayList = new ArrayList(names.size());
            for (String hashtag : names) {
                Hashtag recent = new Hashtag(hashtag);
                // Marked recent, in the same way as the on-device matches in
                // LocalHashtagDataSource.
                recent.isRecent = true;
                arrayList.add(recent);
            }
            FilterResults results = new FilterResults();
            results.values = arrayList;
            results.count = arrayList.size();
            filterResults = results;
        } else {
            filterResults = null;
        }
        return filterResults;
    }

    @Override
    protected final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        if (filterResults != null) {
            HashtagAdapter baseAdapter = this.adapter;
            List values = (List) filterResults.values;
            baseAdapter.hashtags.clear();
            // For example, 5 matches keep the first 2, and 1 match keeps 1; Math.min keeps the end
            // of subList within range.
            baseAdapter.hashtags.addAll(values.subList(0, Math.min(values.size(), 2)));
            baseAdapter.notifyDataSetChanged();
            // This lookup receives the full text including the '#', unlike the index search in
            // performFiltering.
            List<Hashtag> matches = baseAdapter.autocompleteHolder.autocomplete.lookup(charSequence.toString()).hashtags;
            if (!(matches == null || matches.isEmpty())) {
                this.adapter.addMatches(matches);
            }
        }
    }
}
