package com.bririnix.ak.livestatus;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.navigation.MainTab;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.common.ui.widget.imageview.IgImageView;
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

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * The top live grid as grace reaches it against the stand-in API server: while ada is live, the
 * SEARCH tab's tray opens with its top live entry (the broadcaster's photo), a tap on it lists
 * ada's broadcast, and a tap on the broadcast opens it in the reel viewer; the grid's status poll
 * hears of a broadcast's end.
 */
@RunWith(RobolectricTestRunner.class)
public class TopLiveGridTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private ActivityController<MainActivity> controller;

    @After
    public void destroy() {
        ShadowChoreographer.setPaused(false);
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void theExploreTraysTopLiveEntryListsTheBroadcastsOnTheAir() throws Exception {
        Fragment grid = openGrid(goLive("ada"));
        MainActivity activity = this.controller.get();
        // A tap on it opens it in the reel viewer, as a live broadcast.
        View card = first(grid.getView(), v -> v.getId() == R.id.top_live_cover);
        tap((View) card.getParent());
        assertNotNull(await(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            for (Fragment fragment : activity.getCurrentFragmentManager().getFragments()) {
                if (fragment instanceof ReelViewerFragment && fragment.isResumed() && ((ReelViewerFragment) fragment).liveListener != null) {
                    return fragment;
                }
            }
            return null;
        }));
    }

    @Test
    public void theGridShowsNoEmptyStateOverItsCardsAndItsPollDropsAnEndedBroadcast() throws Exception {
        StandInState.Broadcast ada = goLive("ada");
        goLive("edsger");
        View grid = openGrid(ada).getView();
        assertTrue(ScreenTests.shown(grid).contains("edsger"));
        assertFalse(ScreenTests.shown(grid).contains("No live videos"));
        // ada ends hers: the grid's status poll hears it, and her card says so (frames come as the clock moves).
        ShadowChoreographer.setPaused(true);
        synchronized (this.api.server.state) {
            ada.status = "stopped";
        }
        assertNotNull(await(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return ScreenTests.shown(grid).contains("Live video ended") ? grid : null;
        }));
    }

    private StandInState.Broadcast goLive(String username) {
        StandInState state = this.api.server.state;
        StandInState.Broadcast broadcast = state.createBroadcast(state.byUsername(username));
        broadcast.status = "active";
        broadcast.startedAt = System.currentTimeMillis() / 1000 - 60;
        return broadcast;
    }

    @Test
    public void theTopLiveEntryShowsTheBroadcastersProfilePhoto() throws Exception {
        StandInState state = this.api.server.state;
        state.uploads.put("avatar_" + state.byUsername("ada").pk, state.uploads.get(state.media.get(0).uploadId));
        goLive("ada");
        View entry = (View) openTray().getParent();
        IgImageView photo = (IgImageView) first(entry, v -> v.getId() == R.id.pulsing_image_view);
        assertEquals(this.api.server.getBaseUrl() + "media_files/avatar_" + state.byUsername("ada").pk, photo.imageUrl);
    }

    /** grace opens the SEARCH tab's top live entry: the grid, once it lists the broadcast's owner. */
    private Fragment openGrid(StandInState.Broadcast broadcast) throws Exception {
        tap(openTray());
        MainActivity activity = this.controller.get();
        Fragment grid = await(() -> {
            for (Fragment fragment : activity.getCurrentFragmentManager().getFragments()) {
                if (fragment instanceof TopLiveFragment && fragment.getView() != null
                        && ScreenTests.shown(fragment.getView()).contains(broadcast.owner.username)) {
                    return fragment;
                }
            }
            return null;
        });
        assertNotNull(grid);
        return grid;
    }

    /** grace opens the SEARCH tab: its tray's top live entry. */
    private View openTray() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        ScreenTests.logIn("grace", "cobol1959");
        this.controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        MainActivity activity = this.controller.get();
        View root = activity.getWindow().getDecorView();
        ScreenTests.tapTab(activity, MainTab.SEARCH);
        shadowOf(Looper.getMainLooper()).idle();

        View entry = await(() -> {
            ScreenTests.shown(root);
            return first(root, v -> v.getId() == R.id.avatar_container
                    && ((View) v.getParent()).getTag() instanceof com.bririnix.explore.adapters.TopLiveViewHolder);
        });
        assertNotNull(entry);
        return entry;
    }

    /** A tap on the view, as a finger gives it; it counts once no second tap can follow. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

}
