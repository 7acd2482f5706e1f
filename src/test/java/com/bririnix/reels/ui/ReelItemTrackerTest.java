/*
 * Builds a signed-in session, a friend's reel holding one photo, and a viewer wired with that
 * reel's adapter, impression tracker and ads context, then drives an ImpressionController by hand.
 * The onScreen field stands in for the viewer's scroll position: the first update() shows item 0,
 * the viewer's recorded values are written into its ReelViewState, and a second update() with
 * nothing visible ends the item. The test then reads the logger's event store for the summary and
 * checks that the same state object was reset.
 */
package com.bririnix.reels.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.bririnix.feed.impression.ImpressionController;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.reels.ads.AdsContext;
import com.bririnix.reels.ads.ScreenshotScheduler;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.reels.fragment.ReelViewerItemSource;
import com.bririnix.reels.impression.ReelImpressionTracker;
import com.bririnix.reels.impression.ReelNavigationAction;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelMedia;
import com.bririnix.reels.model.ReelViewModel;
import com.bririnix.reels.viewer.ReelAdapter;
import com.bririnix.reels.viewer.ReelViewState;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.user.account.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The reel viewer's item tracker, joined as the viewer joins it (an ImpressionController over its
 * adapter's items): what the viewer recorded while an item showed is summed into the reel's
 * summary, logged once nothing is on screen, and the item's state starts over.
 */
@RunWith(RobolectricTestRunner.class)
public class ReelItemTrackerTest {
    /**
     * Read by the position source on each update(): 1 makes position 0 visible, while 0 gives a
     * last visible position of -1, before the first, so the range is empty.
     */
    private int onScreen;
    @Test
    public void leavingTheViewerLogsTheReelSummaryAndResetsTheItem() {
        Context context = RuntimeEnvironment.getApplication();
        AppContextHolder.context = context;
        UserSessionProvider.initialize(null);
        User me = new User();
        me.userId = me.pk = me.id = "700";
        UserSession session = UserSessionManager.instance.login(me);
        User friend = new User();
        // Only userId and id are set on the friend; they match the reel id "701" below.
        friend.userId = friend.id = "701";
        FeedItem photo = new FeedItem();
        photo.id = "m1";
        photo.user = friend;
        CachedReel reel = new CachedReel("701", new ReelMedia(friend), false);
        reel.media.add(photo);

        ReelViewerFragment viewer = new ReelViewerFragment();
        ReelAdapter adapter = new ReelAdapter(context, session, null, null, null, null, null, null, true);
        // A single entry at position 0, so ReelViewerItemSource offers exactly one item to the
        // controller.
        adapter.setEntries(Collections.singletonList(new ReelViewModel(reel, 0)));
        viewer.reelAdapter = adapter;
        viewer.session = session;
        viewer.exitDestination = "feed_timeline";
        // The exit destination given here matches viewer.exitDestination above.
        viewer.impressionTracker = new ReelImpressionTracker(session, viewer, "tray", "viewer", "feed_timeline", null);
        viewer.adsContext = new AdsContext(session);
        viewer.adsContext.scheduler = new ScreenshotScheduler(context.getContentResolver());
        // Items come from the adapter, the visible range from the anonymous source, and visibility
        // changes go to ReelItemViewTracker.
        ImpressionController controller = new ImpressionController(new ReelViewerItemSource(adapter),
                new ImpressionController.PositionSource() {
                    public int getFirstVisiblePosition() { return 0; }
                    public int getLastVisiblePosition() { return onScreen - 1; }
                }, new ReelItemViewTracker(adapter, viewer));

        onScreen = 1;
        controller.update();
        ReelItem item = reel.getItems().get(0);
        // The state is taken after the item became visible; the final asserts read this same
        // object, so they see what the tracker reset.
        ReelViewState state = adapter.getState(item);
        // What the viewer's progress timer records: a quarter of an 8 s photo, seen for 3 s.
        state.durationMs = 8000;
        state.viewProgress = 0.25f;
        state.timeSpent = 3.0;
        state.exitAction = ReelNavigationAction.SWIPE_DOWN;
        // Emptying the range takes the item off screen, which is when the summary is logged.
        onScreen = 0;
        controller.update();

        AnalyticsEvent summary = null;
        // The loop keeps the last matching event, so an earlier summary in the store cannot mask
        // this one.
        for (AnalyticsEvent event : AnalyticsLogger.getInstance().eventStore) {
            if (event.eventName.equals("reel_session_summary")) {
                summary = event;
            }
        }
        assertNotNull(summary);
        assertEquals(3.0, ((Number) summary.get("item_time_spent")).doubleValue(), 1e-6);
        // View time is derived: 0.25 progress × 8000 ms = 2000 ms = 2.0 s, while time spent passes
        // through as 3.0.
        assertEquals(2.0, ((Number) summary.get("item_view_time")).doubleValue(), 1e-6);
        assertEquals(1, ((Number) summary.get("viewed_reel_count")).intValue());
        assertEquals(ReelNavigationAction.SWIPE_DOWN.logName, summary.get("exit_action"));
        assertEquals(0.0, state.timeSpent, 0);
        assertEquals(ReelNavigationAction.TAP_EXIT, state.exitAction);
    }
}
