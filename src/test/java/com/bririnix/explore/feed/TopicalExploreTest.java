package com.bririnix.explore.feed;

import static com.dalnera.common.network.api.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bririnix.explore.adapters.ExploreGridAdapter;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.navigation.MainTab;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.experiments.CookieSyncer;
import com.dalnera.experiments.Scope;
import com.dalnera.standin.server.StandInState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Explore in its topical form (the server's explore_topical_enabled, off in its seed): the posts
 * under a row of topics, all of them first, then one a hashtag.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicalExploreTest {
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
    public void aTopicShowsItsPosts() throws Exception {
        StandInState state = this.api.server.state;
        List<String> engines = new ArrayList<>();
        synchronized (state) {
            state.experiments.computeIfAbsent("ig_android_explore_topical", u -> new LinkedHashMap<>()).put("explore_topical_enabled", "true");
            // grace's explore holds the posts of edsger and ada; with ada's sketch, three carry #engines (a row of the grid).
            StandInState.Account edsger = state.byUsername("edsger");
            state.post(edsger, "Difference engine #engines", "engines_1", 1080, 1080, null);
            state.post(edsger, "Analytical engine #engines", "engines_2", 1080, 1080, null);
            engines.add(this.api.server.photoUrl("engines_2"));
            engines.add(this.api.server.photoUrl("engines_1"));
            engines.add(this.api.server.photoUrl(state.mediaByCaption("Sketch of the engine #engines #history").uploadId));
        }
        View root = openExplore();
        // All of explore's posts first (the newest row: edsger's shortest path after the two engines), under the row
        // of topics: all, then a hashtag each.
        String shortestPath = this.api.server.photoUrl(state.mediaByCaption("Shortest path on a napkin").uploadId);
        List<String> all = await(() -> ScreenTests.shown(root).contains("#engines") && gridImages(root).size() == 3 ? gridImages(root) : null);
        assertEquals(List.of(engines.get(0), engines.get(1), shortestPath), all);
        assertTrue(ScreenTests.shown(root).containsAll(List.of("All", "#history")));
        // The #engines topic shows its three posts alone.
        ScreenTests.clickable(ScreenTests.find(root, "#engines", false)).performClick();
        await(() -> engines.equals(gridImages(root)) ? engines : null);
        assertEquals(engines, gridImages(root));
    }

    @Test
    public void aReturnAfterTwentyMinutesAwayShowsTheNewestPostsAgain() throws Exception {
        StandInState state = this.api.server.state;
        synchronized (state) {
            state.experiments.computeIfAbsent("ig_android_explore_topical", u -> new LinkedHashMap<>()).put("explore_topical_enabled", "true");
            // Over eight pages (12 a page) of explore's posts, more than a screen of the grid asks for.
            for (int i = 0; i < 100; i++) {
                state.post(state.byUsername("edsger"), "Note " + i, "note_" + i, 1080, 1080, null);
            }
        }
        View root = openExplore();
        // The grid loads pages while few rows lie below the screen; then it rests, with the cursor of the next.
        int[] rows = {-1};
        await(() -> {
            int shown = gridImages(root).isEmpty() ? -1 : ((ListView) ScreenTests.first(root, v -> v instanceof ListView && unwrapped(((ListView) v).getAdapter()) instanceof ExploreGridAdapter)).getCount();
            if (shown != -1 && shown == rows[0]) {
                return shown;
            }
            rows[0] = shown;
            Thread.sleep(2000);
            return null;
        });
        // Away for over twenty minutes while edsger posts: back at the top, explore loads its first page again.
        this.controller.pause().stop();
        synchronized (state) {
            state.post(state.byUsername("edsger"), "Fresh note", "fresh", 1080, 1080, null);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21));
        this.controller.start().resume();
        String fresh = this.api.server.photoUrl("fresh");
        assertEquals(fresh, await(() -> gridImages(root).contains(fresh) ? fresh : null));
    }

    /** grace's app from the launcher, on the explore tab. */
    private View openExplore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        ScreenTests.logIn("grace", "cobol1959");
        this.controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        View root = this.controller.get().getWindow().getDecorView();
        // The start's sync has the server's values first.
        await(() -> CookieSyncer.instance.getSession(Scope.GLOBAL).store.dataProvider.snapshot().lastSyncTime);
        ScreenTests.tapTab(this.controller.get(), MainTab.SEARCH);
        return root;
    }

    /** The images of the explore screen's grid. */
    private static List<String> gridImages(View root) {
        View grid = ScreenTests.first(root, v -> v instanceof ListView && unwrapped(((ListView) v).getAdapter()) instanceof ExploreGridAdapter);
        return grid != null ? ScreenTests.images(grid) : List.of();
    }

    private static ListAdapter unwrapped(ListAdapter adapter) {
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }
}
