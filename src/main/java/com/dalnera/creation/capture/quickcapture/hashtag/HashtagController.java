/*
 * Suggests hashtags for the word being typed in an EditText. extractHashtag reads the '#'-word
 * that ends at the cursor, and lookup answers from an in-memory cache or queues a search. The
 * RequestQueue calls back into this listener to build each request and to deliver each result. The
 * queue is built over the same store that lookup reads. onSuccess passes results to the sink only
 * while the text at the cursor still matches the query, so setEditText has to be called first;
 * until then every response is dropped.
 */
package com.dalnera.creation.capture.quickcapture.hashtag;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.widget.EditText;

import com.bririnix.hashtag.validation.HashtagValidator;
import com.bririnix.search.HashtagSearchRequests;
import com.bririnix.search.HashtagSearchResponse;
import com.bririnix.cache.model.CacheStore;
import com.bririnix.cache.store.InMemoryCacheStore;
import com.bririnix.cache.store.RequestListener;
import com.bririnix.cache.store.RequestQueue;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.service.session.UserSession;

import java.util.List;

public final class HashtagController implements RequestListener {
    /**
     * Null until setEditText runs. While it is null, extractHashtag returns null, so onSuccess
     * ignores every response.
     */
    private EditText editText;
    private final UserSession session;
    private final HashtagSink owner;
    public final CacheStore<Hashtag> hashtags;
    private final RequestQueue<Hashtag, HashtagSearchResponse> searcher;

    public HashtagController(UserSession userSession, HashtagSink hashtagSink) {
        this.session = userSession;
        this.owner = hashtagSink;
        this.hashtags = new InMemoryCacheStore<>();
        // The queue gets the store that lookup reads from. Registering this object as listener
        // makes the queue call createRequest and the result callbacks here.
        this.searcher = new RequestQueue<>(null, this.hashtags);
        this.searcher.listener = this;
    }

    /**
     * Returns the hashtag that ends at the cursor, from its '#' up to the cursor,
     * or null when the cursor is not inside a hashtag with at least one character.
     */
    public static String extractHashtag(EditText editText) {
        if (editText == null) {
            return null;
        }
        Editable s = editText.getText();
        // The scan starts at the character just before the cursor and moves backward. With no
        // selection, getSelectionEnd gives -1, so end becomes -2 and the loop is skipped.
        int end = Selection.getSelectionEnd(s) - 1;
        int start = end;
        // Only a ' ' ends the word. Example: "hi #ab" with the cursor at 6 scans 'b', then 'a',
        // then the '#' at 3, and returns "#ab". With the cursor right after a '#', start equals
        // end and null comes back.
        while (start >= 0 && s.charAt(start) != ' ') {
            if (s.charAt(start) == '#') {
                if (start == end) {
                    return null;
                }
                CharSequence hashtag = s.subSequence(start, end + 1);
                return hashtag.toString();
            }
            start--;
        }
        return null;
    }

    @Override
    public final void onSuccess(String query, ActivityFeedResponse value) {
        HashtagSearchResponse response = (HashtagSearchResponse) value;
        String currentQuery = HashtagController.extractHashtag(this.editText);
        // Drops empty results and stale ones: a reply for "#ab" that arrives after the user typed
        // "#abc" does not match the current query and is ignored.
        if (!response.hashtags.isEmpty() && !TextUtils.isEmpty(currentQuery) && query.equals(currentQuery)) {
            this.owner.hashtags.setAll(response.hashtags);
        }
    }

    /**
     * Failures are ignored, and the sink keeps whatever list it already has.
     */
    @Override
    public final void onFailure(String query, ApiError e) {
    }

    public final void setEditText(EditText editText) {
        this.editText = editText;
        String currentHashtag = HashtagController.extractHashtag(this.editText);
        // Starts a search at once when the cursor already sits inside a hashtag long enough for
        // HashtagValidator.
        if (currentHashtag != null && HashtagValidator.hasMinLength(currentHashtag) && currentHashtag.charAt(0) == '#') {
            this.searcher.enqueue(currentHashtag);
        }
    }

    /**
     * The server's tags for query ("#ab") as far as they are cached, an empty list until it
     * answers; a tag not cached yet is searched.
     */
    public final HashtagSearchResponse lookup(String query) {
        HashtagSearchResponse response = new HashtagSearchResponse();
        // A bare "#", or text without a leading '#', returns the empty response without searching.
        if (query == null || query.length() < 2 || query.charAt(0) != '#') {
            return response;
        }
        // A null items list means the query is not cached yet. The search is then queued, and its
        // result reaches the sink through onSuccess, not through this return value.
        List<Hashtag> items = this.hashtags.get(query).items;
        if (items != null) {
            response.hashtags.addAll(items);
        } else {
            this.searcher.enqueue(query);
        }
        return response;
    }

    @Override
    public final void onStart(String query) {
    }

    @Override
    public final void onFinish(String query) {
    }

    @Override
    public final ApiRequest<HashtagSearchResponse> createRequest(String query) {
        // The request carries the query without its '#': "#ab" is sent as "ab", with 50 passed as
        // the last argument.
        String q = query.substring(1);
        return HashtagSearchRequests.create(this.session, q, null, 50);
    }
}
