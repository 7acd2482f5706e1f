/*
 * Drives one SuggestionsController, built with three null arguments and true, through a single
 * scenario. A RecommendedCallback success fills its two id lists. The same
 * RecommendedUsersChangedEvent is then posted on the shared EventBus.instance three times: before
 * onResume, while resumed and after onPause. The assertions require that only the post made while
 * resumed empties the lists.
 */
package com.bririnix.profile.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalnera.common.events.EventBus;
import com.dalnera.user.recommended.RecommendedResponse;
import com.dalnera.user.recommended.RecommendedUsersChangedEvent;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The profile's suggested users: a reply stores the id lists, and a change event empties them
 * only while the controller is resumed.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestionsControllerTest {
    @Test
    public void replyStoresIdsAndChangeEventClearsThemWhileResumed() {
        SuggestionsController controller = new SuggestionsController(null, null, null, true);
        RecommendedResponse response = new RecommendedResponse();
        response.recommendedIds = new ArrayList<>(Arrays.asList("1", "2"));
        response.suggestedIds = new ArrayList<>(Arrays.asList("3"));
        // The callback is handed the controller and called directly, so the reply's recommendedIds
        // ["1","2"] must come out unchanged as recommendedUserIds.
        new RecommendedCallback(controller).onSuccess(response);
        assertEquals(Arrays.asList("1", "2"), controller.recommendedUserIds);

        // Not yet resumed, so the post must leave both ids in place.
        EventBus.instance.post(new RecommendedUsersChangedEvent());
        assertEquals(2, controller.recommendedUserIds.size());

        controller.onResume();
        // After onResume the same post must empty both lists, the two recommended ids and the one
        // suggested id.
        EventBus.instance.post(new RecommendedUsersChangedEvent());
        assertTrue(controller.recommendedUserIds.isEmpty());
        assertTrue(controller.suggestedUserIds.isEmpty());

        controller.onPause();
        // The list was emptied above, so adding "4" leaves exactly one id. A size of 1 afterwards
        // shows that the post after onPause left the list alone.
        controller.recommendedUserIds.add("4");
        EventBus.instance.post(new RecommendedUsersChangedEvent());
        assertEquals(1, controller.recommendedUserIds.size());
    }
}
