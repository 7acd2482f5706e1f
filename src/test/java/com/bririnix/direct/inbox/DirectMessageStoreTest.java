/*
 * Builds DirectMessageStore with a starting message list and merges server pages into it through
 * mergeMessages, then reads getMessages and the merge result's removedMessages. Test messages come
 * from messages(), which gives each one a timestamp equal to its id, so the order and the span a
 * page covers follow the numbers.
 */
package com.bririnix.direct.inbox;

import static org.junit.Assert.assertEquals;

import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.DirectThread;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A thread's messages in the store as server pages are merged in: within the span a page covers,
 * a held message that the page lacks was removed on the server; the messages outside it stay.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectMessageStoreTest {
    @Test
    public void anOlderPageKeepsTheNewerMessagesAndDropsOnlyTheGoneOnesOfItsSpan() {
        // The store starts with 10, 20, 30 and 40 in its list, and its last constructor argument
        // is null, unlike the second test, where that argument holds message 20.
        DirectMessageStore store = new DirectMessageStore(null, new DirectThread(), messages(10, 20, 30, 40), null);
        // The page 1, 2, 20 spans timestamps 1 to 20. Message 10 lies inside that span but is
        // missing from the page, so it is dropped and reported. 30 and 40 are newer than the span,
        // so they stay, and 1 and 2 go in ahead of them by timestamp.
        ThreadMergeResult result = store.mergeMessages(messages(1, 2, 20), false, null);
        assertEquals(Arrays.asList("1", "2", "20", "30", "40"), ids(store.getMessages()));
        assertEquals(Arrays.asList("10"), ids(result.removedMessages));
    }

    @Test
    public void aPageGivesTheListAMessageHeldSoFarOnlyAsAVisualMessage() {
        // Message 20 is passed only through the last constructor argument and is not in the
        // starting list.
        DirectMessageStore store = new DirectMessageStore(null, new DirectThread(), messages(10), messages(20));
        // Once a page holds 20, it joins the list after 10, just once.
        store.mergeMessages(messages(10, 20), false, null);
        assertEquals(Arrays.asList("10", "20"), ids(store.getMessages()));
    }

    private static List<DirectMessage> messages(long... ids) {
        List<DirectMessage> messages = new ArrayList<>();
        for (long id : ids) {
            DirectMessage message = new DirectMessage();
            message.setItemId(Long.toString(id));
            // Setting the timestamp equal to the id (message 10 gets timestamp 10) ties the order
            // and span checks to the ids.
            message.timestampMicros = id;
            messages.add(message);
        }
        return messages;
    }

    private static List<String> ids(List<DirectMessage> messages) {
        List<String> ids = new ArrayList<>();
        for (DirectMessage message : messages) {
            ids.add(message.itemId);
        }
        return ids;
    }
}
