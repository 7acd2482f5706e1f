/*
 * Checks, without an activity or a server, how the live grid reacts to an answer to a status poll.
 * The test logs a user in through the session manager and fills the grid's item store with reels
 * made from four active broadcasts. It then rebuilds the grid, and makes a presenter with two
 * pending ids and a fetch callback for those ids. The answer marks one broadcast stopped and one
 * active, while a third broadcast is marked seen on its own. After onSuccess and then onFinish,
 * the test checks the reel's status, the grid's items and positions, the emptied pending set and a
 * message queued on the presenter's handler.
 */
package com.bririnix.ak.livestatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bririnix.ak.livegrid.LiveGridController;
import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.reels.model.LiveSeenStore;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.toplive.api.LiveStatusItem;
import com.bririnix.toplive.api.LiveStatusResponse;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.model.live.MediaStatus;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.user.account.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The live grid holds the broadcasts' reels in rows of three; a status answer that a broadcast
 * ended drops its reel (off screen: at once), a broadcast the user has seen goes too, and the
 * polled ids are released for the next poll.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveStatusAnswerTest {
    /**
     * A load-more controller that always reports nothing loading and no more items, so no further
     * page is in play.
     */
    private static final LoadMoreController NO_MORE = new LoadMoreController() {
        public boolean isLoading() { return false; }
        public void loadMore() { }
        public boolean hasMoreItems() { return false; }
    };

    @Test
    public void anEndedBroadcastLeavesTheGrid() {
        // The static app context is set before any session work below.
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        UserSessionProvider.initialize(null);
        User me = new User();
        // The user id and the pk get the same value.
        me.userId = me.pk = "900";
        UserSession session = UserSessionManager.instance.login(me);
        LiveGridController grid = new LiveGridController(RuntimeEnvironment.getApplication(), session, NO_MORE, null);
        List<Reel> reels = new ArrayList<>();
        for (String id : Arrays.asList("a", "b", "c", "d")) {
            LiveBroadcastItem broadcast = new LiveBroadcastItem();
            broadcast.id = id;
            broadcast.status = MediaStatus.ACTIVE;
            // Each reel comes from the session's reel cache for its broadcast. The test keeps
            // these reel objects to check later, through reels.get(0).liveBroadcast, that the
            // answer's status reached the reel.
            reels.add(ReelCache.getInstance(session).reelForBroadcast(broadcast));
        }
        grid.itemStore.addAll(reels);
        grid.rebuildGrid();
        // A spinner, then rows of three: a, b and c in the first row, d in the second.
        assertEquals(1, grid.getPosition(reels.get(2)));
        // Row 0 is the spinner, a, b and c fill row 1, and the fourth reel opens row 2.
        assertEquals(2, grid.getPosition(reels.get(3)));

        LiveStatusPresenter presenter = new LiveStatusPresenter(null, grid, session);
        // The ids already sent in a poll and still waiting for an answer. Handling the answer must
        // leave this set empty.
        presenter.pendingIds.addAll(Arrays.asList("a", "b"));
        // The callback is given the same two ids as the pending set.
        LiveStatusFetchCallback callback = new LiveStatusFetchCallback(presenter, Arrays.asList("a", "b"));
        LiveStatusResponse answer = new LiveStatusResponse();
        answer.items.add(status("a", MediaStatus.STOPPED));
        answer.items.add(status("b", MediaStatus.ACTIVE));
        // c is marked seen before the answer is handled. The answer says nothing about c, yet its
        // reel must still leave the grid.
        LiveSeenStore.getInstance().markSeen("c");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        // onSuccess handles the answer and onFinish follows, in the order a finished request calls
        // them.
        callback.onSuccess(answer);
        callback.onFinish();

        // The stopped status is written into the reel's own broadcast, not only into the answer.
        assertEquals(MediaStatus.STOPPED, reels.get(0).liveBroadcast.status);
        // indexOf gives -1 for a reel that is gone. a left because its answer was STOPPED, and b
        // stays because its answer was ACTIVE.
        assertEquals(-1, grid.indexOf(reels.get(0)));
        assertEquals(-1, grid.indexOf(reels.get(2)));
        // b and d remain in the item store, in their old order.
        assertEquals(Arrays.asList(reels.get(1), reels.get(3)), grid.itemStore.items);
        // With two reels left, d moves into the first row, so its position drops from 2 to 1, just
        // after the spinner.
        assertEquals(1, grid.getPosition(reels.get(3)));
        assertTrue(presenter.pendingIds.isEmpty());
        // The test checks only that a message with what 0 is queued on the presenter's handler
        // once the answer is done.
        assertTrue(presenter.handler.hasMessages(0));
    }

    /**
     * Builds one answer item that pairs a broadcast id with a status.
     */
    private static LiveStatusItem status(String id, MediaStatus status) {
        LiveStatusItem item = new LiveStatusItem();
        item.broadcastId = id;
        item.status = status;
        return item;
    }
}
