package com.bririnix.explore;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.first;
import static com.dalnera.common.network.api.ScreenTests.collectAllTexts;
import static com.dalnera.common.network.api.ScreenTests.images;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.discovery.ui.FixedAspectRatioVideoLayout;
import com.bririnix.explore.feed.ExploreFragment;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.reels.ui.tray.ReelItemView;
import com.bririnix.reels.viewer.ReelAdapter;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.navigation.MainTab;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.standin.server.StandInState;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.ui.widget.imagebutton.IgImageButton;
import com.dalnera.ui.widget.searchedittext.SearchEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The SEARCH tab as ada uses it against the stand-in API server: the explore grid, its square
 * tiles and its posts ("see fewer" with undo, both sent to the server), the search screen's top results, a hashtag's page (its posts, story
 * ring, follow and sensitive-content warning) and a place's page, discover people (follow and
 * dismiss a suggestion) and an explore channel's link; a place's and a hashtag's tiles open their
 * posts as a feed, an explore post's owner and comments open, a screen over the grid owns its title
 * tap, a Top result's picture opens the person, and no Nametag button shows without its screen;
 * the grid's video channel and story tray, a place sent in a message, places near the device, the
 * post feed's See more and discover people's reload; a story ring in Find friends.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTabTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private ActivityController<MainActivity> controller;
    private View root;
    private StandInState state;

    @Before
    public void logIn() throws Exception {
        this.screens.start(RuntimeEnvironment.getApplication());
        ScreenTests.logIn("ada", "lovelace1815");
        this.state = this.api.server.state;
    }

    @After
    public void destroy() {
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
            this.controller = null;
        }
    }

    @Test
    public void theGridShowsExplorePostsAndATileOpensThePost() throws Exception {
        // A third post of edsger's (whom ada does not follow) fills her explore row.
        this.state.post(this.state.byUsername("edsger"), "Goto considered harmful", "seed_4", 1080, 1080, null);
        start(null);
        tapTab(MainTab.SEARCH);
        assertNotNull(await(() -> images(screen()).size() == 3 ? screen() : null));
        assertEquals(Arrays.asList(this.api.server.photoUrl("seed_4"), this.api.server.photoUrl("seed_5"), this.api.server.photoUrl("seed_4")), images(screen()));

        tap(find(screen(), v -> v instanceof IgImageButton && (this.api.server.photoUrl("seed_5")).equals(((IgImageButton) v).imageUrl)));
        // The post's contextual feed: the tapped post first, then the older explore posts.
        List<String> shown = await(() -> texts(screen()).contains("edsger Notes on structured programming") ? texts(screen()) : null);
        assertNotNull(shown);
        assertTrue(shown.toString(), shown.indexOf("edsger Shortest path on a napkin") < shown.indexOf("edsger Notes on structured programming"));
    }

    @Test
    public void theGridsTilesAreSquare() throws Exception {
        // A third post of edsger's fills her explore row.
        this.state.post(this.state.byUsername("edsger"), "Goto considered harmful", "seed_4", 1080, 1080, null);
        start(null);
        tapTab(MainTab.SEARCH);
        View tile = await(() -> find(screen(), v -> v instanceof IgImageButton));
        assertTrue(tile.getWidth() > 0);
        assertEquals(tile.getWidth(), tile.getHeight());
    }

    @Test
    public void seeFewerHidesAnExplorePostUntilUndone() throws Exception {
        this.state.post(this.state.byUsername("edsger"), "Goto considered harmful", "seed_4", 1080, 1080, null);
        StandInState.Media post = this.state.media.get(0);
        start(null);
        tapTab(MainTab.SEARCH);
        tap(await(() -> find(screen(), v -> v instanceof IgImageButton)));
        tap(await(() -> find(screen(), v -> v.getId() == R.id.media_option_button)));
        pick("See fewer posts like this");
        assertNotNull(await(this.state, () -> this.state.byUsername("ada").fewerLikeThis.contains(post.pk) ? post : null));
        assertTrue(texts(screen()).contains("You'll see fewer posts like this"));

        // Undo brings the post back, and the server takes the undo.
        tap(find(screen(), v -> v.getId() == R.id.tombstone_undo));
        assertFalse(texts(screen()).contains("You'll see fewer posts like this"));
        assertTrue(texts(screen()).contains("edsger Goto considered harmful"));
        assertNotNull(await(this.state, () -> this.state.byUsername("ada").fewerLikeThis.isEmpty() ? post : null));
    }

    @Test
    public void topResultsListPeopleTagsAndPlaces() throws Exception {
        start(null);
        openSearch();
        type("h");
        // The Top page: people, then hashtags, then places whose names hold the letter.
        View top = await(() -> find(screen(), v -> v instanceof ListView && texts(v).contains("grace") && texts(v).contains("Harbour Market")));
        assertEquals(Arrays.asList("hedy", "Hedy Lamarr", "grace", "Grace Hopper", "katherine", "Katherine Johnson", "#history", "2 posts", "#morphogenesis", "1 post",
                "Harbour Lighthouse", "1 Pier Road", "Harbour Market", "9 Quay Street"), texts(top));
    }

    @Test
    public void aHashtagPageShowsItsPostsStoryAndFollow() throws Exception {
        // A third #history post fills a row; grace's story carries the hashtag.
        this.state.post(this.state.byUsername("edsger"), "Goto considered harmful #history", "seed_4", 1080, 1080, null);
        this.state.addToStory(this.state.byUsername("grace"), "seed_1", 1080, 1920).caption = "At the museum #history";
        start(null);
        openSearch();
        tap(find(screen(), v -> "Tags".equals(text(v))));
        type("hist");
        tap(await(() -> find(screen(), v -> "#history".equals(text(v)))));

        assertNotNull(await(() -> images(screen()).size() == 3 ? screen() : null));
        assertEquals(Arrays.asList(this.api.server.photoUrl("seed_4"), this.api.server.photoUrl("seed_3"), this.api.server.photoUrl("seed_0")), images(screen()));
        // Its header: the story ring, the post count and the follow button.
        // (the ring shows once the tag's story answers, which may come after the info)
        View bar = await(() -> find(this.root, v -> "Follow".equals(text(v))) != null
                && find(actionBar(), v -> v instanceof GradientSpinner) != null ? actionBar() : null);
        assertTrue(texts(bar).containsAll(Arrays.asList("#history", "3 posts", "Follow")));

        tap(find(bar, v -> "Follow".equals(text(v))));
        assertNotNull(await(this.state, () -> this.state.byUsername("ada").followedTags.contains("history") ? bar : null));
        assertTrue(texts(actionBar()).contains("Following"));
    }

    @Test
    public void aSensitiveHashtagWarnsBeforeItsPosts() throws Exception {
        this.state.post(this.state.byUsername("edsger"), "Goto considered harmful #history", "seed_4", 1080, 1080, null);
        this.state.tagAdvisories.put("history", "Posts with this tag may be upsetting.");
        start(null);
        openSearch();
        tap(find(screen(), v -> "Tags".equals(text(v))));
        type("hist");
        tap(await(() -> find(screen(), v -> "#history".equals(text(v)))));

        // The warning, whichever other dialog (such as what's new) the start shows too.
        Dialog warning = await(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && texts(d.getWindow().getDecorView()).toString().contains("Posts with this tag may be upsetting.")).findFirst().orElse(null));
        assertNotNull(warning);
        assertTrue(images(screen()).isEmpty());
        tap(find(warning.getWindow().getDecorView(), v -> "Show Posts".equals(text(v))));
        assertNotNull(await(() -> images(screen()).size() == 3 ? screen() : null));
    }

    @Test
    public void aPlaceFromSearchShowsItsAddressAndPosts() throws Exception {
        // edsger posted at grace's place too.
        this.state.post(this.state.byUsername("edsger"), "Dawn", "seed_4", 1080, 1080, this.state.place("Harbour Lighthouse", null, 0, 0));
        start(null);
        openSearch();
        tap(find(screen(), v -> "Places".equals(text(v))));
        type("harbour l");
        tap(await(() -> find(screen(), v -> "Harbour Lighthouse".equals(text(v)))));

        // The place's name over its address and its posts, newest first.
        assertNotNull(await(() -> images(screen()).size() == 2 && texts(actionBar()).contains("Harbour Lighthouse") ? screen() : null));
        assertTrue(texts(screen()).contains("1 Pier Road"));
        assertEquals(Arrays.asList(this.api.server.photoUrl("seed_4"), this.api.server.photoUrl("seed_0")), images(screen()));
    }

    @Test
    public void aPlacesPageSendsThePlaceInAMessage() throws Exception {
        start(null);
        openSearch();
        tap(find(screen(), v -> "Places".equals(text(v))));
        type("harbour l");
        tap(await(() -> find(screen(), v -> "Harbour Lighthouse".equals(text(v)))));
        tap(await(() -> ScreenTests.find(actionBar(), "Send in a message", true)));
        // The share sheet: grace picked, Send puts the place into ada's thread with grace.
        View sheet = await(() -> {
            android.support.v4.app.Fragment shown = this.controller.get().getSupportFragmentManager().findFragmentByTag("BottomSheetNavigator.sheet");
            return shown != null && shown.getView() != null && find(shown.getView(), v -> "grace".equals(text(v))) != null ? shown.getView() : null;
        });
        tap(find(sheet, v -> "grace".equals(text(v))));
        tap(find(sheet, v -> "Send".equals(text(v))));
        StandInState.Message sent = await(this.state, () -> this.state.threads.stream().filter(t -> t.users.contains(this.state.byUsername("grace")))
                .flatMap(t -> t.items.stream()).filter(m -> m.itemType.equals("location")).findFirst().orElse(null));
        assertEquals("Harbour Lighthouse", ((java.util.Map<?, ?>) sent.content).get("name"));
    }

    @Test
    public void placesAreSearchedNearTheDevice() throws Exception {
        // The device's location provider knows it is at the market, and the app may read it.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.51);
        here.setLongitude(-0.10);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        start(null);
        openSearch();
        tap(find(screen(), v -> "Places".equals(text(v))));
        type("arbo");
        // The nearest first.
        List<String> nearestFirst = Arrays.asList("Harbour Market", "9 Quay Street", "Harbour Lighthouse", "1 Pier Road");
        assertNotNull(await(() -> find(screen(), v -> v instanceof ListView && texts(v).equals(nearestFirst))));
    }

    @Test
    public void placesHearTheFirstFixAfterLocationIsAllowed() throws Exception {
        // The feed warms the location up while the app may not read it yet.
        start(null);
        shadowOf(Looper.getMainLooper()).idle();
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        openSearch();
        tap(find(screen(), v -> "Places".equals(text(v))));
        // The device's first fix, at the market, comes while the Places page shows.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.51);
        here.setLongitude(-0.10);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        type("arbo");
        List<String> nearestFirst = Arrays.asList("Harbour Market", "9 Quay Street", "Harbour Lighthouse", "1 Pier Road");
        assertNotNull(await(() -> find(screen(), v -> v instanceof ListView && texts(v).equals(nearestFirst))));
    }

    @Test
    public void aPlacesTileOpensItsPostsAsAFeed() throws Exception {
        this.state.post(this.state.byUsername("edsger"), "Dawn", "seed_4", 1080, 1080, this.state.place("Harbour Lighthouse", null, 0, 0));
        start(null);
        openSearch();
        tap(find(screen(), v -> "Places".equals(text(v))));
        type("harbour l");
        tap(await(() -> find(screen(), v -> "Harbour Lighthouse".equals(text(v)))));
        tap(await(() -> find(screen(), v -> v instanceof IgImageButton && this.api.server.photoUrl("seed_0").equals(((IgImageButton) v).imageUrl))));

        // The place's posts as a feed, from the tapped (older) post on; back shows the grid again.
        ListView feed = (ListView) screen().findViewById(android.R.id.list);
        assertNotNull(await(() -> texts(feed).contains("grace First bug found #debugging #history") ? feed : null));
        assertEquals("First bug found #debugging #history", ((FeedItem) feed.getItemAtPosition(feed.getSelectedItemPosition())).caption.text);
        this.controller.get().onBackPressed();
        assertNotNull(await(() -> images(screen()).size() == 2 ? screen() : null));
    }

    @Test
    public void aHashtagsTileOpensItsPostsAsAFeed() throws Exception {
        this.state.post(this.state.byUsername("edsger"), "Goto considered harmful #history", "seed_4", 1080, 1080, null);
        start(null);
        openSearch();
        tap(find(screen(), v -> "Tags".equals(text(v))));
        type("hist");
        tap(await(() -> find(screen(), v -> "#history".equals(text(v)))));
        tap(await(() -> find(screen(), v -> v instanceof IgImageButton && this.api.server.photoUrl("seed_0").equals(((IgImageButton) v).imageUrl))));

        // The tag's posts as a feed, from the tapped (older) post on.
        ListView feed = (ListView) screen().findViewById(android.R.id.list);
        assertNotNull(await(() -> texts(feed).contains("grace First bug found #debugging #history") ? feed : null));
        assertEquals("First bug found #debugging #history", ((FeedItem) feed.getItemAtPosition(feed.getSelectedItemPosition())).caption.text);
    }

    @Test
    public void anExplorePostsOwnerAndCommentsOpen() throws Exception {
        openExplorePost();
        tap(find(screen(), v -> v.getId() == R.id.row_feed_photo_profile_name));
        assertNotNull(await(() -> texts(screen()).contains("Shortest paths") ? screen() : null));

        this.controller.get().onBackPressed();
        tap(await(() -> find(screen(), v -> v.getId() == R.id.row_feed_button_comment)));
        assertNotNull(await(() -> find(screen(), v -> v.getId() == R.id.layout_comment_thread_edittext)));
    }

    @Test
    public void seeMoreTakesTheChainBackToItsTop() throws Exception {
        openExplorePost();
        ListView chain = (ListView) screen().findViewById(android.R.id.list);
        // The chain scrolled down to its last post (the host records a smooth scroll and does not run it).
        chain.smoothScrollToPosition(chain.getCount() - 1);
        assertTrue(shadowOf(chain).getSmoothScrolledPosition() > 0);
        tap(find(actionBar(), v -> "See more".equals(text(v))));
        assertEquals(0, shadowOf(chain).getSmoothScrolledPosition());
    }

    @Test
    public void aTitleTapActsOnTheScreenOverTheGrid() throws Exception {
        openExplorePost();
        tap(find(screen(), v -> v.getId() == R.id.row_feed_photo_profile_name));
        ListView profile = (ListView) await(() -> texts(screen()).contains("Shortest paths") ? screen().findViewById(android.R.id.list) : null);
        // The profile scrolled down (the host records a smooth scroll and does not run it).
        profile.smoothScrollToPosition(profile.getCount() - 1);
        assertTrue(shadowOf(profile).getSmoothScrolledPosition() > 0);

        // The title scrolls the profile back to its top.
        tap(find(actionBar(), v -> v.getId() == R.id.action_bar_textview_title));
        assertEquals(0, shadowOf(profile).getSmoothScrolledPosition());
    }

    @Test
    public void aTopResultsPictureOpensThePerson() throws Exception {
        start(null);
        openSearch();
        type("h");
        View row = await(() -> find(screen(), v -> v.getId() == R.id.row_user_container && texts(v).contains("grace")));
        tap(row.findViewById(R.id.row_user_imageview));
        assertNotNull(await(() -> texts(screen()).contains("Debugging since 1947") ? screen() : null));
    }

    @Test
    public void theSearchTabOffersNoNametagWithoutItsScreen() throws Exception {
        start(null);
        tapTab(MainTab.SEARCH);
        assertNotNull(await(() -> find(actionBar(), v -> v instanceof SearchEditText)));
        assertFalse(texts(actionBar()).contains("Nametag"));
    }

    @Test
    public void discoverPeopleSuggestsAccountsToFollowOrDismiss() throws Exception {
        start(null);
        tapTab(MainTab.PROFILE);
        tap(await(() -> ScreenTests.find(this.root, "Find people to follow", true)));
        ListView list = (ListView) await(() -> find(screen(), v -> v instanceof ListView && texts(v).contains("edsger")));
        assertEquals(Arrays.asList("Discover people"), texts(find(actionBar(), v -> v.getId() == R.id.action_bar_textview_title)));
        // Under the row of the ways to find people (Facebook, contacts).
        List<String> rows = texts(list);
        assertEquals(Arrays.asList("New suggestions", "alan", "Alan Turing", "Follow", "edsger", "Edsger Dijkstra", "Follow"), rows.subList(rows.indexOf("New suggestions"), rows.indexOf("New suggestions") + 7));
        StandInState.Account ada = this.state.byUsername("ada");
        assertNotNull(await(this.state, () -> ada.seenSuggestions.contains(this.state.byUsername("edsger").pk) ? ada : null));

        tap(find(row(list, "edsger"), v -> v.getId() == R.id.row_recommended_user_follow_button));
        assertNotNull(await(this.state, () -> ada.following.contains(this.state.byUsername("edsger").pk) ? ada : null));
        // The narrow screen's row menu holds Dismiss.
        tap(find(row(list, "alan"), v -> v.getId() == R.id.row_recommended_overflow_menu));
        pick("Dismiss");
        assertNotNull(await(this.state, () -> ada.dismissedSuggestions.contains(this.state.byUsername("alan").pk) ? ada : null));
        assertNotNull(await(() -> texts(list).contains("alan") ? null : list));
    }

    @Test
    public void discoverPeoplesTitleLoadsTheListAgain() throws Exception {
        start(null);
        tapTab(MainTab.PROFILE);
        tap(await(() -> ScreenTests.find(this.root, "Find people to follow", true)));
        ListView list = (ListView) await(() -> find(screen(), v -> v instanceof ListView && texts(v).contains("edsger")));
        // ada no longer follows grace (as the server has it now): the title's tap brings grace among the suggestions.
        synchronized (this.state) {
            this.state.byUsername("ada").following.remove(this.state.byUsername("grace").pk);
        }
        tap(find(actionBar(), v -> v.getId() == R.id.action_bar_textview_title));
        assertNotNull(await(() -> texts(list).contains("grace") ? list : null));
    }

    @Test
    public void aChannelLinkShowsTheChannelsPosts() throws Exception {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("ig://channel?id=" + this.state.tagId("history"))));
        // The channel opens once its loading animation ends.
        assertNotNull(await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return images(screen()).size() == 2 ? screen() : null;
        }));
        assertEquals(Arrays.asList(this.api.server.photoUrl("seed_3"), this.api.server.photoUrl("seed_0")), images(screen()));
        assertTrue(texts(screen()).contains("#history"));

        // A channel that the server does not know is told to the user.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("ig://channel?id=404")));
        assertNotNull(await(() -> "Couldn't load this channel".equals(ShadowToast.getTextOfLatestToast()) ? this : null));
    }

    @Test
    public void aVideoChannelOfTheGridOpens() throws Exception {
        StandInState.Media video = this.state.post(this.state.byUsername("edsger"), "Dining philosophers", "seed_4", 1080, 1080, null);
        video.mediaType = 2;
        start(null);
        tapTab(MainTab.SEARCH);
        // The channel's wide tile over the grid opens the channel, its video first, once the tile's animation ends.
        tap(await(() -> find(screen(), v -> v instanceof FixedAspectRatioVideoLayout)));
        ExploreFragment channel = await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Object top = this.controller.get().getCurrentFragmentManager().findFragmentById(R.id.layout_container_main);
            return top instanceof ExploreFragment && images(screen()).contains(this.api.server.photoUrl("seed_4")) ? (ExploreFragment) top : null;
        });
        assertNotNull(channel);
    }

    @Test
    public void aStoryOfTheExploreTrayOpensWithTheTraysStories() throws Exception {
        StandInState.Account edsger = this.state.byUsername("edsger");
        this.state.post(edsger, "Goto considered harmful", "seed_4", 1080, 1080, null);
        this.state.addToStory(edsger, "seed_1", 1080, 1920);
        this.state.addToStory(this.state.byUsername("barbara"), "seed_1", 1080, 1920);
        start(null);
        tapTab(MainTab.SEARCH);
        // edsger's avatar in the tray over the grid: his story opens once it is loaded, with barbara's to page to.
        View cell = await(() -> find(screen(), v -> v.getTag() instanceof ReelItemView && edsger.pk.equals(((ReelItemView) v.getTag()).getReelId())));
        View avatar = ((ReelItemView) cell.getTag()).getContentView();
        long now = SystemClock.uptimeMillis();
        avatar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        avatar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        ReelViewerFragment viewer = await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            ReelViewerFragment shown = ScreenTests.storyViewer(this.root);
            return shown != null && shown.currentItem != null ? shown : null;
        });
        assertEquals(edsger.pk, viewer.currentItem.reel.id);
        assertEquals(2, ((ReelAdapter) viewer.viewPager.adapter).items.size());
    }

    @Test
    public void theExploreTrayLeavesOutTheStoryOfAnAccountAdaBlocked() throws Exception {
        StandInState.Account edsger = this.state.byUsername("edsger");
        StandInState.Account barbara = this.state.byUsername("barbara");
        this.state.addToStory(edsger, "seed_1", 1080, 1920);
        this.state.addToStory(barbara, "seed_1", 1080, 1920);
        // ada blocks edsger from his profile's menu, opened from his explore post.
        openExplorePost();
        tap(find(screen(), v -> v.getId() == R.id.row_feed_photo_profile_name));
        tap(await(() -> ScreenTests.find(this.root, "Options", false)));
        pick("Block");
        await(() -> ScreenTests.dialogView("Block edsger?", "Block")).performClick();
        assertNotNull(await(this.state, () -> this.state.byUsername("ada").blocked.contains(edsger.pk) ? edsger : null));
        // After a new start explore's tray holds barbara's story and not his.
        start(null);
        tapTab(MainTab.SEARCH);
        assertNotNull(await(() -> find(screen(), v -> v.getTag() instanceof ReelItemView && barbara.pk.equals(((ReelItemView) v.getTag()).getReelId()))));
        assertNull(find(screen(), v -> v.getTag() instanceof ReelItemView && edsger.pk.equals(((ReelItemView) v.getTag()).getReelId())));
    }

    @Test
    public void aStoryRingInFindFriendsOpensTheStory() throws Exception {
        StandInState.Account grace = this.state.byUsername("grace");
        synchronized (this.state) {
            // ada follows nobody, has no posts and dismissed every suggestion: her feed is empty, and its search
            // button opens Find friends.
            StandInState.Account ada = this.state.byUsername("ada");
            ada.following.clear();
            ada.dismissedSuggestions.addAll(this.state.accounts.keySet());
            this.state.media.removeIf(m -> m.owner == ada);
            this.state.experiments.put("ig_android_fci_empty_feed_friend_search", Map.of(
                    "fci_empty_feed_show_search_button", "true", "fci_empty_feed_search_friend_as_button_action", "true"));
        }
        start(null);
        // The feed reads the search button's setting as it opens: the app is opened again once it holds the server's value
        // (the logged-out start's sync may have come before it).
        await(() -> AccessExperiments.fciEmptyFeedShowSearchButton.peek() ? true : null);
        start(null);
        tap(await(() -> find(this.root, v -> v.getId() == R.id.button_search_friends)));
        type("grace");
        // grace's row has a ring round her picture: its tap opens her story.
        View ring = await(() -> find(screen(), v -> v.getId() == R.id.row_user_reel_ring));
        tap(((View) ring.getParent()).findViewById(R.id.row_user_imageview));
        ReelViewerFragment viewer = await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            ReelViewerFragment shown = ScreenTests.storyViewer(this.root);
            return shown != null && shown.currentItem != null ? shown : null;
        });
        assertEquals(grace.pk, viewer.currentItem.reel.id);
    }

    /** The explore grid's tile of edsger's napkin post: its post, first in the feed. */
    private void openExplorePost() throws Exception {
        this.state.post(this.state.byUsername("edsger"), "Goto considered harmful", "seed_4", 1080, 1080, null);
        start(null);
        tapTab(MainTab.SEARCH);
        tap(await(() -> find(screen(), v -> v instanceof IgImageButton && (this.api.server.photoUrl("seed_5")).equals(((IgImageButton) v).imageUrl))));
        assertNotNull(await(() -> texts(screen()).contains("edsger Shortest path on a napkin") ? screen() : null));
    }

    /** ada's main screen, opened by the launcher or by the link. */
    private void start(Intent link) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = link == null ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : link.setClass(context, MainActivity.class);
        destroy();
        this.controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        this.root = this.controller.get().getWindow().getDecorView();
    }

    private void tapTab(MainTab tab) {
        ScreenTests.tapTab(this.controller.get(), tab);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A touch on explore's search field opens the search screen. */
    private void openSearch() throws Exception {
        tapTab(MainTab.SEARCH);
        View field = await(() -> find(actionBar(), v -> v instanceof SearchEditText));
        long now = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the search screen's field, letter by letter, and waits the search's pause for more typing. */
    private void type(String text) {
        EditText field = (EditText) find(screen(), v -> v instanceof SearchEditText);
        for (char letter : text.toCharArray()) {
            field.append(String.valueOf(letter));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** A tap on the view, or on the nearest of its parents that takes taps. */
    private static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the option of the shown menu. */
    private static void pick(String label) {
        ListView options = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (label.equals(options.getAdapter().getItem(i).toString())) {
                options.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(label);
    }

    /** The screen on top of the shown tab: the last shown screen in its container. */
    private View screen() {
        ViewGroup container = (ViewGroup) find(this.root, v -> v.getId() == R.id.layout_container_main);
        View top = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            top = container.getChildAt(i).getVisibility() == View.VISIBLE ? container.getChildAt(i) : top;
        }
        return top;
    }

    /** The main screen's action bar. */
    private View actionBar() {
        return ((ViewGroup) this.root.findViewById(android.R.id.content)).getChildAt(1);
    }

    /** The row of the list that shows the text. */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    private static String text(View view) {
        return view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText().toString() : null;
    }

    /** The shown texts under the view, laid out as the screen shows it. */
    private static List<String> texts(View view) {
        ScreenTests.shown(view.getRootView());
        List<String> out = new ArrayList<>();
        collectAllTexts(view, out);
        return out;
    }

    /** The first shown view under root that matches, laid out as the screen shows it. */
    private static View find(View root, Predicate<View> match) {
        ScreenTests.shown(root.getRootView());
        return first(root, match);
    }

}
