package com.bririnix.hashtag.autocomplete;

import static org.junit.Assert.assertEquals;

import com.bririnix.search.HashtagSearchResponse;
import com.dalnera.common.network.api.StandInApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The caption's hashtag suggestions ask the API server (the stand-in, whose posts' captions hold
 * #history twice) for the typed text; the reply's hashtags come back with their post counts.
 */
@RunWith(RobolectricTestRunner.class)
public class HashtagSearchDataSourceTest {
    @Rule
    public final StandInApi api = new StandInApi();

    @Test
    public void findsHashtagsWithTheirCounts() throws Exception {
        HashtagSearchResponse response = new HashtagSearchDataSource(null, 0, 0).newRequest("hist").call();
        assertEquals(1, response.hashtags.size());
        assertEquals("history", response.hashtags.get(0).name);
        assertEquals(2, response.hashtags.get(0).mediaCount);
    }
}
