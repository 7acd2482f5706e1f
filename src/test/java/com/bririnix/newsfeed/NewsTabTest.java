package com.bririnix.newsfeed;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.navigation.MainTab;
import com.bririnix.newsfeed.store.NewsfeedStore;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.service.session.UserSession;
import com.dalnera.standin.server.StandInState;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The news tab of the main screen: its "You" feed fetches the signed-in account's activity from
 * the API server (the stand-in) and lists it, e.g. a new follower, whose row follows back, and
 * its "See all suggestions" opens Discover People with the people the server suggests.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private ActivityController<MainActivity> controller;

    @After
    public void destroy() {
        ShadowChoreographer.setPaused(false);
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void followsANewFollowerBack() throws Exception {
        StandInState state = api.server.state;
        StandInState.Account ada = state.byUsername("ada");
        StandInState.Account edsger = state.byUsername("edsger");
        state.follow(edsger, ada);
        View root = openNewsTab("ada", "lovelace1815");
        View story = await(() -> ScreenTests.shown(root).contains("edsger started following you.") ? find(root, "edsger started following you.", false) : null);
        assertNotNull(ScreenTests.shown(root).toString(), story);
        // The row's button follows edsger back on the server and then reads Following.
        find((View) story.getParent(), "Follow", false).performClick();
        assertNotNull(await(state, () -> ada.following.contains(edsger.pk) ? ada : null));
        assertNotNull(ScreenTests.shown(root).toString(), await(() -> ScreenTests.shown(root).contains("Following") ? root : null));
    }

    @Test
    public void opensTheRecentFollowersFromTheirSection() throws Exception {
        StandInState state = api.server.state;
        StandInState.Account alan = state.byUsername("alan");
        state.follow(state.byUsername("grace"), alan);
        state.byUsername("edsger").following.add(alan.pk);
        View root = openNewsTab("alan", "enigma1912");
        // Under the request, the followers' section opens with its "see all" row.
        View seeAll = await(() -> ScreenTests.shown(root).contains("See all 1") ? find(root, "See all 1", false) : null);
        assertNotNull(ScreenTests.shown(root).toString(), seeAll);
        seeAll.performClick();
        assertNotNull(ScreenTests.shown(root).toString(), await(() -> ScreenTests.shown(root).contains("edsger") ? root : null));
    }

    @Test
    public void opensDiscoverPeopleFromSeeAllSuggestions() throws Exception {
        StandInState state = api.server.state;
        StandInState.Account ada = state.byUsername("ada");
        state.follow(state.byUsername("edsger"), ada);
        synchronized (state) {
            state.mediaByCaption("Sketch of the engine").likers.add(state.byUsername("grace").pk);
        }
        View root = openNewsTab("ada", "lovelace1815");
        // Above the likes of the account's posts, the row that opens the people the server suggests.
        View seeAll = await(() -> ScreenTests.shown(root).contains("See all suggestions") ? find(root, "See all suggestions", false) : null);
        assertNotNull(ScreenTests.shown(root).toString(), seeAll);
        seeAll.performClick();
        View people = await(() -> ScreenTests.shown(root).containsAll(List.of("Discover people", "Katherine Johnson")) ? root : null);
        assertNotNull(ScreenTests.shown(root).toString(), people);
    }

    @Test
    public void opensTheLikedPostFromItsThumbnailAndRow() throws Exception {
        View story = likeStory("edsger");
        View root = story.getRootView();
        // The thumbnail, then the row, open the post (not edsger's profile).
        ScreenTests.first((View) story.getParent(), v -> v instanceof IgImageView && !(v instanceof CircularImageView) && v.hasOnClickListeners()).performClick();
        assertNotNull(ScreenTests.shown(root).toString(), await(() -> texts(root).contains("Harbour Market") ? root : null));
        this.controller.get().onBackPressed();
        ScreenTests.clickable(await(() -> shownView(root, "edsger liked your post."))).performClick();
        assertNotNull(ScreenTests.shown(root).toString(), await(() -> texts(root).contains("Harbour Market") ? root : null));
    }

    @Test
    public void opensTheStoryOfARowsUserFromTheRing() throws Exception {
        // grace has a story: her avatar's ring opens it.
        View story = likeStory("grace");
        // The main page's swipe hint (a nudge towards direct, a while after the start) passes first.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // Frames come as the clock moves, so the story's items run only as the test moves it.
        ShadowChoreographer.setPaused(true);
        ReelViewerFragment viewer = openRing(story);
        assertNotNull(viewer);
        // It stays on grace's story while it plays; back closes it onto the news tab.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(viewer.isResumed());
        assertEquals("grace", ReelViewerFragment.currentStoryItem(viewer).owner.username);
        assertNotNull(back(story.getRootView(), "grace liked your post."));
    }

    @Test
    public void opensARingsStoryAgainAfterItsViewerIsClosed() throws Exception {
        View story = likeStory("grace");
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        ShadowChoreographer.setPaused(true);
        assertNotNull(openRing(story));
        // Back on the news tab, the same ring opens grace's story again.
        View row = back(story.getRootView(), "grace liked your post.");
        assertNotNull(row);
        ReelViewerFragment viewer = openRing(row);
        assertNotNull(viewer);
        assertEquals("grace", ReelViewerFragment.currentStoryItem(viewer).owner.username);
    }

    @Test
    public void opensTheStoryOfANewFollowerFromTheRing() throws Exception {
        // grace, who has a story, follows ada: her follow row shows the ring, which opens her story.
        View story = followRow("grace");
        assertNotNull(ScreenTests.first((View) story.getParent(), v -> v instanceof GradientSpinner));
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        ShadowChoreographer.setPaused(true);
        ReelViewerFragment viewer = openRing(story);
        assertNotNull(viewer);
        assertEquals("grace", ReelViewerFragment.currentStoryItem(viewer).owner.username);
    }

    /** The follower follows ada; her NEWS tab, opened from the launcher: the row that tells of it. */
    private View followRow(String follower) throws Exception {
        StandInState state = api.server.state;
        state.follow(state.byUsername(follower), state.byUsername("ada"));
        View root = openNewsTab("ada", "lovelace1815");
        View story = await(() -> shownView(root, follower + " started following you."));
        assertNotNull(ScreenTests.shown(root).toString(), story);
        return story;
    }

    /** Taps the ring of the row's avatar: the story viewer once it is resumed, or null. */
    private static ReelViewerFragment openRing(View row) throws Exception {
        ScreenTests.first((View) row.getParent(), v -> v instanceof CircularImageView && v.hasOnClickListeners()).performClick();
        return await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            ReelViewerFragment shown = ScreenTests.storyViewer(row.getRootView());
            return shown != null && shown.isResumed() ? shown : null;
        });
    }

    /** Back from the story viewer: the row's text once the news tab shows it again, or null. */
    private View back(View root, String text) throws Exception {
        this.controller.get().onBackPressed();
        return await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return ScreenTests.storyViewer(root) == null ? shownView(root, text) : null;
        });
    }

    @Test
    public void offersToHideAFollowRowOnALongPress() throws Exception {
        View story = followRow("edsger");
        ScreenTests.clickable(story).performLongClick();
        assertNotNull(await(() -> ScreenTests.choose(story.getContext().getString(R.string.hide_post_from_feed))));
    }

    @Test
    public void listsCommentsMentionsAndTagsWhoseLinksOpen() throws Exception {
        StandInState state = api.server.state;
        StandInState.Account grace = state.byUsername("grace");
        StandInState.Account edsger = state.byUsername("edsger");
        synchronized (state) {
            state.comment(state.mediaByCaption("Sketch of the engine"), grace, "Lovely, @edsger #engines");
            state.comment(state.mediaByCaption("First bug found"), edsger, "@ada look");
            state.mediaByCaption("Ship it").caption = "Ship it with @ada";
        }
        View root = openNewsTab("ada", "lovelace1815");
        assertNotNull(ScreenTests.shown(root).toString(), await(() -> ScreenTests.shown(root).containsAll(List.of("grace commented: Lovely, @edsger #engines",
                "edsger mentioned you in a comment: @ada look", "grace tagged you in a post.")) ? root : null));
        // The comment's #tag opens its page, its @mention and its author's name their profiles.
        link(root, "grace commented: Lovely, @edsger #engines", "#engines").onClick(root);
        assertNotNull(ScreenTests.shown(root).toString(), await(() -> texts(root).contains("#engines") ? root : null));
        this.controller.get().onBackPressed();
        await(() -> link(root, "grace commented: Lovely, @edsger #engines", "@edsger")).onClick(root);
        assertNotNull(ScreenTests.shown(root).toString(), await(() -> texts(root).contains("Shortest paths") ? root : null));
        this.controller.get().onBackPressed();
        await(() -> link(root, "grace commented: Lovely, @edsger #engines", "grace")).onClick(root);
        assertNotNull(ScreenTests.shown(root).toString(), await(() -> texts(root).contains("Debugging since 1947") ? root : null));
    }

    /** The account likes ada's post; ada's news tab, once it shows the like's row: the row's text. */
    private View likeStory(String username) throws Exception {
        StandInState state = api.server.state;
        synchronized (state) {
            state.mediaByCaption("Sketch of the engine").likers.add(state.byUsername(username).pk);
        }
        View root = openNewsTab("ada", "lovelace1815");
        View story = await(() -> shownView(root, username + " liked your post."));
        assertNotNull(ScreenTests.shown(root).toString(), story);
        return story;
    }

    /** The shown view of the text, laid out as the screen shows it, or null. */
    private static View shownView(View root, String text) {
        return ScreenTests.shown(root).contains(text) ? find(root, text, false) : null;
    }

    /** The link on the word of the shown row text, or null. */
    private static ClickableSpan link(View root, String text, String word) {
        View view = shownView(root, text);
        CharSequence shown = view != null ? ((TextView) view).getText() : null;
        ClickableSpan[] spans = shown instanceof Spanned ? ((Spanned) shown).getSpans(text.indexOf(word), text.indexOf(word) + 1, ClickableSpan.class) : new ClickableSpan[0];
        return spans.length > 0 ? spans[0] : null;
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        ScreenTests.collectAllTexts(root, out);
        return out;
    }

    /** Logs the account in, starts the app from the launcher and, once its news page is in, taps the tab bar's news tab. */
    private View openNewsTab(String username, String password) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        UserSession session = ScreenTests.logIn(username, password);
        this.controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        MainActivity activity = this.controller.get();
        // The start's fetch of the news page (once the feed is in) is done before the user turns to the tab
        // (a tab shown while it is on its way takes the page without its see-all row until the tab's next refresh).
        NewsfeedStore store = NewsfeedStore.getInstance(session);
        assertNotNull(await(() -> store.cachedResponse != null && store.pendingFeedRequest == null ? store : null));
        ScreenTests.tapTab(activity, MainTab.NEWS);
        return activity.getWindow().getDecorView();
    }
}
