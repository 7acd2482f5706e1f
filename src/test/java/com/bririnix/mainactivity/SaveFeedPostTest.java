package com.bririnix.mainactivity;

import static com.dalnera.common.network.api.ScreenTests.images;
import static com.dalnera.common.network.api.ScreenTests.logIn;
import static com.dalnera.common.network.api.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.direct.notify.DirectContextHolder;
import com.bririnix.direct.notify.DirectSessionManager;
import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.explore.launch.ExploreNavigator;
import com.bririnix.mainfeed.feedloader.MainFeedFragment;
import com.bririnix.navigation.MainTab;
import com.bririnix.video.live.guest.LiveController;
import com.bririnix.video.live.impl.LivePluginImpl;
import com.bririnix.profile.detail.ProfileScreenTest;
import com.bririnix.save.collectionfeed.SaveListFragment;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.settings.prefs.AppPreferences;
import com.dalnera.standin.server.StandInState;
import com.dalnera.util.init.InitHelper;
import com.dalnera.util.navigation.MediaNavigationFactory;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Saving a post: the save button of a feed post saves it on the API server (the stand-in), and the
 * post shows in the account's saved posts, opened from the own profile.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveFeedPostTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private final DirectManager directManager = DirectManager.instance;
    private final LiveController live = LiveController.instance;
    private final AppPreferences prefs = AppPreferences.instance;
    private final ExploreHost explore = ExploreHost.instance;
    private ActivityController<MainActivity> main;

    @After
    public void restore() {
        // The screens' bus listeners leave with them.
        if (this.main != null) {
            this.main.stop().destroy();
        }
        DirectManager.instance = this.directManager;
        LiveController.instance = this.live;
        AppPreferences.instance = this.prefs;
        ExploreHost.instance = this.explore;
    }

    @Test
    public void savesAFeedPostAndShowsItInTheSavedPosts() throws Exception {
        logIn("grace", "cobol1959");
        MediaNavigationFactory.instance = new InitHelper();
        // The parts of the app's start (AppInitializer) that the feed tab uses.
        DirectManager.instance = new DirectSessionManager(RuntimeEnvironment.getApplication(), new ArrayList<>(),
                Collections.singletonList(new DirectContextHolder(RuntimeEnvironment.getApplication())));
        LiveController.instance = new LivePluginImpl();
        AppPreferences.instance = new AppPreferences(RuntimeEnvironment.getApplication());
        ExploreHost.instance = new ExploreNavigator();
        // The feed tab of the main screen; resuming it would need the rest of the app's start (LauncherTest).
        this.main = Robolectric.buildActivity(MainActivity.class).create().start();
        MainFeedFragment timeline = (MainFeedFragment) this.main.get().tabHostManager.getTab(MainTab.FEED).controller
                .getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        StandInState.Account grace = this.api.server.state.byUsername("grace");
        // grace's newest post, the feed's first.
        StandInState.Media first = this.api.server.state.media.stream().filter(m -> m.caption.equals("Ship it #compilers")).findFirst().get();

        // The newest post's save button saves it.
        waitFor(() -> timeline.feedAdapter.feedItems.items.size() == 2);
        View save = saveButton(timeline);
        assertTrue(save.getVisibility() == View.VISIBLE && !save.isSelected());
        save.performClick();
        waitFor(() -> grace.saved.contains(first.pk));
        assertTrue(grace.saved.contains(first.pk));
        assertTrue(saveButton(timeline).isSelected());

        // The own profile's save button (in its action bar) opens the saved posts, which hold it.
        ProfileScreenTest.ProfileHost profile = Robolectric.buildActivity(ProfileScreenTest.ProfileHost.class).setup().get();
        View root = profile.getWindow().getDecorView();
        waitFor(() -> find(root, "Save") != null);
        find(root, "Save").performClick();
        String photo = this.api.server.photoUrl(first.uploadId);
        waitFor(() -> saved(profile) != null && images(saved(profile).getView()).contains(photo));
        assertEquals(List.of(photo), images(saved(profile).getView()));
    }

    /** The save button of the feed's first post, as its row shows it now. */
    private static View saveButton(MainFeedFragment timeline) {
        for (int i = 0; i < timeline.feedAdapter.getCount(); i++) {
            View save = timeline.feedAdapter.getView(i, null, timeline.getListView()).findViewById(R.id.row_feed_button_save);
            if (save != null) {
                return save;
            }
        }
        return null;
    }

    /** The saved posts screen when it is on top. */
    private static Fragment saved(ProfileScreenTest.ProfileHost profile) {
        Fragment top = profile.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        return top instanceof SaveListFragment ? top : null;
    }

    /** The shown view with the text. */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
