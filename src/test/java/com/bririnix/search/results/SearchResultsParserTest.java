/*
 * parse installs a new UserCache as the global UserStore, creates a parser from the shared Jackson
 * factory, moves it onto the first token and hands it to SearchResultsParser.parseFromJson. The
 * tests read entries as rank, type and entity id in order, then the paging fields; tearDown clears
 * the store after each test.
 */
package com.bririnix.search.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bririnix.search.common.model.SearchEntry;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.user.account.UserCache;
import com.dalnera.user.store.UserStore;
import com.fasterxml.jackson.core.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of blended search results: users, hashtags and places in the server's order with their
 * positions, entries naming none of the three dropped, and the paging fields.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultsParserTest {
    @org.junit.After
    public void tearDown() {
        // The app's start (LauncherTest) refuses a second user store in the process.
        UserStore.instance = null;
    }

    static SearchResultsResponse parse(String json) throws Exception {
        // Set on every call, so each parse has a store even after an earlier tearDown cleared it.
        UserStore.instance = new UserCache();
        JsonParser parser = JsonFactories.factory.createParser(json);
        // parseFromJson is handed a parser already on the opening brace or bracket, not one with
        // no current token yet.
        parser.nextToken();
        return SearchResultsParser.parseFromJson(parser);
    }

    @Test
    public void pageOfMixedResults() throws Exception {
        SearchResultsResponse page = parse("{\"list\":["
                + "{\"position\":0,\"user\":{\"id\":\"7\",\"username\":\"ada\"}},"
                + "{\"position\":1,\"hashtag\":{\"name\":\"cats\",\"media_count\":3}},"
                + "{\"position\":2,\"unknown\":{\"a\":[1,2]}},"
                + "{\"position\":3,\"place\":{\"location\":{\"pk\":\"55\",\"name\":\"Harbour\"},\"subtitle\":\"x\"}}],"
                + "\"has_more\":true,\"rank_token\":\"rt\",\"next_max_id\":\"c2\",\"status\":\"ok\"}");
        List<String> read = new ArrayList<>();
        for (SearchEntry entry : page.getItems()) {
            read.add(entry.rank + " " + entry.resultType + " " + entry.getEntityId());
        }
        // Position 2 names no user, hashtag or place, so it is dropped and the ranks go 0, 1, 3:
        // rank comes from position, not from the list index.
        assertEquals(List.of("0 USER 7", "1 HASHTAG cats", "3 PLACE 55"), read);
        assertTrue(page.hasMore);
        assertEquals("rt", page.getPageToken());
        assertEquals("c2", page.getNextCursor());
    }

    @Test
    public void lastPageAndNonObjects() throws Exception {
        // A null list leaves getResults null, not empty, and a null next_max_id leaves no cursor.
        SearchResultsResponse page = parse("{\"list\":null,\"next_max_id\":null,\"has_more\":false}");
        assertNull(page.getResults());
        assertNull(page.getNextCursor());
        assertFalse(page.hasMore);
        // A top-level array gives null instead of a page.
        assertNull(parse("[]"));
    }
}
