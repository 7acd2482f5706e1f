package com.bririnix.newsfeed;

import static com.dalnera.common.network.api.ScreenTests.collect;
import static com.dalnera.common.network.api.ScreenTests.find;
import static com.dalnera.common.network.api.ScreenTests.logIn;
import static com.dalnera.common.network.api.ScreenTests.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.newsfeed.impl.NewsfeedPluginImpl;
import com.bririnix.newsfeed.plugin.NewsfeedPlugin;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.standin.server.StandInState;
import com.gb.atnfas.GB;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The news tab: the "You" feed that the tab's root shows fetches the signed-in account's activity
 * from the API server (the stand-in) and lists it, e.g. a new follower, whose row follows back.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {
    @Rule
    public final StandInApi api = new StandInApi();
    private final NewsfeedPlugin plugin = NewsfeedPlugin.instance;
    private final Context gbContext = GB.ctx;
    static String userId;
    private ActivityController<NewsHost> host;

    @After
    public void restore() {
        // The screen's bus listeners leave with it.
        this.host.destroy();
        NewsfeedPlugin.instance = this.plugin;
        GB.ctx = this.gbContext;
    }

    @Test
    public void followsANewFollowerBack() throws Exception {
        StandInState state = api.server.state;
        StandInState.Account ada = state.byUsername("ada");
        StandInState.Account edsger = state.byUsername("edsger");
        state.follow(edsger, ada);
        userId = logIn("ada", "lovelace1815").userId;
        NewsfeedPlugin.instance = new NewsfeedPluginImpl();
        this.host = Robolectric.buildActivity(NewsHost.class).setup();
        NewsHost activity = this.host.get();

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 200 && !shown.contains("edsger started following you."); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown = texts(activity);
        }
        assertTrue(shown.toString(), shown.contains("edsger started following you."));
        // The row's button follows edsger back on the server and then reads Following.
        View row = (View) find(activity.findViewById(android.R.id.list), "edsger started following you.", false).getParent();
        find(row, "Follow", false).performClick();
        waitFor(() -> ada.following.contains(edsger.pk) && texts(activity).contains("Following"));
        assertTrue(ada.following.contains(edsger.pk));
        assertTrue(texts(activity).toString(), texts(activity).contains("Following"));
    }

    @Test
    public void opensTheRecentFollowersFromTheirSection() throws Exception {
        StandInState state = api.server.state;
        StandInState.Account alan = state.byUsername("alan");
        state.follow(state.byUsername("grace"), alan);
        state.byUsername("edsger").following.add(alan.pk);
        userId = logIn("alan", "enigma1912").userId;
        NewsfeedPlugin.instance = new NewsfeedPluginImpl();
        this.host = Robolectric.buildActivity(NewsHost.class).setup();
        View root = this.host.get().getWindow().getDecorView();

        // Under the request, the followers' section opens with its "see all" row.
        waitFor(() -> find(laidOut(root), "See all 1", false) != null);
        find(root, "See all 1", false).performClick();
        waitFor(() -> find(laidOut(root), "edsger", false) != null);
        assertTrue(shownTexts(root).toString(), shownTexts(root).contains("edsger"));
    }

    private static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2000);
        return root;
    }

    private static List<String> shownTexts(View root) {
        List<String> shown = new ArrayList<>();
        collect(laidOut(root), shown);
        return shown;
    }

    /** The shown texts of the news list, laid out 1080 by 2000 pixels. */
    private static List<String> texts(NewsHost activity) {
        List<String> shown = new ArrayList<>();
        ListView list = activity.findViewById(android.R.id.list);
        if (list != null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 2000);
            collect(list, shown);
        }
        return shown;
    }

    /** An activity with the app's action bar over the screen container, as the tabs' host has. */
    public static class NewsHost extends ActionBarActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.layout_container_main);
            setContentView(container);
            // The news tab's first screen, with the session's user as the tab roots get it.
            Fragment news = NewsfeedPlugin.instance.newNewsfeedFragment();
            Bundle arguments = new Bundle();
            arguments.putString("AuthHelper.USER_ID", userId);
            news.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.layout_container_main, news).commitNow();
        }
    }
}
