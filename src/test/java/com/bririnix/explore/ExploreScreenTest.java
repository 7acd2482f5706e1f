package com.bririnix.explore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bririnix.android.R;
import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.explore.feed.ExploreGridFragment;
import com.bririnix.explore.launch.ExploreNavigator;
import com.bririnix.login.api.LoginRequests;
import com.bririnix.login.api.LoginResponse;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;
import com.gb.atnfas.GB;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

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
        LoginResponse login = LoginRequests.createLoginRequest("grace", "cobol1959").call();
        GB.ctx = RuntimeEnvironment.getApplication();
        UserSessionProvider.initialize(null);
        for (String userId : new ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(userId);
        }
        UserSessionManager.instance.login(login.user);
        ExploreHost.instance = new ExploreNavigator();
        ExploreHostActivity activity = Robolectric.buildActivity(ExploreHostActivity.class).setup().get();
        Fragment explore = activity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);

        ViewGroup list = explore.getView().findViewById(android.R.id.list);
        waitFor(() -> !images(list).isEmpty());
        assertEquals(ExploreGridFragment.class, explore.getClass());
        String files = api.server.getBaseUrl() + "media_files/";
        assertEquals(Arrays.asList(files + "seed_5", files + "seed_4", files + "seed_3"), images(list));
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

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The image urls of the grid's cells, laid out as the screen shows them. */
    private static List<String> images(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        collect(list, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof IgImageView && ((IgImageView) view).imageUrl != null) {
            out.add(((IgImageView) view).imageUrl);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
