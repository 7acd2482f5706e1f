package com.bririnix.reels.verticaltray;

import static com.dalnera.common.network.api.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.experiments.CookieSyncer;
import com.dalnera.experiments.Scope;
import com.dalnera.standin.server.StandInState;
import com.dalnera.ui.widget.refresh.RefreshableListView;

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
 * The story tray's See all (on by the server's stories_vertical_list_enabled): the stories as a list (a pull fetches them again), and its camera.
 */
@RunWith(RobolectricTestRunner.class)
public class StoriesSeeAllTest {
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
    public void seeAllListsTheTraysStoriesAndARowOpensItsStories() throws Exception {
        View screen = openSeeAll();
        // The list shows grace's story (the tray's); a tap on her row opens it in the viewer.
        View row = ScreenTests.find(screen, "grace", false);
        // From here frames come only as the clock moves, so a story's timer runs only as the test moves it.
        ShadowChoreographer.setPaused(true);
        ScreenTests.clickable(row).performClick();
        ReelViewerFragment viewer = await(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            ReelViewerFragment shown = ScreenTests.storyViewer(screen);
            return shown != null && shown.currentItem != null ? shown : null;
        });
        assertNotNull(viewer);
        assertEquals(api.server.state.byUsername("grace").pk, viewer.currentItem.reel.id);
    }

    @Test
    public void aPullOfTheListDropsAStoryNoLongerInTheTray() throws Exception {
        View screen = openSeeAll();
        // grace hides her story from ada; a pull of the list fetches the tray again, and her row goes.
        StandInState state = api.server.state;
        synchronized (state) {
            state.byUsername("grace").reelHiddenFrom.add(state.byUsername("ada").pk);
        }
        ScreenTests.pull((ListView) ScreenTests.first(screen, view -> view instanceof RefreshableListView));
        assertNotNull(await(() -> ScreenTests.shown(screen).contains("grace") ? null : screen));
    }

    @Test
    public void theListsCameraButtonOpensTheCamera() throws Exception {
        View screen = openSeeAll();
        // Under the list (on by the server's stories_vertical_list_should_show_camera), its camera: the capture screen.
        screen.findViewById(R.id.reel_vertical_list_floating_camera).performClick();
        assertNotNull(await(() -> ScreenTests.shown(screen).containsAll(List.of("Normal", "Boomerang", "Hands-free"))
                ? screen.findViewById(R.id.camera_shutter_button) : null));
    }

    /** Logs ada in and opens the tray's See all, back in the app once the start's sync has the server's values (the tray's rows follow them): the list. */
    private View openSeeAll() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        ScreenTests.logIn("ada", "lovelace1815");
        this.controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        await(() -> CookieSyncer.instance.getSession(Scope.GLOBAL).store.dataProvider.snapshot().lastSyncTime);
        this.controller.pause().stop().restart().resume();
        View screen = this.controller.get().getWindow().getDecorView();
        View seeAll = await(() -> ScreenTests.shown(screen).contains("See all") ? ScreenTests.find(screen, "See all", false) : null);
        assertNotNull(seeAll);
        ScreenTests.clickable(seeAll).performClick();
        assertNotNull(await(() -> ScreenTests.shown(screen).contains("Stories") ? ScreenTests.find(screen, "grace", false) : null));
        return screen;
    }
}
