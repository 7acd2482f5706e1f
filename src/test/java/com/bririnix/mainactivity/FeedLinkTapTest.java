package com.bririnix.mainactivity;

import static com.dalnera.common.network.api.ScreenTests.collectTextsAndImages;
import static com.dalnera.common.network.api.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.explore.feed.BusinessProfileFragment;
import com.bririnix.hashtag.feed.HashtagFeedFragment;
import com.bririnix.mainfeed.feedloader.MainFeedFragment;
import com.bririnix.navigation.MainTab;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.standin.server.StandInState;
import com.dalnera.ui.widget.textview.IgTextLayoutView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The links of a post in the feed tab: a hashtag in its caption opens the hashtag's feed and its
 * place opens the place's feed, each with the posts that the API server (the stand-in) holds for
 * it, for ada.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedLinkTapTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private ActivityController<MainActivity> main;
    private MainActivity activity;
    private FragmentManager feed;
    private String files;

    @Before
    public void showFeed() throws Exception {
        this.screens.start(RuntimeEnvironment.getApplication());
        ScreenTests.logIn("ada", "lovelace1815");
        this.files = this.api.server.getBaseUrl() + "media_files/";
    }

    @After
    public void restore() {
        // The screens' tap listeners leave the event bus with them.
        this.main.pause().stop().destroy();
    }

    @Test
    public void captionHashtagOpensItsFeed() throws Exception {
        IgTextLayoutView caption = historyCaption();
        tap(caption, caption.getTextLayout(), "#history");

        // The hashtag's posts, newest first, and its header in the action bar: its name, its post
        // count and the viewer's follow.
        ListView tagged = opened(HashtagFeedFragment.class);
        waitFor(() -> shown(tagged).contains(this.api.server.photoUrl("seed_0")));
        assertEquals(Arrays.asList(this.api.server.photoUrl("goto"), this.api.server.photoUrl("seed_3"), this.api.server.photoUrl("seed_0")), shown(tagged));
        List<String> screen = new ArrayList<>();
        waitFor(() -> {
            screen.clear();
            collectTextsAndImages(this.activity.getWindow().getDecorView(), screen);
            return screen.containsAll(Arrays.asList("#history", "3 posts", "Following"));
        });
        assertTrue(screen.toString(), screen.containsAll(Arrays.asList("#history", "3 posts", "Following")));
    }

    @Test
    public void aTapPastTheCaptionsEndingHashtagKeepsTheFeed() throws Exception {
        IgTextLayoutView caption = historyCaption();
        // The blank right of the caption's last line, which ends with the hashtag, is no link.
        Layout layout = caption.getTextLayout();
        int line = layout.getLineCount() - 1;
        float x = caption.getPaddingLeft() + layout.getLineRight(line) + 40;
        float y = caption.getPaddingTop() + layout.getLineBaseline(line) - 2;
        assertTrue(x < caption.getWidth());
        long now = SystemClock.uptimeMillis();
        caption.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        caption.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        opened(MainFeedFragment.class);
    }

    /**
     * A third post tagged #history (by edsger, whom ada does not follow) fills a row of the
     * hashtag's grid; ada follows the hashtag. Its caption in ada's feed.
     */
    private IgTextLayoutView historyCaption() throws Exception {
        StandInState state = this.api.server.state;
        state.uploads.put("goto", state.uploads.get("seed_4"));
        state.post(state.byUsername("edsger"), "Goto considered harmful #history", "goto", 1080, 1080, null);
        state.byUsername("ada").followedTags.add("history");
        ListView timeline = startMain();
        waitFor(() -> find(timeline, "#history") != null);
        return (IgTextLayoutView) find(timeline, "#history");
    }

    @Test
    public void placeOpensItsFeed() throws Exception {
        // edsger (not followed by ada) posted at grace's place too.
        StandInState state = this.api.server.state;
        state.uploads.put("dawn", state.uploads.get("seed_4"));
        state.post(state.byUsername("edsger"), "Dawn", "dawn", 1080, 1080, state.place("Harbour Lighthouse", null, 0, 0));
        ListView timeline = startMain();
        waitFor(() -> find(timeline, "Harbour Lighthouse") != null);
        TextView place = (TextView) find(timeline, "Harbour Lighthouse");
        tap(place, place.getLayout(), "Harbour Lighthouse");

        // The place's address over its posts, newest first; those at other places stay out.
        ListView posts = opened(BusinessProfileFragment.class);
        // The place's info and its posts load apart: wait for both.
        waitFor(() -> shown(posts).contains(this.api.server.photoUrl("seed_0")) && shown(posts).contains("1 Pier Road"));
        List<String> shown = shown(posts);
        assertEquals("1 Pier Road", shown.get(0));
        shown.removeIf(text -> !text.startsWith(this.files));
        assertEquals(Arrays.asList(this.api.server.photoUrl("dawn"), this.api.server.photoUrl("seed_0")), shown);
    }

    /** The main screen; its feed tab's list of the timeline. */
    private ListView startMain() {
        this.main = Robolectric.buildActivity(MainActivity.class).setup();
        this.activity = this.main.get();
        this.feed = this.activity.tabHostManager.getTab(MainTab.FEED).controller.getSupportFragmentManager();
        return ((MainFeedFragment) this.feed.findFragmentById(R.id.layout_container_main)).getListView();
    }

    /** A finger's tap on the given text of the view's layout. */
    private static void tap(View view, Layout layout, String text) {
        int offset = layout.getText().toString().indexOf(text) + 2;
        float x = view.getPaddingLeft() + layout.getPrimaryHorizontal(offset);
        float y = view.getPaddingTop() + layout.getLineBaseline(layout.getLineForOffset(offset)) - 2;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The screen that the feed tab shows now, which must be of the given kind; its list. */
    private ListView opened(Class<? extends Fragment> kind) {
        shadowOf(Looper.getMainLooper()).idle();
        this.feed.executePendingTransactions();
        Fragment top = this.feed.findFragmentById(R.id.layout_container_main);
        assertEquals(kind, top.getClass());
        return top.getView().findViewById(android.R.id.list);
    }

    /** The text view (or text layout view) of the laid out list whose text holds the given text. */
    private static View find(View view, String text) {
        if (view instanceof ListView) {
            layOut((ListView) view);
        }
        CharSequence shown = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof IgTextLayoutView && ((IgTextLayoutView) view).getTextLayout() != null
                ? ((IgTextLayoutView) view).getTextLayout().getText() : null;
        if (shown != null && shown.toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void layOut(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
    }

    /** The shown texts and image urls of the list's rows, laid out as the screen shows them. */
    private static List<String> shown(ListView list) {
        layOut(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            collectTextsAndImages(list.getChildAt(i), out);
        }
        return out;
    }
}
