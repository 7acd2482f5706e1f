package com.bririnix.reels.verticaltray;

import static com.dalnera.common.network.api.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;

import com.bririnix.mainactivity.MainActivity;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.experiments.CookieSyncer;
import com.dalnera.experiments.Scope;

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
 * The story tray's See all (on by the server's stories_vertical_list_enabled): the stories as a list.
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
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void seeAllListsTheTraysStoriesAndARowOpensItsStories() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        ScreenTests.logIn("ada", "lovelace1815");
        this.controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        // Back in the app once the start's sync has the server's values, the tray's rows follow them.
        await(() -> CookieSyncer.instance.getSession(Scope.GLOBAL).store.dataProvider.snapshot().lastSyncTime);
        this.controller.pause().stop().restart().resume();
        View screen = this.controller.get().getWindow().getDecorView();
        View seeAll = await(() -> ScreenTests.shown(screen).contains("See all") ? ScreenTests.find(screen, "See all", false) : null);
        assertNotNull(seeAll);
        ScreenTests.clickable(seeAll).performClick();
        // The list shows grace's story (the tray's); a tap on her row opens it in the viewer.
        View row = await(() -> ScreenTests.shown(screen).contains("Stories") ? ScreenTests.find(screen, "grace", false) : null);
        assertNotNull(row);
        ScreenTests.clickable(row).performClick();
        ReelViewerFragment viewer = await(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            ReelViewerFragment shown = ScreenTests.storyViewer(screen);
            return shown != null && shown.currentItem != null ? shown : null;
        });
        assertNotNull(viewer);
        assertEquals(api.server.state.byUsername("grace").pk, viewer.currentItem.reel.id);
    }
}
