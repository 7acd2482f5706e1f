/*
 * Runs a friend's story of two photos end to end. The reel goes into the session's ReelCache
 * through updateFromResponse, and a ReelLaunchBuilder takes the tray's reels with "701" selected.
 * InitHelper, swapped in as MediaNavigationFactory.instance, creates the viewer, and a
 * BackStackRequest commits it to the activity's fragment manager. With the choreographer paused,
 * idling the main looper is what advances frames and item timers, so playback is driven by moving
 * the clock in set steps. restore puts back the captured factory and unpauses the choreographer,
 * both static state seen by other tests.
 */
package com.bririnix.reels.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelMedia;
import com.bririnix.reels.model.ReelTrayArgs;
import com.bririnix.reels.tray.ReelLaunchBuilder;
import com.bririnix.reels.viewer.ReelItemViewHolder;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.user.account.User;
import com.dalnera.util.init.InitHelper;
import com.dalnera.util.navigation.MediaNavigationFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Watching a friend's story from the feed's tray: the viewer opens as the tray opens it, shows the
 * first photo with the owner's name, a tap moves to the next photo, and the viewer closes when the
 * last one has run its time.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryViewerTest {
    /**
     * Read when the test instance is created, before the test swaps in InitHelper, so restore can
     * reinstate the original.
     */
    private final MediaNavigationFactory factory = MediaNavigationFactory.instance;

    @After
    public void restore() {
        MediaNavigationFactory.instance = factory;
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void tapMovesOnAndTheLastItemClosesTheViewer() {
        Context context = RuntimeEnvironment.getApplication();
        AppContextHolder.context = context;
        UserSessionProvider.initialize(null);
        // The viewer is created through this static factory below, so it is replaced before
        // createReelViewerFragment is called.
        MediaNavigationFactory.instance = new InitHelper();
        User me = new User();
        me.userId = me.id = me.pk = "700";
        UserSession session = UserSessionManager.instance.login(me);
        User friend = new User();
        friend.userId = friend.id = friend.pk = "701";
        friend.username = "friend";
        // Reel id "701" equals the friend's pk and the id given to ReelTrayArgs, so the selected
        // reel is this one.
        CachedReel story = new CachedReel("701", new ReelMedia(friend), false);
        for (String id : new String[] {"m1", "m2"}) {
            FeedItem photo = new FeedItem();
            photo.id = id;
            photo.user = friend;
            story.media.add(photo);
        }
        // The tray's answer goes into the cache, and the tapped reel opens with the tray's reels.
        ReelCache cache = ReelCache.getInstance(session);
        cache.updateFromResponse(Collections.singletonList(story), null, null, null, me, false, 0);
        ReelLaunchBuilder builder = new ReelLaunchBuilder().setTrayArgs(new ReelTrayArgs(cache.getTrayReels(false), "701", session));
        builder.source = FeedSource.MAIN_FEED_TRAY;

        // Frames come as the clock moves, so the items' timers run only when the test moves it.
        ShadowChoreographer.setPaused(true);
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.layout_container_main);
        activity.setContentView(container);
        Fragment viewer = MediaNavigationFactory.instance.createReelViewerFragment(builder.build());
        BackStackRequest request = new BackStackRequest(activity.getSupportFragmentManager());
        request.fragment = viewer;
        // Committed onto the back stack under this name; the last assertion expects the entry
        // count back at 0 once the viewer has closed.
        request.backStackName = "ReelViewerFragment.BACK_STACK_NAME";
        request.commit(BackStackTransition.ANIMATED);
        // Runs the committed transaction now, so the viewer is added and its view exists before
        // the looper is idled.
        activity.getSupportFragmentManager().executePendingTransactions();
        // A frame, for the layout.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        // The pager's current page carries its ReelItemViewHolder as the view tag; the holder's
        // item is the one showing.
        View page = ((ReelViewerFragment) viewer).viewPager.currentView;
        ReelItemViewHolder holder = (ReelItemViewHolder) page.getTag();
        assertEquals("friend", holder.usernameView.getText().toString());
        assertEquals("m1", holder.item.id);
        assertEquals(View.VISIBLE, holder.progressBar.getVisibility());

        // A tap on the right of the page goes to the second photo.
        tap(holder.mentionOverlay, page.getWidth() * 0.9f, page.getHeight() / 2f);
        ShadowLooper.idleMainLooper();
        assertEquals("m2", holder.item.id);
        assertTrue(viewer.isAdded());

        // The last photo runs out: the viewer leaves the back stack.
        for (int second = 0; second < 6; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // Closing is a fragment transaction, so pending ones are run before isAdded and the back
        // stack are checked.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(viewer.isAdded());
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    /**
     * Builds a down event and an up event 50 ms apart at one point and sends both through the root
     * view, so ordinary touch dispatch picks the view that handles them.
     */
    private static void tap(View view, float x, float y) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        long now = SystemClock.uptimeMillis();
        // The view-local x and y are shifted by the view's window location; the final 0 is the
        // meta state.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x + location[0], y + location[1], 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x + location[0], y + location[1], 0);
        View root = view.getRootView();
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
    }
}
