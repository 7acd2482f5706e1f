package com.bririnix.mainfeed.fetch;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.collectAllTexts;
import static com.dalnera.common.network.api.ScreenTests.feedList;
import static com.dalnera.common.network.api.ScreenTests.logIn;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.bririnix.feed.seenstate.SeenStateManager;
import com.bririnix.mainactivity.MainActivity;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.service.session.UserSession;
import com.dalnera.standin.server.StandInState;
import com.dalnera.ui.widget.refresh.RefreshableListView;
import com.dalnera.util.FeedCache;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed's seen state and page cache, as ada's feed tab sends and keeps them against the
 * stand-in API server: a refresh tells the server the posts the feed already holds, and the first
 * page is kept so that the feed shows it while the server cannot be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedSeenStateAndCacheTest {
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
        FeedCache.cachedResponse = null;
    }

    @Test
    public void refreshTellsTheSeenPosts() throws Exception {
        StandInState.Account ada = this.api.server.state.byUsername("ada");
        // The feed's posts alone, without the story tray over them.
        this.api.server.state.stories.clear();
        UserSession session = logIn("ada", "lovelace1815");
        ListView feed = openFeed();
        // The first page's answer marks the seen state written and loads it again off the main
        // thread, and a refresh of the app's coming to the foreground may still be loading (a pull
        // is ignored while the feed loads): a user pulls once both are done.
        assertNotNull(await(() -> SeenStateManager.getInstance(session).isLoaded() && !((RefreshableListView) feed).isLoading() ? session : null));
        // A finger's pull: the list scrolls back to its first row (a new page selects its first
        // row that takes a tap, which may leave the list scrolled past the first row), then pulls.
        ScreenTests.pull(feed);
        String shown = api.server.state.mediaByCaption("Sketch of the engine").id();
        assertNotNull(await(api.server.state, () -> ada.seenPosts.contains(shown) ? ada : null));
        synchronized (api.server.state) {
            assertTrue(ada.seenPosts.contains(api.server.state.mediaByCaption("Ship it").id()));
        }
    }

    @Test
    public void keptPageShowsWhileTheServerIsAway() throws Exception {
        logIn("ada", "lovelace1815");
        openFeed();
        this.controller.pause().stop().destroy();
        // A new start (nothing in memory) with the server gone shows the page kept in the file.
        FeedCache.cachedResponse = null;
        this.api.server.stop();
        ListView feed = openFeed();
        assertTrue(texts(feed).contains("grace Ship it #compilers"));
    }

    /** Starts the main screen for the logged-in account: the feed tab's list once it shows ada's post. */
    private ListView openFeed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        this.controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        ListView feed = await(() -> feedList(this.controller.get().getWindow().getDecorView()));
        assertNotNull(await(() -> texts(feed).contains("ada Sketch of the engine #engines #history") ? feed : null));
        return feed;
    }


    private static List<String> texts(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        collectAllTexts(list, out);
        return out;
    }
}
