package com.bririnix.feed;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.feedList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.explore.people.ExplorePeopleFragment;
import com.bririnix.feed.suggested.SuggestedUsersAdapter;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.navigation.MainTab;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.react.fragment.BaseReactFragment;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.standin.server.StandInState;
import com.dalnera.ui.widget.pageindicator.CirclePageIndicator;
import com.dalnera.ui.widget.refresh.RefreshableListView;
import com.dalnera.user.followall.FollowAllFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The feed's jobs, from the launcher against the stand-in API server: the posts the
 * server lists as blocked leave the feed, a comment's "1 like" lists its likers, a business's own
 * post opens its insights and its promotion, a post made with Boomerang says so and offers the
 * app, a drag moves a carousel one page with its dots, and the feed's units (suggestions, the
 * end-of-feed unit, suggested posts, invites of Facebook friends, a business's poll) and the news
 * tab's suggestions come from the server's state.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedUnitsTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @After
    public void finish() {
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void leavesOutThePostsTheServerListsAsBlocked() throws Exception {
        StandInState state = this.api.server.state;
        synchronized (state) {
            state.byUsername("grace").blocked.add(state.byUsername("ada").pk);
        }
        ListView feed = openFeed("ada", "lovelace1815");
        assertNotNull(await(() -> texts(feed).contains("ada Sketch of the engine #engines #history")
                && !texts(feed).contains("grace Ship it #compilers") && !texts(feed).contains("grace First bug found #debugging #history") ? feed : null));
    }

    @Test
    public void suggestsNoPostOfAnAccountAdaBlocked() throws Exception {
        StandInState state = this.api.server.state;
        synchronized (state) {
            // Her own post was seen in an earlier session: the suggested posts come under it.
            state.byUsername("ada").seenPosts.add(state.mediaByCaption("Sketch of the engine").id());
        }
        ListView feed = openFeed("ada", "lovelace1815");
        await(() -> tall(feed).contains("grace") ? ScreenTests.first(feed, v -> v.getId() == R.id.row_feed_photo_profile_name
                && "grace".equals(((TextView) v).getText().toString())) : null).performClick();
        ScreenTests.clickable(await(() -> ScreenTests.find(screen(), "Options", false))).performClick();
        ListView menu = await(() -> ScreenTests.list(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        View block = ScreenTests.find(menu, "Block", false);
        menu.performItemClick(block, menu.getPositionForView(block), 0);
        await(() -> ScreenTests.dialogView("Block grace?", "Block")).performClick();
        assertNotNull(await(() -> state.byUsername("ada").blocked.contains(state.byUsername("grace").pk) ? state : null));
        // After a new start the feed's suggested posts come in, and none of them is grace's.
        this.controller.pause().stop().destroy();
        ListView again = openFeed("ada", "lovelace1815");
        assertNotNull(await(() -> tall(again).contains("Suggested Posts") ? again : null));
        assertTrue(tall(again).toString(), tall(again).stream().noneMatch(text -> text.startsWith("grace ")));
    }

    @Test
    public void listsTheLikersOfAComment() throws Exception {
        StandInState state = this.api.server.state;
        synchronized (state) {
            StandInState.Comment comment = state.comment(state.mediaByCaption("Sketch of the engine"), state.byUsername("grace"), "Looks sturdy");
            comment.likers.add(state.byUsername("edsger").pk);
        }
        ListView feed = openFeed("ada", "lovelace1815");
        feed.findViewById(R.id.row_feed_button_comment).performClick();
        View likes = await(() -> ScreenTests.find(screen(), "1 like", false));
        assertNotNull(likes);
        likes.performClick();
        assertNotNull(await(() -> top() instanceof FollowAllFragment && texts(screen()).contains("edsger") ? top() : null));
    }

    @Test
    public void opensInsightsAndPromotionOfABusinessesOwnPost() throws Exception {
        StandInState.Media post = this.api.server.state.mediaByCaption("The torpedo that sank");
        ListView feed = openFeed("hedy", "frequency1942");
        await(() -> label(feed, "View insights")).onClick(feed);
        Bundle insights = await(() -> reactProps("InsightsPostApp"));
        assertNotNull(insights);
        assertEquals(post.id(), insights.getString("mediaId"));
        this.activity.onBackPressed();
        // The account was linked to Facebook before: Promote opens the promotion of the post.
        FacebookSession.storeToken("token", "fb-hedy");
        await(() -> ScreenTests.find(screen(), "Promote", false)).performClick();
        Bundle promotion = await(() -> reactProps("PromoteApp"));
        assertNotNull(promotion);
        assertEquals(Long.toString(post.pk), promotion.getString("instagram_media_id"));
    }

    @Test
    public void saysAPostWasMadeWithBoomerangAndOffersTheApp() throws Exception {
        ListView feed = openFeed("ada", "lovelace1815");
        TextView line = await(() -> textView(feed, "MADE WITH BOOMERANG"));
        assertNotNull(texts(feed).toString(), line);
        line.performClick();
        View get = await(() -> ScreenTests.dialogView("Get Boomerang", "Get Boomerang"));
        assertNotNull(get);
        get.performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.bririnix.boomerang", store.getData().getQueryParameter("id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void dragsACarouselOnePageAtATime() throws Exception {
        StandInState state = this.api.server.state;
        synchronized (state) {
            StandInState.Account hedy = state.byUsername("hedy");
            state.byUsername("ada").following.add(hedy.pk);
            state.media.removeIf(item -> item.owner == hedy && !item.caption.startsWith("Spread spectrum"));
        }
        ListView feed = openFeed("ada", "lovelace1815");
        ReboundViewPager pager = (ReboundViewPager) feed.findViewById(R.id.carousel_viewpager);
        CirclePageIndicator dots = (CirclePageIndicator) ScreenTests.first(feed, view -> view instanceof CirclePageIndicator);
        assertEquals(3, dots.pageCount);
        // A drag of about two thirds of the 1080 pixels moves one page on, the last page stays, one back moves back.
        for (int[] drag : new int[][] {{918, 216, 1}, {918, 216, 2}, {918, 216, 2}, {216, 918, 1}}) {
            long t = SystemClock.uptimeMillis();
            for (int step = 0; step <= 10; step++) {
                MotionEvent event = MotionEvent.obtain(t, t + 20 * step, step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP
                        : MotionEvent.ACTION_MOVE, drag[0] + (drag[1] - drag[0]) * step / 10f, pager.getHeight() / 2f, 0);
                pager.dispatchTouchEvent(event);
                event.recycle();
            }
            // The pager settles and the dots follow it (the spring takes as many frames as it needs).
            int page = drag[2];
            assertNotNull(await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return pager.currentIndex == page && dots.position == page ? pager : null;
            }));
            assertEquals(1080, pager.getWidth());
        }
    }

    @Test
    public void showsTheFeedsUnitsAndServesTheirActions() throws Exception {
        StandInState state = this.api.server.state;
        StandInState.Account ada = state.byUsername("ada");
        StandInState.Account edsger = state.byUsername("edsger");
        synchronized (state) {
            // Grace's first post was seen in an earlier session: the new posts end above it.
            ada.seenPosts.add(state.mediaByCaption("First bug found").id());
        }
        ListView feed = openFeed("ada", "lovelace1815");
        // The people the server suggests, as explore's suggestions: a follow from a card reaches the server.
        assertNotNull(await(() -> tall(feed).contains("Suggestions For You") ? feed : null));
        near(feed, "Edsger Dijkstra", "Follow").performClick();
        assertNotNull(await(() -> ada.following.contains(edsger.pk) ? ada : null));
        // Under the new posts, the end-of-feed unit (seen, then dismissed) and the suggested posts (hidden).
        assertNotNull(await(() -> tall(feed).containsAll(List.of("You're All Caught Up", "Suggested Posts")) ? feed : null));
        near(feed, "You're All Caught Up", "Dismiss").performClick();
        near(feed, "Suggested Posts", "Hide").performClick();
        assertNotNull(await(() -> ada.nuxUnitHidden && ada.fewerLikeThis.size() == 2 ? ada : null));
        List<String> shown = tall(feed);
        assertTrue(shown.toString(), !shown.contains("You're All Caught Up") && !shown.contains("edsger Notes on structured programming"));
        assertTrue(ada.nuxUnitSeen > 0);
        // The suggested businesses' "See all" opens Discover People.
        near(feed, "Suggested businesses", "See all").performClick();
        assertNotNull(await(() -> top() instanceof ExplorePeopleFragment && texts(screen()).contains("Katherine Johnson") ? top() : null));
    }

    @Test
    public void dismissesTheLastSuggestionAtTheCarouselsEnd() throws Exception {
        ListView feed = openFeed("ada", "lovelace1815");
        assertNotNull(await(() -> tall(feed).contains("Suggestions For You") ? feed : null));
        RecyclerView cards = (RecyclerView) ScreenTests.first(feed, view -> view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof SuggestedUsersAdapter);
        int count = cards.getAdapter().getItemCount();
        cards.scrollToPosition(count - 1);
        tall(feed);
        View last = cards.getLayoutManager().findViewByPosition(count - 1);
        String name = ((TextView) last.findViewById(R.id.suggested_user_card_name)).getText().toString();
        last.findViewById(R.id.dismiss_button).performClick();
        // The card leaves once the carousel's removal has run.
        assertNotNull(tall(feed).toString(), await(() -> cards.getAdapter().getItemCount() == count - 1 && !tall(feed).contains(name) ? cards : null));
    }

    @Test
    public void invitesAFacebookFriendFromTheFeedsCard() throws Exception {
        StandInState state = this.api.server.state;
        StandInState.Account ada = state.byUsername("ada");
        synchronized (state) {
            ada.facebookFriends.put("fb1815", "Charles Babbage");
        }
        ListView feed = openFeed("ada", "lovelace1815");
        // The card of the friends who are not on the app: its Invite reaches the server, and the card says Invited.
        assertNotNull(await(() -> tall(feed).containsAll(List.of("Invite Facebook Friends", "Charles Babbage")) ? feed : null));
        near(feed, "Charles Babbage", "Invite").performClick();
        assertNotNull(await(() -> ada.invitedFriends.contains("fb1815") ? ada : null));
        assertNotNull(tall(feed).toString(), near(feed, "Charles Babbage", "Invited"));
    }

    @Test
    public void answersABusinessesPollInTheFeedThenHidesIt() throws Exception {
        StandInState state = this.api.server.state;
        synchronized (state) {
            state.byUsername("ada").following.add(state.byUsername("barbara").pk);
        }
        ListView feed = openFeed("ada", "lovelace1815");
        // The poll of a business ada follows, with its answers; a tapped answer ends the poll, which asks why to hide it.
        assertNotNull(await(() -> tall(feed).containsAll(List.of("Which language do you teach with?", "Pascal")) ? feed : null));
        View answer = ScreenTests.find(feed, "Pascal", false);
        ListView answers = (ListView) ScreenTests.first(feed, view -> view instanceof ListView && view != feed && ScreenTests.find(view, "Pascal", false) != null);
        answers.performItemClick(answer, answers.getPositionForView(answer), 0);
        assertNotNull(await(() -> tall(feed).contains("Not interested") && !tall(feed).contains("Which language do you teach with?") ? feed : null));
        near(feed, "Not interested", "Not interested").performClick();
        List<String> shown = tall(feed);
        assertTrue(shown.toString(), shown.contains("Post hidden") && !shown.contains("Not interested"));
    }

    @Test
    public void listsThePeopleTheServerSuggestsInTheNewsTab() throws Exception {
        StandInState state = this.api.server.state;
        StandInState.Account ada = state.byUsername("ada");
        StandInState.Account katherine = state.byUsername("katherine");
        synchronized (state) {
            state.mediaByCaption("Sketch of the engine").likers.add(state.byUsername("grace").pk);
        }
        openFeed("ada", "lovelace1815");
        ScreenTests.tapTab(this.activity, MainTab.NEWS);
        // The tab lists the like of the post and the people the server suggests, each with a follow button.
        assertNotNull(await(() -> texts(screen()).containsAll(List.of("grace liked your post.", "katherine, who you might know, is here.")) ? screen() : null));
        near(screen(), "katherine, who you might know, is here.", "Follow").performClick();
        assertNotNull(await(() -> ada.following.contains(katherine.pk) ? ada : null));
    }

    /** The shown view with the text that is nearest to the view of the other text (they share a row or a card). */
    private static View near(View root, String other, String text) {
        View view = ScreenTests.find(root, other, false);
        while (view != null && ScreenTests.find(view, text, false) == null) {
            view = (View) view.getParent();
        }
        return view == null ? null : ScreenTests.clickable(ScreenTests.find(view, text, false));
    }

    /** The texts of the feed laid out tall enough for its whole first page. */
    private static List<String> tall(ListView feed) {
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(12000, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 12000);
        List<String> out = new ArrayList<>();
        ScreenTests.collectAllTexts(feed, out);
        return out;
    }

    /** Logs the account in and starts the app's main screen: the feed list with its first posts. */
    private ListView openFeed(String username, String password) throws Exception {
        ScreenTests.logIn(username, password);
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        this.controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        this.activity = this.controller.get();
        ListView feed = await(() -> feedList(this.activity.getWindow().getDecorView()));
        assertNotNull(await(() -> {
            layout(feed);
            return feed.findViewById(R.id.row_feed_button_like);
        }));
        // The refresh of the app's coming to the foreground is in: its answer, made before a tap, would undo what the tap shows.
        assertNotNull(await(() -> {
            layout(feed);
            return ((RefreshableListView) feed).isLoading() ? null : feed.findViewById(R.id.row_feed_button_like);
        }));
        return feed;
    }

    /** The screen on top of the tab shown. */
    private Fragment top() {
        this.activity.getCurrentFragmentManager().executePendingTransactions();
        return this.activity.getCurrentFragmentManager().findFragmentById(R.id.layout_container_main);
    }

    /** The initial props of the React screen of the app key on top, or null. */
    private Bundle reactProps(String appKey) {
        Fragment top = top();
        return top instanceof BaseReactFragment && appKey.equals(top.getArguments().getString(BaseReactFragment.ARGUMENT_APP_KEY))
                ? top.getArguments().getBundle(BaseReactFragment.ARGUMENT_INITIAL_PROPS) : null;
    }

    /** The window, laid out as a phone shows it. */
    private View screen() {
        View root = this.activity.getWindow().getDecorView();
        ScreenTests.shown(root);
        return root;
    }

    /** The link of the shown label under the view whose text holds the words. */
    private static ClickableSpan label(View view, String words) {
        TextView shown = textView(view, words);
        CharSequence text = shown == null ? "" : shown.getText();
        int at = text.toString().indexOf(words);
        return at >= 0 && text instanceof Spanned && ((Spanned) text).getSpans(at, at + 1, ClickableSpan.class).length > 0
                ? ((Spanned) text).getSpans(at, at + 1, ClickableSpan.class)[0] : null;
    }

    /** The first shown text view under the view whose text holds the words, laid out. */
    private static TextView textView(View view, String words) {
        ScreenTests.shown(view);
        return (TextView) ScreenTests.first(view, shown -> shown instanceof TextView && ((TextView) shown).getText().toString().contains(words));
    }

    /** Lays the view out tall enough for the feed's first posts. */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** The texts that the view's shown rows show, laid out. */
    private static List<String> texts(View view) {
        layout(view);
        List<String> out = new ArrayList<>();
        ScreenTests.collectAllTexts(view, out);
        return out;
    }
}
