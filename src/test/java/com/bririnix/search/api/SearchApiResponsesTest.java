/*
 * Each test feeds a literal JSON reply through parse, which wraps the given parser class in a
 * JsonResponseHandler and hands it the UTF-8 bytes with status 200, then checks the typed
 * response. ids flattens parsed entries to "TYPE id" strings, so order and dropped entries show in
 * one assertion. setUp and tearDown install and clear the global UserStore around every test. The
 * hide test builds its request with a null first argument and checks the JSON-array helper on its
 * own.
 */
package com.bririnix.search.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bririnix.search.core.model.SearchEntryMapper;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.user.account.UserCache;
import com.dalnera.user.store.UserStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The search screen's suggested and recent searches replies, read as the suggestion store reads
 * them (a JsonResponseHandler over the parser): entities in the server's order, those naming no
 * user, hashtag or place dropped, the rank token (JSON null is none) and the common status fields;
 * and the request that hides a section's entries (the ids sent as a JSON array).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchApiResponsesTest {
    /**
     * A fresh UserCache per test, installed before any parse runs.
     */
    @Before
    public void setUp() {
        UserStore.instance = new UserCache();
    }

    @After
    public void tearDown() {
        // The app's start (LauncherTest) refuses a second user store in the process.
        UserStore.instance = null;
    }

    /**
     * The 200 passed here is why the parsed responses report mStatusCode 200; T is chosen by the
     * caller's assignment, not by the parser class.
     */
    static <T> T parse(Class<?> parser, String json) throws Exception {
        return new JsonResponseHandler<T>(parser).parse(json.getBytes(StandardCharsets.UTF_8), 200);
    }

    /**
     * Joins resultType and getEntityId with a space, so a hashtag named sea gives "HASHTAG sea"
     * and user id 41 gives "USER 41", in the parsed order.
     */
    static List<String> ids(List<SearchEntryMapper> entries) {
        List<String> ids = new ArrayList<>();
        for (SearchEntryMapper entry : entries) {
            ids.add(entry.resultType + " " + entry.getEntityId());
        }
        return ids;
    }

    @Test
    public void suggestedSearches() throws Exception {
        // The position-1 entry has only an unknown key with nested objects and arrays, and the
        // top-level extra field nests too; both must be skipped whole for the later user entry,
        // rank_token and status to be read.
        SuggestedSearchResponse response = parse(SuggestedSearchResponseParser.class, "{\"suggested\":["
                + "{\"position\":0,\"hashtag\":{\"name\":\"sea\",\"media_count\":9}},"
                + "{\"position\":1,\"other\":{\"x\":{\"y\":[1]}}},"
                + "{\"position\":2,\"user\":{\"id\":\"41\",\"username\":\"ada\"}}],"
                + "\"rank_token\":\"r-1\",\"extra\":{\"a\":[1,{\"b\":2}]},\"status\":\"ok\"}");
        assertEquals(List.of("HASHTAG sea", "USER 41"), ids(response.suggestedEntities));
        assertEquals("r-1", response.rankToken);
        assertEquals("ok", response.status);
        assertEquals(200, response.mStatusCode);

        // Here suggested is an object, not an array, so the list stays null rather than empty; a
        // JSON null rank_token leaves rankToken null, and message comes back through
        // getErrorMessage.
        SuggestedSearchResponse empty = parse(SuggestedSearchResponseParser.class,
                "{\"suggested\":{\"user\":{}},\"rank_token\":null,\"status\":\"fail\",\"message\":\"throttled\"}");
        assertNull(empty.suggestedEntities);
        assertNull(empty.rankToken);
        assertEquals("throttled", empty.getErrorMessage());
        // A top-level array is not a response object, so parsing gives null instead of a response.
        assertNull(parse(SuggestedSearchResponseParser.class, "[{\"suggested\":[]}]"));
    }

    @Test
    public void recentSearches() throws Exception {
        RecentSearchesResponse response = parse(RecentSearchesResponseParser.class, "{\"recent\":["
                + "{\"position\":0,\"place\":{\"location\":{\"pk\":\"77\",\"name\":\"Quay\"}}},"
                + "{\"position\":1,\"user\":{\"id\":\"5\",\"username\":\"lin\"}}],\"status\":\"ok\"}");
        assertEquals(List.of("PLACE 77", "USER 5"), ids(response.recentEntities));
        // A string where the array belongs leaves recentEntities null.
        RecentSearchesResponse notArray = parse(RecentSearchesResponseParser.class, "{\"recent\":\"none\"}");
        assertNull(notArray.recentEntities);
        // A bare JSON string at the top level also gives null.
        assertNull(parse(RecentSearchesResponseParser.class, "\"recent\""));
    }

    @Test
    public void hideRequestNamesTheSectionAndTheIds() {
        // The first argument is null here, so only the method, path and section parameter are
        // checked; RECENT is sent as "recent".
        ApiRequest<ActivityFeedResponse> request = SearchApi.hideSearchEntitiesRequest(null, SearchSectionType.RECENT);
        assertEquals(HttpMethod.POST, request.method);
        assertEquals("fbsearch/hide_search_entities/", request.path);
        assertEquals("recent", request.params.get("section"));
        // Quotes inside an id are escaped with a backslash within its JSON string, and an empty
        // list gives [].
        assertEquals("[\"cats\",\"say \\\"hi\\\"\"]", SearchApi.toJsonArray(List.of("cats", "say \"hi\"")));
        assertEquals("[]", SearchApi.toJsonArray(List.of()));
    }
}
