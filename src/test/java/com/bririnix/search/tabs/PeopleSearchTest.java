package com.bririnix.search.tabs;

import static com.dalnera.common.network.api.ScreenTests.collect;
import static com.dalnera.common.network.api.ScreenTests.logIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.explore.feed.ClickOrTouchListener;
import com.bririnix.profile.detail.ProfileFragment;
import com.bririnix.search.core.impl.SearchPluginImpl;
import com.bririnix.search.state.SearchSessionManager;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Searching for people: explore's search box opens the search screen, the people page shows the
 * accounts that the API server (the stand-in) finds for the typed query, and a tap on one opens
 * that account's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleSearchTest {
    @Rule
    public final StandInApi api = new StandInApi();
    private final SearchSessionManager searchManager = SearchSessionManager.instance;
    private final Context gbContext = GB.ctx;

    @After
    public void restore() {
        SearchSessionManager.instance = this.searchManager;
        GB.ctx = this.gbContext;
    }

    @Test
    public void findsAnAccountAndOpensItsProfile() throws Exception {
        logIn("ada", "lovelace1815");
        SearchSessionManager.instance = new SearchPluginImpl();
        Host activity = Robolectric.buildActivity(Host.class).setup().get();

        // A touch on explore's search box (its listener on a plain view here) opens the search
        // screen; the user goes to its people page and types, letter by letter.
        View searchBox = new View(activity);
        new ClickOrTouchListener(activity, activity.getSupportFragmentManager(), UserSessionManager.instance.getSession()).attach(searchBox);
        long now = SystemClock.uptimeMillis();
        searchBox.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        SearchTabsFragment search = (SearchTabsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        ((ViewPager) search.getView().findViewById(R.id.search_tabs_pager)).setCurrentItem(SearchTab.USERS.ordinal());
        shadowOf(Looper.getMainLooper()).idle();
        for (String letter : new String[] {"g", "r", "a"}) {
            search.searchEditText.append(letter);
        }
        ListView list = ((Fragment) SearchTabsFragment.getResultsView(search)).getView().findViewById(android.R.id.list);
        waitFor(() -> shown(list).contains("Grace Hopper"));
        assertEquals(Arrays.asList("grace", "Grace Hopper"), shown(list));

        // A tap on the row opens grace's profile over the search screen.
        clickRowOf(list, "grace");
        shadowOf(Looper.getMainLooper()).idle();
        Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        assertEquals(ProfileFragment.class, top.getClass());
        assertEquals(api.server.state.byUsername("grace").pk, top.getArguments().getString("UserDetailFragment.EXTRA_USER_ID"));
    }

    /** An activity with the app's action bar over the screen container, as the tabs' host has. */
    public static class Host extends ActionBarActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.layout_container_main);
            setContentView(container);
        }
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // The search waits 300 ms for more typing before it asks the server.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static void layout(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** The shown texts of the list's rows, laid out as the screen shows them. */
    static List<String> shown(ListView list) {
        layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), out);
        }
        return out;
    }

    private static void clickRowOf(ListView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            if (texts.contains(text)) {
                list.getChildAt(i).findViewById(R.id.row_user_container).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
