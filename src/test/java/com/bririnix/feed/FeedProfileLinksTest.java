package com.bririnix.feed;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.collectAllTexts;
import static com.dalnera.common.network.api.ScreenTests.feedList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.standin.server.StandInState;
import com.dalnera.ui.widget.refresh.RefreshableListView;
import com.dalnera.ui.widget.textview.IgTextLayoutView;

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
 * Where the names and pictures of the feed lead, as ada taps them against the stand-in API server:
 * the header picture of a post whose owner has a story opens the story, and the comments screen's
 * names and likes line open the profile and the likers.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedProfileLinksTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @After
    public void restore() {
        ShadowChoreographer.setPaused(false);
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void theHeaderPictureOfAnOwnerWithAStoryOpensTheStory() throws Exception {
        ListView feed = openFeed();
        // grace's post header, once her reel from the tray rings her picture.
        View header = await(() -> {
            View found = row(feed, "grace");
            return found != null && found.findViewById(R.id.seen_state).getVisibility() == View.VISIBLE ? found : null;
        });
        assertNotNull(header);
        // From here frames come only as the clock moves, so a story's timer runs only as the test moves it.
        ShadowChoreographer.setPaused(true);
        header.findViewById(R.id.avatar_container).performClick();
        ReelViewerFragment viewer = await(() -> {
            // The viewer's reveal runs on frames, which come as the clock moves.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            ReelViewerFragment shown = ScreenTests.storyViewer(this.activity.getWindow().getDecorView());
            return shown != null && shown.isResumed() && shown.currentItem != null ? shown : null;
        });
        assertNotNull(viewer);
        assertEquals(this.api.server.state.byUsername("grace").pk, viewer.currentItem.reel.id);
    }

    @Test
    public void theCommentsNamesAndLikesLineOpenTheProfileAndTheLikers() throws Exception {
        StandInState state = this.api.server.state;
        StandInState.Media post = state.mediaByCaption("First bug found");
        state.comment(post, state.byUsername("edsger"), "Nice catch");
        synchronized (state) {
            post.likers.add(state.byUsername("alan").pk);
        }
        ListView feed = openFeed();
        // The post's comment button is in the nearest row above its caption.
        View comment = null;
        for (int i = feed.indexOfChild(row(feed, "grace First bug found")); comment == null && i >= 0; i--) {
            comment = feed.getChildAt(i).findViewById(R.id.row_feed_button_comment);
        }
        comment.performClick();
        View screen = this.activity.getWindow().getDecorView();
        // A comment's author, the post owner's name in the top row and its likes line.
        ClickableSpan author = await(() -> link(screen, "edsger Nice catch", "edsger"));
        author.onClick(screen);
        assertNotNull(await(() -> texts(screen).contains("Shortest paths") ? screen : null));
        this.activity.onBackPressed();
        ClickableSpan owner = await(() -> link(screen, "grace First bug found", "grace"));
        owner.onClick(screen);
        assertNotNull(await(() -> texts(screen).contains("Debugging since 1947") ? screen : null));
        this.activity.onBackPressed();
        ClickableSpan likes = await(() -> link(screen, "1 like", "1 like"));
        likes.onClick(screen);
        assertNotNull(await(() -> texts(screen).contains("Alan Turing") ? screen : null));
    }

    /** Logs ada in and starts the app from the launcher: the feed, once its refresh is in and grace's post shows. */
    private ListView openFeed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        ScreenTests.logIn("ada", "lovelace1815");
        this.controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        this.activity = this.controller.get();
        ListView feed = await(() -> feedList(this.activity.getWindow().getDecorView()));
        assertNotNull(await(() -> row(feed, "grace First bug found")));
        assertNotNull(await(() -> ((RefreshableListView) feed).isLoading() ? null : feed));
        // The main page's swipe hint (a nudge towards direct, a while after the start, that pauses the feed's screens) passes first,
        // and the fetches of the feed's return are in.
        ScreenTests.passSwipeHint(this.activity);
        return feed;
    }

    /** The list's first row that shows the text (a header's name) or the caption and its #tags, laid out tall enough for several posts. */
    private static View row(ListView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String shown : texts(list.getChildAt(i))) {
                if (shown.equals(text) || shown.startsWith(text + " #")) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** The link on the word of the shown text under the view that starts with the words, or null. */
    private static ClickableSpan link(View view, String words, String word) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof IgTextLayoutView && ((IgTextLayoutView) view).getTextLayout() != null
                ? ((IgTextLayoutView) view).getTextLayout().getText() : null;
        if (text instanceof Spanned && text.toString().startsWith(words)) {
            ClickableSpan[] spans = ((Spanned) text).getSpans(text.toString().indexOf(word), text.toString().indexOf(word) + 1, ClickableSpan.class);
            return spans.length > 0 ? spans[0] : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ClickableSpan found = link(((ViewGroup) view).getChildAt(i), words, word);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts that the shown views under the view show. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collectAllTexts(view, out);
        return out;
    }
}
