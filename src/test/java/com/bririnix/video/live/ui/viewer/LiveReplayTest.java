package com.bririnix.video.live.ui.viewer;

import static com.dalnera.common.network.api.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.mainactivity.MainActivity;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.reels.ui.tray.ReelItemView;
import com.bririnix.video.live.ui.comments.LiveCommentsViewController;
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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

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
        ReelViewerFragment viewer = openReplay();
        // The replay plays on, its clock held while its comments are on their way from the server (it shows
        // only the comments of the second it reaches); its comment shows once it is two seconds in.
        Field comments = ViewerPlaybackController.class.getDeclaredField("liveSession");
        comments.setAccessible(true);
        assertNotNull(await(() -> {
            LiveCommentsViewController session = (LiveCommentsViewController) comments.get(viewer.replayListener);
            if (session == null || session.fetcher.pendingCommentRequests.isEmpty()) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            return ScreenTests.shown(viewer.getView()).contains("Thanks for tuning in") ? viewer : null;
        }));
    }

    @Test
    public void aQuickReactionOverTheReplayReachesItsBroadcaster() throws Exception {
        ReelViewerFragment viewer = openReplay();
        StandInState state = this.api.server.state;
        ((ViewGroup) viewer.multiAuthorHelper.toolbar.getChildAt(0)).getChildAt(0).performClick();
        // The first quick reaction goes to grace, in her thread with ada.
        StandInState.DirectThread thread = await(state, () -> state.threads.stream().filter(each -> !each.items.isEmpty()
                && "\ud83d\ude02".equals(each.items.get(each.items.size() - 1).text)).findFirst().orElse(null));
        assertEquals(Set.of(state.byUsername("ada"), state.byUsername("grace")), new HashSet<>(thread.users));
    }

    /** grace's broadcast has ended and is kept as a replay; ada opens it from her tray. */
    private ReelViewerFragment openReplay() throws Exception {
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
        ScreenTests.logIn("ada", "lovelace1815");
        this.controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        View screen = this.controller.get().getWindow().getDecorView();
        // The tray shows grace's replay once the start's tray answer is in (the clock waits for it), and the
        // main page's swipe hint (a nudge towards direct, a while after the start) passes before the tap.
        Predicate<View> replay = view -> view.getTag() instanceof ReelItemView && ("post_live:" + grace.pk).equals(((ReelItemView) view.getTag()).getReelId());
        assertNotNull(await(() -> ScreenTests.first(screen, replay)));
        ScreenTests.passSwipeHint(this.controller.get());
        // Frames come as the clock moves, so the replay plays only as fast as the test moves it.
        ShadowChoreographer.setPaused(true);
        View cell = ((ReelItemView) ScreenTests.first(screen, replay).getTag()).getContentView();
        long now = SystemClock.uptimeMillis();
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        ReelViewerFragment viewer = await(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            ReelViewerFragment found = ScreenTests.storyViewer(screen);
            return found != null && found.isResumed() && found.viewPager.currentView != null ? found : null;
        });
        assertNotNull(viewer);
        return viewer;
    }
}
