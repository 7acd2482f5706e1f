package com.bririnix.video.live.ui.viewer;

import static com.dalnera.common.network.api.ScreenTests.await;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.bririnix.mainactivity.MainActivity;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.ReelItem2;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.service.session.UserSession;
import com.dalnera.standin.server.StandInState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * ada watches the replay of grace's ended broadcast, kept in grace's story: it is in ada's stories
 * tray, opens in the reel viewer, and its comment shows as the replay reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveReplayTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private ActivityController<MainActivity> controller;

    @After
    public void restore() {
        ShadowChoreographer.setPaused(false);
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void showsTheReplaysCommentAsItPlays() throws Exception {
        StandInState state = this.api.server.state;
        StandInState.Account grace = state.byUsername("grace");
        StandInState.Broadcast broadcast = state.createBroadcast(grace);
        StandInState.Comment comment = state.comment(broadcast, grace, "Thanks for tuning in");
        // The comment came two seconds into the broadcast, which has ended and is kept as a replay.
        broadcast.startedAt = comment.createdAt - 2;
        broadcast.status = "stopped";
        broadcast.postLive = true;
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        UserSession session = ScreenTests.logIn("ada", "lovelace1815");
        this.controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        MainActivity activity = this.controller.get();
        // The tray has grace's replay; the viewer opens on it as the tray opens a reel.
        ReelItem2 replay = await(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            for (ReelItem2 reel : ReelCache.getInstance(session).getTrayReels(false)) {
                if (reel.postLive != null) {
                    return reel;
                }
            }
            return null;
        });
        assertNotNull(replay);
        List<ReelItem2> reels = ReelCache.getInstance(session).getTrayReels(false);
        com.bririnix.reels.tray.ReelLaunchBuilder builder = new com.bririnix.reels.tray.ReelLaunchBuilder()
                .setTrayArgs(new com.bririnix.reels.model.ReelTrayArgs(reels, replay.id, session));
        builder.source = com.bririnix.reels.model.FeedSource.MAIN_FEED_TRAY;
        // Frames come as the clock moves, so the replay plays only as fast as the test moves it.
        ShadowChoreographer.setPaused(true);
        com.dalnera.base.fragment.navigation.BackStackRequest request = new com.dalnera.base.fragment.navigation.BackStackRequest(activity.getCurrentFragmentManager());
        request.fragment = com.dalnera.util.navigation.MediaNavigationFactory.instance.createReelViewerFragment(builder.build());
        request.backStackName = "ReelViewerFragment.BACK_STACK_NAME";
        request.commit(com.dalnera.base.fragment.navigation.BackStackTransition.ANIMATED);
        ReelViewerFragment viewer = await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (Fragment fragment : activity.getCurrentFragmentManager().getFragments()) {
                if (fragment instanceof ReelViewerFragment && fragment.isResumed()) {
                    return (ReelViewerFragment) fragment;
                }
            }
            return null;
        });
        assertNotNull(viewer);
        // The replay plays on; its comment shows once it is two seconds in.
        assertNotNull(await(() -> {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return ScreenTests.shown(viewer.getView()).contains("Thanks for tuning in") ? viewer : null;
        }));
    }
}
