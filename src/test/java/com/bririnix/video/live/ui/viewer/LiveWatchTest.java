package com.bririnix.video.live.ui.viewer;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.bririnix.mainactivity.MainActivity;
import com.bririnix.mainfeed.feedloader.MainFeedFragment;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.android.R;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.standin.server.StandInState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * grace watches ada's live broadcast against the stand-in API server: it is in front of her
 * stories tray, and opens in the reel viewer as the tray opens it, where she sees its comments,
 * likes it and comments on it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveWatchTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private ActivityController<MainActivity> controller;

    @After
    public void restore() {
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void watchesLikesAndCommentsOnABroadcastFromTheTray() throws Exception {
        StandInState state = this.api.server.state;
        StandInState.Account ada = state.byUsername("ada");
        StandInState.Account grace = state.byUsername("grace");
        state.follow(grace, ada);
        StandInState.Broadcast broadcast = state.createBroadcast(ada);
        broadcast.status = "active";
        broadcast.startedAt = System.currentTimeMillis() / 1000 - 60;
        state.comment(broadcast, ada, "Welcome to the engine room");

        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        ScreenTests.logIn("grace", "cobol1959");
        this.controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        MainActivity activity = this.controller.get();
        // The tray shows ada's broadcast in front of the stories.
        View cell = await(() -> {
            for (Fragment fragment : activity.getCurrentFragmentManager().getFragments()) {
                if (fragment instanceof MainFeedFragment && ((MainFeedFragment) fragment).storiesTrayController != null) {
                    RecyclerView tray = ((MainFeedFragment) fragment).storiesTrayController.recyclerView;
                    ScreenTests.shown(tray);
                    for (int i = 0; i < tray.getChildCount(); i++) {
                        if (ScreenTests.shown(tray.getChildAt(i)).stream().anyMatch(text -> text.trim().equals("ada"))) {
                            return tray.getChildAt(i).findViewById(R.id.avatar_container);
                        }
                    }
                }
            }
            return null;
        });
        assertNotNull(cell);
        // The viewer opens on the tray's reels at ada's, as the end of the tray's reveal opens it
        // (the reveal's animation does not run here).
        com.dalnera.service.session.UserSession session = com.dalnera.service.session.UserSessionManager.instance.getSession(grace.pk);
        java.util.List<com.bririnix.reels.model.ReelItem2> reels = com.bririnix.reels.model.ReelCache.getInstance(session).getTrayReels(false);
        String reelId = reels.stream().filter(com.bririnix.reels.model.ReelItem2::isLive).findFirst().get().id;
        com.bririnix.reels.tray.ReelLaunchBuilder builder = new com.bririnix.reels.tray.ReelLaunchBuilder()
                .setTrayArgs(new com.bririnix.reels.model.ReelTrayArgs(reels, reelId, session));
        builder.source = com.bririnix.reels.model.FeedSource.MAIN_FEED_TRAY;
        com.dalnera.base.fragment.navigation.BackStackRequest request = new com.dalnera.base.fragment.navigation.BackStackRequest(activity.getCurrentFragmentManager());
        request.fragment = com.dalnera.util.navigation.MediaNavigationFactory.instance.createReelViewerFragment(builder.build());
        request.backStackName = "ReelViewerFragment.BACK_STACK_NAME";
        request.commit(com.dalnera.base.fragment.navigation.BackStackTransition.ANIMATED);
        ReelViewerFragment viewer = await(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            for (Fragment fragment : activity.getCurrentFragmentManager().getFragments()) {
                if (fragment instanceof ReelViewerFragment && fragment.isResumed()) {
                    return (ReelViewerFragment) fragment;
                }
            }
            return null;
        });
        assertNotNull(viewer);
        LiveWatchController watch = (LiveWatchController) viewer.liveListener;
        LiveViewerOverlay controls = await(() -> watch.controls);
        assertNotNull(controls);
        // The broadcast's comments come in, and grace counts as its viewer.
        assertNotNull(await(() -> {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            return ScreenTests.shown(viewer.getView()).contains("Welcome to the engine room") ? viewer : null;
        }));
        assertTrue(broadcast.viewers.contains(grace.pk));
        // A tap on Like sends her like.
        tap(find(viewer.getView(), "Like", false));
        assertNotNull(await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return broadcast.likes.isEmpty() ? null : broadcast;
        }));
        assertEquals(grace.pk, broadcast.likes.get(0)[0]);
        // Her comment goes to the broadcast.
        controls.commentField.setText("Hello from grace");
        tap(controls.submitButton);
        assertNotNull(await(() -> broadcast.comments.size() == 2 ? broadcast : null));
        assertEquals("Hello from grace", broadcast.comments.get(1).text);
        assertEquals(grace, broadcast.comments.get(1).author);
    }

    /** A tap on the view, as a finger gives it. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
