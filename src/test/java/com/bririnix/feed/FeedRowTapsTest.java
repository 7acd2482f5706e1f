/*
 * Drives the main activity under Robolectric against a local API server rule, as the seed account
 * ada. Most tests change the server's state first, then call openFeed, which logs in, launches the
 * launcher activity and waits for a post row; seeding must come before it so that the first feed
 * fetch already carries the change. The tests tap rows, the post's options dialog, or scroll and
 * pull the list, then use await to poll the window's texts or the server state. The helpers
 * measure views at a fixed 1080-pixel width so that list rows exist, and search the view tree
 * depth-first for the first visible match. restore tears the activity down after each test.
 */
package com.bririnix.feed;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.collectAllTexts;
import static com.dalnera.common.network.api.ScreenTests.feedList;
import static com.dalnera.common.network.api.ScreenTests.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.mainactivity.MainActivity;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.experiments.CookieSyncer;
import com.dalnera.experiments.Experiment;
import com.dalnera.experiments.Scope;
import com.dalnera.standin.server.StandInState;
import com.dalnera.ui.widget.refresh.RefreshableListView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The taps on a post's rows in the feed tab, the post's options menu, and the feed's paging and
 * refresh, as the seed account ada makes them in the app against the stand-in API server.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedRowTapsTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    /**
     * Set by openFeed; it stays null when a test fails before launching, which is why restore
     * checks it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @After
    public void restore() {
        if (this.controller != null) {
            // Walks the activity back through the lifecycle in order, so no activity outlives its
            // test.
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void usernameOpensTheProfile() throws Exception {
        ListView feed = openFeed();
        // byId lays out the list first so grace's header row exists; if the row is not shown it
        // returns null and the click throws.
        byId(feed, R.id.row_feed_photo_profile_name, "grace").performClick();
        // grace's profile, with her biography, instead of the post's comments.
        assertNotNull(await(() -> shown().contains("Debugging since 1947") ? feed : null));
        // Checked only after the biography has appeared, so it proves the tap did not also open
        // the comments screen.
        assertFalse(shown().contains("Comments"));
    }

    @Test
    public void likesLineOpensTheLikers() throws Exception {
        StandInState state = this.api.server.state;
        // The like is added before openFeed so that the first fetch already reads "1 like"; the
        // line is tapped at the text's position rather than clicked, so the touch lands on its
        // link.
        api.server.state.mediaByCaption("Sketch of the engine").likers.add(state.byUsername("grace").pk);
        ListView feed = openFeed();
        tap(byId(feed, R.id.row_feed_textview_likes, "1 like"), "1 like");
        assertNotNull(await(() -> shown().contains("Grace Hopper") ? feed : null));
    }

    @Test
    public void unfollowsFromThePostMenu() throws Exception {
        StandInState state = this.api.server.state;
        // With the other post gone, grace's post comes first, and pick opens the first options
        // button it finds.
        state.media.remove(api.server.state.mediaByCaption("Sketch of the engine"));
        openFeed();
        pick("Unfollow");
        // The lambda returns null while ada still follows grace, so await keeps polling the server
        // state until the unfollow arrives.
        assertNotNull(await(state, () -> state.byUsername("ada").following.contains(state.byUsername("grace").pk) ? null : state));
    }

    @Test
    public void theMenuOffersTheFollowerCappedUnfollowToAnAccountBelowTheCap() throws Exception {
        StandInState state = this.api.server.state;
        synchronized (state) {
            state.media.remove(state.mediaByCaption("Sketch of the engine"));
            // ada has no followers, below this maximum: the menu adds the experiment's Unfollow to the followed author's.
            state.experiments.computeIfAbsent(Experiment.NEW_FOLLOWER_PUSH_NOTIFICATION_TO_FEATURED_USER.universeName, u -> new LinkedHashMap<>()).put("max_number_of_followers", "1");
        }
        ListView feed = openFeed();
        // Waits until the global session's store reports a sync time, so the menu is built after
        // the experiment values have reached the app.
        await(() -> CookieSyncer.instance.getSession(Scope.GLOBAL).store.dataProvider.snapshot().lastSyncTime);
        layOut(feed).findViewById(R.id.media_option_button).performClick();
        ListView options = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        int unfollows = 0;
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            unfollows += "Unfollow".equals(options.getAdapter().getItem(i).toString()) ? 1 : 0;
        }
        // Two entries: the usual Unfollow for the followed author and the one the experiment adds.
        assertEquals(2, unfollows);
    }

    @Test
    public void copyLinkCopiesThePostsLink() throws Exception {
        StandInState.Media post = api.server.state.mediaByCaption("Sketch of the engine");
        openFeed();
        pick("Copy link");
        ClipboardManager clipboard = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The shortcode is the post's pk in base 36; for example, pk 46655 gives "zzz" and the
        // link base + "p/zzz/".
        String link = this.api.server.getBaseUrl() + "p/" + Long.toString(post.pk, 36) + "/";
        assertNotNull(await(() -> clipboard.getText() != null && link.equals(clipboard.getText().toString()) ? link : null));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Thirteen newer posts of grace fill the first page (12); grace's first post is on the second.
        StandInState state = this.api.server.state;
        for (int i = 0; i < 13; i++) {
            state.post(state.byUsername("grace"), "Note " + i, "seed_0", 1080, 1080, null);
        }
        // A finger's scrolling puts the screen in touch mode, where the list keeps no selected row.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ListView feed = openFeed();
        List<String> shown = new ArrayList<>();
        // At most 200 steps of 1500 pixels. Idling the main looper runs the next page's callbacks,
        // and the short sleep gives the server thread time to answer. The texts are collected
        // again on each step because scrolled-off rows are recycled.
        for (int i = 0; i < 200 && !shown.contains("grace First bug found #debugging #history"); i++) {
            feed.scrollListBy(1500);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            shown.clear();
            collectAllTexts(feed, shown);
        }
        // On failure, the message lists the texts from the last step.
        assertTrue(shown.toString(), shown.contains("grace First bug found #debugging #history"));
    }

    @Test
    public void pullingDownBringsInANewPost() throws Exception {
        StandInState state = this.api.server.state;
        ListView feed = openFeed();
        // A refresh of the app's coming to the foreground may still be loading (a pull is ignored
        // while the feed loads): the post is new and the user pulls once the feed has stopped loading.
        assertNotNull(await(() -> ((RefreshableListView) feed).isLoading() ? null : feed));
        // The post is created only after loading has stopped, so only the pull can bring it in.
        state.post(state.byUsername("grace"), "Fresh from the lab", "seed_0", 1080, 1080, null);
        ScreenTests.pull(feed);
        assertNotNull(await(() -> texts(feed).contains("grace Fresh from the lab") ? feed : null));
    }

    /** Logs ada in and starts the main screen: the feed tab's list with its first posts. */
    private ListView openFeed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        logIn("ada", "lovelace1815");
        this.screens.start(context);
        this.controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        this.activity = this.controller.get();
        ListView feed = await(() -> feedList(this.activity.getWindow().getDecorView()));
        // A like button among the laid-out rows means at least one post has been bound.
        assertNotNull(await(() -> layOut(feed).findViewById(R.id.row_feed_button_like)));
        return feed;
    }


    /** Taps the "..." of the feed's first post and then the option of the label. */
    private void pick(String label) {
        ListView feed = feedList(this.activity.getWindow().getDecorView());
        // A depth-first search returns the first row's options button.
        layOut(feed).findViewById(R.id.media_option_button).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView options = find(menu.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (label.equals(options.getAdapter().getItem(i).toString())) {
                // The item is clicked with no view. Idling then runs the click's posted work
                // before the caller checks its effect; a missing label ends in the AssertionError
                // below.
                options.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(label);
    }

    /** A finger's tap on the given text of the text view. */
    private static void tap(TextView view, String text) {
        Layout layout = view.getLayout();
        // The offset points one character into the text: for "1 like" at index 0 it is 1, inside
        // the span rather than on its edge.
        int offset = layout.getText().toString().indexOf(text) + 1;
        float x = view.getPaddingLeft() + layout.getPrimaryHorizontal(offset);
        // Two pixels above the baseline falls within the glyphs of that line, and padding turns
        // the layout coordinates into view coordinates.
        float y = view.getPaddingTop() + layout.getLineBaseline(layout.getLineForOffset(offset)) - 2;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point form a tap; idling lets the resulting click handlers
        // run.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts that the activity's window shows. */
    private List<String> shown() {
        return texts(this.activity.getWindow().getDecorView());
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // Laying the root out first makes sure that list children exist before their texts are
        // collected.
        collectAllTexts(layOut(root), out);
        return out;
    }

    private static View layOut(View view) {
        // The 4000-pixel height lets the list create rows for several posts at once.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }

    /** The first shown view of the type under root. */
    private static <T extends View> T find(View root, Class<T> type) {
        // An invisible view hides its whole subtree, so the search skips its descendants.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown text view of the id and text under the laid out view. */
    private static TextView byId(View view, int id, String text) {
        // Only lists are laid out here, because a ListView creates its child rows only during
        // layout.
        if (view instanceof ListView) {
            layOut(view);
        }
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares against any CharSequence, so spanned texts also match plain
        // strings.
        if (view.getId() == id && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = byId(((ViewGroup) view).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
