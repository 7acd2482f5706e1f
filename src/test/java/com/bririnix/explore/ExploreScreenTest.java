package com.bririnix.explore;

import static com.dalnera.common.network.api.ScreenTests.images;
import static com.dalnera.common.network.api.ScreenTests.logIn;
import static com.dalnera.common.network.api.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bririnix.android.R;
import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.explore.feed.ExploreGridFragment;
import com.bririnix.explore.launch.ExploreNavigator;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.service.session.UserSessionManager;
import com.gb.atnfas.GB;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The explore tab: the screen that the explore host's factory makes loads the explore grid from
 * the API server (the stand-in) and shows the posts of public accounts that the viewer does not
 * follow, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreScreenTest {
    @Rule
    public final StandInApi api = new StandInApi();
    private final ExploreHost host = ExploreHost.instance;
    private final Context gbContext = GB.ctx;

    @After
    public void restore() {
        ExploreHost.instance = this.host;
        GB.ctx = this.gbContext;
    }

    @Test
    public void showsTheExploreGrid() throws Exception {
        // alan is private: grace's explore holds the posts of edsger and ada (one row of three), not
        // her own nor alan's.
        logIn("grace", "cobol1959");
        ExploreHost.instance = new ExploreNavigator();
        ExploreHostActivity activity = Robolectric.buildActivity(ExploreHostActivity.class).setup().get();
        Fragment explore = activity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);

        ViewGroup list = explore.getView().findViewById(android.R.id.list);
        waitFor(() -> !images(list).isEmpty());
        assertEquals(ExploreGridFragment.class, explore.getClass());
        assertEquals(Arrays.asList(api.server.photoUrl("seed_5"), api.server.photoUrl("seed_4"), api.server.photoUrl("seed_3")), images(list));
    }

    /** An activity with the app's action bar over the screen container, as the tabs' host has. */
    public static class ExploreHostActivity extends ActionBarActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.layout_container_main);
            setContentView(container);
            // The explore tab's first screen, opened for the signed-in account as the main screen does.
            Fragment root = ExploreHost.instance.getChannel().createExploreFragment();
            Bundle arguments = new Bundle();
            arguments.putString("AuthHelper.USER_ID", UserSessionManager.instance.getSession().userId);
            root.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.layout_container_main, root).commitNow();
        }
    }
}
