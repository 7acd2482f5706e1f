/*
 * openSearch logs out every session, logs ada in through a login request to the rule's API server,
 * installs the search plugin and the explore navigator as globals, then taps a plain view carrying
 * explore's ClickOrTouchListener so the search screen lands in the host's container. typeOn
 * switches the pager to a tab and types letter by letter; the tests poll with
 * PeopleSearchTest.waitFor and read rows with PeopleSearchTest.shown. A tap then opens the hashtag
 * or place feed: opened checks which fragment now fills the container, and images walks its list
 * for the urls on screen. restore puts back the three globals saved when the test object was
 * built.
 */
package com.bririnix.search.tabs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.explore.feed.BusinessProfileFragment;
import com.bririnix.explore.feed.ClickOrTouchListener;
import com.bririnix.explore.launch.ExploreNavigator;
import com.bririnix.hashtag.feed.HashtagFeedFragment;
import com.bririnix.login.api.LoginRequests;
import com.bririnix.search.core.impl.SearchPluginImpl;
import com.bririnix.search.state.SearchSessionManager;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.standin.server.StandInState;
import com.gb.atnfas.GB;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The search screen's tags and places pages: typed text lists the hashtags or places that the API
 * server (the stand-in) finds, and a tap on one opens its feed over the search screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TagAndPlaceSearchTest {
    /**
     * JUnit builds a new test object for each method, so each test gets its own server, whose
     * state the tag test changes.
     */
    @Rule
    public final StandInApi api = new StandInApi();
    /**
     * Captured when the test object is built, before openSearch replaces them; restore casts them
     * back by index, so this order must match restore's.
     */
    private final Object[] saved = {SearchSessionManager.instance, ExploreHost.instance, GB.ctx};
    private FragmentManager screens;
    private SearchTabsFragment search;

    @Before
    public void openSearch() throws Exception {
        GB.ctx = RuntimeEnvironment.getApplication();
        UserSessionProvider.initialize(null);
        // The ids are copied into a new list first, so the loop does not walk the collection that
        // logout may change.
        for (String userId : new ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(userId);
        }
        // call() runs the login request against the rule's server, and the user it returns is
        // logged into the session manager.
        UserSessionManager.instance.login(LoginRequests.createLoginRequest("ada", "lovelace1815").call().user);
        SearchSessionManager.instance = new SearchPluginImpl();
        ExploreHost.instance = new ExploreNavigator();
        PeopleSearchTest.Host activity = Robolectric.buildActivity(PeopleSearchTest.Host.class).setup().get();
        View searchBox = new View(activity);
        new ClickOrTouchListener(activity, activity.getSupportFragmentManager(), UserSessionManager.instance.getSession()).attach(searchBox);
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP is enough for the listener to open search; the looper is then idled so
        // the fragment transaction commits before the container is read.
        searchBox.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        this.screens = activity.getSupportFragmentManager();
        this.search = (SearchTabsFragment) this.screens.findFragmentById(R.id.layout_container_main);
    }

    @After
    public void restore() {
        SearchSessionManager.instance = (SearchSessionManager) this.saved[0];
        ExploreHost.instance = (ExploreHost) this.saved[1];
        GB.ctx = (Context) this.saved[2];
    }

    @Test
    public void findsATagAndOpensItsFeed() throws Exception {
        // A third #history post fills a row of the hashtag's grid.
        StandInState state = this.api.server.state;
        // The goto upload reuses seed_4's image data under its own key; posting it as edsger with
        // #history in the caption gives the tag three posts, shown as "3 posts".
        state.uploads.put("goto", state.uploads.get("seed_4"));
        state.post(state.byUsername("edsger"), "Goto considered harmful #history", "goto", 1080, 1080, null);
        // hist is only a prefix of the tag the row shows.
        ListView list = typeOn(SearchTab.TAGS, "hist");
        PeopleSearchTest.waitFor(() -> PeopleSearchTest.shown(list).contains("#history"));
        assertEquals(Arrays.asList("#history", "3 posts"), PeopleSearchTest.shown(list));
        // The tag row takes the click on the row itself, while the place test clicks
        // row_places_container inside its row.
        list.getChildAt(0).performClick();
        // The hashtag's posts, newest first.
        ListView posts = opened(HashtagFeedFragment.class);
        PeopleSearchTest.waitFor(() -> images(posts).size() == 3);
        // Newest first: the just-posted goto, then seed_3, then seed_0.
        assertEquals(Arrays.asList(this.api.server.photoUrl("goto"), this.api.server.photoUrl("seed_3"), this.api.server.photoUrl("seed_0")), images(posts));
    }

    @Test
    public void findsAPlaceAndOpensItsFeed() throws Exception {
        ListView list = typeOn(SearchTab.PLACES, "harbour m");
        PeopleSearchTest.waitFor(() -> PeopleSearchTest.shown(list).contains("Harbour Market"));
        assertEquals(Arrays.asList("Harbour Market", "9 Quay Street"), PeopleSearchTest.shown(list));
        list.getChildAt(0).findViewById(R.id.row_places_container).performClick();
        // The posts at the place only.
        ListView posts = opened(BusinessProfileFragment.class);
        // Waits for any image, then expects exactly one, seed_3, as the only post at the place.
        PeopleSearchTest.waitFor(() -> !images(posts).isEmpty());
        assertEquals(Arrays.asList(this.api.server.photoUrl("seed_3")), images(posts));
    }

    /** Goes to the tab's page and types the text letter by letter; the page's list. */
    private ListView typeOn(SearchTab tab, String text) {
        ((ViewPager) this.search.getView().findViewById(R.id.search_tabs_pager)).setCurrentItem(tab.ordinal());
        // Idled so the page change settles before the letters go in.
        shadowOf(Looper.getMainLooper()).idle();
        // Each letter is appended on its own, as typing would, so the search sees every change of
        // the text.
        for (char letter : text.toCharArray()) {
            this.search.searchEditText.append(String.valueOf(letter));
        }
        // The results view is read after typing and cast to Fragment to reach its list.
        return ((Fragment) SearchTabsFragment.getResultsView(this.search)).getView().findViewById(android.R.id.list);
    }

    /** The screen shown over the search screen now, which must be of the given kind; its list. */
    private ListView opened(Class<? extends Fragment> kind) {
        // The tap's fragment transaction only runs once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment top = this.screens.findFragmentById(R.id.layout_container_main);
        assertEquals(kind, top.getClass());
        return top.getView().findViewById(android.R.id.list);
    }

    /** The urls of the images that the laid out list shows. */
    private static List<String> images(View view) {
        List<String> urls = new ArrayList<>();
        // A ListView has no child rows until it is laid out, so the list is laid out before its
        // children are walked.
        if (view instanceof ListView) {
            PeopleSearchTest.shown((ListView) view);
        }
        // Only visible image views with a url count, so hidden or empty placeholders are skipped.
        if (view instanceof IgImageView && view.getVisibility() == View.VISIBLE && ((IgImageView) view).imageUrl != null) {
            urls.add(((IgImageView) view).imageUrl);
        }
        // Depth-first over the children, so the urls come in view order, which for the list is row
        // order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            urls.addAll(images(((ViewGroup) view).getChildAt(i)));
        }
        return urls;
    }
}
