package com.bririnix.feed;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.feedList;
import static com.dalnera.common.network.api.ScreenTests.images;
import static com.dalnera.common.network.api.ScreenTests.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.shopping.adapter.ShoppableFeedAdapter;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.common.ui.widget.framelayout.TouchInterceptorFrameLayout;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.experiments.CookieSyncer;
import com.dalnera.experiments.Scope;
import com.dalnera.standin.server.StandInState;
import com.dalnera.ui.widget.pageindicator.CirclePageIndicator;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The media of the feed's posts, as the seed account ada sees them against the stand-in API
 * server: a double tap on a photo likes it, a long press opens the add-on's zoom of the photo, a
 * carousel's pages swipe, a sensitive post shows under its cover until revealed, a caption that
 * the server can translate shows its translation, comments are posted, liked and deleted, a
 * business sees insights and promotion on its own posts, a product tag opens the product (its
 * picture, and its button the seller's page) and the profile its shop, a pinch zooms a photo, and a video post plays; the jobs that the server's
 * experiments turn on: comment typing told to the server, a product shared from its page, a post
 * hidden from the feed and shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedMediaTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private ActivityController<MainActivity> controller;

    @After
    public void restore() {
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void doubleTapOnAPhotoLikesIt() throws Exception {
        StandInState.Media post = api.server.state.mediaByCaption("Sketch of the engine");
        ListView feed = openFeed();
        View frame = find(feed, R.id.media_group);
        long t = SystemClock.uptimeMillis();
        touch(frame, t, MotionEvent.ACTION_DOWN);
        touch(frame, t + 50, MotionEvent.ACTION_UP);
        touch(frame, t + 150, MotionEvent.ACTION_DOWN);
        touch(frame, t + 200, MotionEvent.ACTION_UP);
        assertNotNull(await(api.server.state, () -> post.likers.contains(post.owner.pk) ? post : null));
        assertTrue(find(feed, R.id.row_feed_button_like).isSelected());
    }

    @Test
    public void longPressOnAPhotoOpensTheAddOnZoom() throws Exception {
        ListView feed = openFeed();
        IgProgressImageView photo = (IgProgressImageView) find(feed, R.id.row_feed_photo_imageview);
        assertNotNull(await(() -> photo.image.isImageLoaded() ? photo : null));
        View frame = find(feed, R.id.media_group);
        touch(frame, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom != null && zoom.isShowing());
        ImageView shown = (ImageView) ((ViewGroup) zoom.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(photo.image.getDrawable(), shown.getDrawable());
    }

    @Test
    public void swipesTheCarouselsPages() throws Exception {
        ListView feed = openFeedOf("Spread spectrum");
        ReboundViewPager pager = (ReboundViewPager) find(feed, R.id.carousel_viewpager);
        List<Integer> dots = new ArrayList<>();
        for (CirclePageIndicator indicator : shownOf(feed, CirclePageIndicator.class, new ArrayList<>())) {
            dots.add(indicator.pageCount);
        }
        assertTrue(dots.toString(), dots.contains(3));
        assertEquals(0, pager.currentIndex);
        long t = SystemClock.uptimeMillis();
        drag(pager, t, MotionEvent.ACTION_DOWN, 900);
        drag(pager, t + 20, MotionEvent.ACTION_MOVE, 700);
        drag(pager, t + 40, MotionEvent.ACTION_MOVE, 300);
        drag(pager, t + 60, MotionEvent.ACTION_MOVE, 100);
        drag(pager, t + 80, MotionEvent.ACTION_UP, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, pager.currentIndex);
        assertTrue(images(pager).contains(this.api.server.photoUrl(api.server.state.mediaByCaption("Spread spectrum").pages.get(1))));
    }

    @Test
    public void revealsASensitivePostFromUnderItsCover() throws Exception {
        ListView feed = openFeedOf("The torpedo that sank");
        View cover = find(feed, R.id.center_button);
        List<String> texts = shown(feed);
        assertTrue(texts.toString(), texts.contains("Sensitive content") && texts.contains("This photo may be upsetting to some people."));
        assertEquals("See Photo", ((TextView) cover).getText().toString());
        cover.performClick();
        assertNotNull(await(() -> shown(feed).contains("Sensitive content") ? null : feed));
    }

    @Test
    public void translatesACaption() throws Exception {
        ListView feed = openFeedOf("Ein Funkgerät");
        // A tap on the label's link asks the stand-in translator, and the caption shows its answer.
        await(() -> label(feed, "See translation")).onClick(feed);
        assertNotNull(await(() -> label(feed, "See original")));
        assertNotNull(await(() -> shown(feed) != null && texts(feed).contains("hedy A radio with frequency hopping") ? feed : null));
        label(feed, "See original").onClick(feed);
        assertNotNull(await(() -> shown(feed) != null && texts(feed).contains("hedy Ein Funkgerät mit Frequenzsprung") ? feed : null));
    }

    @Test
    public void postsLikesAndDeletesComments() throws Exception {
        StandInState state = this.api.server.state;
        StandInState.Media post = api.server.state.mediaByCaption("Sketch of the engine");
        StandInState.Comment theirs = state.comment(post, state.byUsername("grace"), "Looks sturdy");
        ListView feed = openFeed();
        find(feed, R.id.row_feed_button_comment).performClick();
        View screen = this.controller.get().getWindow().getDecorView();
        assertNotNull(await(() -> texts(screen).contains("grace Looks sturdy") ? screen : null));
        // Two comments posted one after the other each show their own text.
        String posting = screen.getResources().getString(R.string.posting_message);
        for (String text : Arrays.asList("First note", "Second note")) {
            ((EditText) screen.findViewById(R.id.layout_comment_thread_edittext)).setText(text);
            screen.findViewById(R.id.layout_comment_thread_button_send).performClick();
            assertNotNull(await(state, () -> post.comments.get(post.comments.size() - 1).text.equals(text) ? post : null));
            // The app has the server's answer once the row no longer says Posting… (an answer after the taps below clears their selection).
            assertNotNull(texts(screen).toString(), await(() -> row(screen, "ada " + text) != null && !texts(row(screen, "ada " + text)).contains(posting) ? screen : null));
        }
        // All three, with the thread laid out tall enough for them.
        assertTrue(texts(screen).toString(), ScreenTests.shown(screen).containsAll(Arrays.asList("grace Looks sturdy", "ada First note", "ada Second note")));

        row(screen, "grace Looks sturdy").findViewById(R.id.row_comment_like_button_click_area).performClick();
        assertNotNull(await(state, () -> theirs.likers.contains(post.owner.pk) ? theirs : null));

        // Ada's two comments are selected by taps and deleted together; the server is told once the undo time is over.
        for (String text : Arrays.asList("ada First note", "ada Second note")) {
            View row = row(screen, text);
            long t = SystemClock.uptimeMillis();
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                MotionEvent event = MotionEvent.obtain(t, t + 50, action, row.getWidth() - 1, 1, 0);
                row.dispatchTouchEvent(event);
                event.recycle();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        View delete = await(() -> ScreenTests.find(screen, "Delete comment", true));
        delete.performClick();
        assertNotNull(await(() -> texts(screen).contains("2 comments deleted") ? screen : null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertSame(theirs, await(state, () -> post.comments.size() == 1 ? post.comments.get(0) : null));
    }

    @Test
    public void typingACommentIsToldToTheServer() throws Exception {
        StandInState state = this.api.server.state;
        StandInState.Media post = state.mediaByCaption("Sketch of the engine");
        ListView feed = openFeed();
        // Comment typing is on by the server's experiments, as the comments open.
        synced();
        find(feed, R.id.row_feed_button_comment).performClick();
        View screen = this.controller.get().getWindow().getDecorView();
        await(() -> (EditText) screen.findViewById(R.id.layout_comment_thread_edittext)).setText("N");
        assertNotNull(await(state, () -> post.typedBy.contains(post.owner.pk) ? post : null));
    }

    @Test
    public void showsInsightsAndPromoteOnABusinessesOwnPost() throws Exception {
        ListView feed = openFeed("hedy", "frequency1942");
        assertNotNull(await(() -> label(feed, "View insights")));
        assertTrue(shown(feed).contains("Promote"));
    }

    @Test
    public void tapsAProductTagAndVisitsTheShop() throws Exception {
        StandInState.Media post = api.server.state.mediaByCaption("The hopping radio kit");
        ListView feed = openFeedOf("The hopping radio kit");
        View screen = this.controller.get().getWindow().getDecorView();
        // The tag on the photo opens the product's page, whose menu reports it on the server's page.
        await(() -> ScreenTests.find(feed, "Frequency hopping kit", false)).performClick();
        assertNotNull(await(() -> texts(screen).containsAll(Arrays.asList("Frequency hopping kit", "$42.00")) ? screen : null));
        await(() -> ScreenTests.find(screen, "Options", true)).performClick();
        ListView menu = shownOf(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, new ArrayList<>()).get(0);
        assertEquals("Report product", String.valueOf(menu.getAdapter().getItem(0)));
        menu.performItemClick(null, 0, 0);
        String page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("ReportWebViewActivity.URL");
        StandInState.Product product = post.products.get(0);
        assertEquals(this.api.server.getBaseUrl() + "api/v1/media/" + post.pk + "_" + post.owner.pk + "/product/" + product.id + "/flag/", page);
        // hedy's profile offers her shop: her posts with products tagged.
        this.controller.get().onBackPressed();
        await(() -> ScreenTests.find(feed, "hedy", false)).performClick();
        // Her shop is in the business row under the header and its Message button: scrolled to, as a user does.
        View shop = await(() -> {
            shownOf(screen, ListView.class, new ArrayList<>()).forEach(list -> list.scrollListBy(100));
            return ScreenTests.find(screen, "Shop", false);
        });
        while (!shop.isClickable()) {
            shop = (View) shop.getParent();
        }
        shop.performClick();
        String photo = this.api.server.photoUrl(post.uploadId);
        assertNotNull(await(() -> shownOf(screen, ListView.class, new ArrayList<>()).stream()
                .anyMatch(list -> list.getAdapter() instanceof ShoppableFeedAdapter && images(list).contains(photo)) ? screen : null));
    }

    @Test
    public void productPageShowsItsPictureAndItsButtonOpensTheSellersPage() throws Exception {
        StandInState.Product product = api.server.state.mediaByCaption("The hopping radio kit").products.get(0);
        ListView feed = openFeedOf("The hopping radio kit");
        View screen = this.controller.get().getWindow().getDecorView();
        await(() -> ScreenTests.find(feed, "Frequency hopping kit", false)).performClick();
        View button = await(() -> ScreenTests.find(screen, "View on Website", false));
        assertNotNull(texts(screen).toString(), button);
        assertTrue(images(screen).contains(this.api.server.photoUrl("product_" + product.id)));
        long now = SystemClock.uptimeMillis();
        touch(button, now, MotionEvent.ACTION_DOWN);
        touch(button, now + 50, MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // The browser is handed the product's page.
        assertEquals(this.api.server.getBaseUrl() + "shop/hedy/" + product.id, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void sharesAProductFromItsPageWithAPickedPerson() throws Exception {
        ListView feed = openFeedOf("The hopping radio kit");
        View screen = this.controller.get().getWindow().getDecorView();
        synced();
        await(() -> ScreenTests.find(feed, "Frequency hopping kit", false)).performClick();
        // The page's Share (turned on by the server's experiments) opens the direct share sheet; grace is sent the product.
        // The page shows its product before its post is in, and a tap on Share before that does nothing: the finger taps again.
        View share = await(() -> texts(screen).contains("$42.00") ? ScreenTests.find(screen, "Share", true) : null);
        View sheet = await(() -> {
            android.support.v4.app.Fragment shown = this.controller.get().getSupportFragmentManager().findFragmentByTag("BottomSheetNavigator.sheet");
            if (shown == null) {
                share.performClick();
            }
            // The sheet as the window lays it out once its recipients are in (their request waits 300 ms of the clock).
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shown == null || !ScreenTests.shown(shown.getView()).contains("grace") ? null : ScreenTests.find(shown.getView(), "grace", false);
        }).getRootView();
        ScreenTests.clickable(ScreenTests.find(sheet, "grace", false)).performClick();
        ScreenTests.find(sheet, "Send", false).performClick();
        StandInState state = this.api.server.state;
        assertNotNull(await(state, () -> state.threads.stream().filter(t -> t.users.contains(state.byUsername("grace")) && !t.items.isEmpty()
                && t.items.get(t.items.size() - 1).itemType.equals("product_share")).findFirst().orElse(null)));
    }

    @Test
    public void hidesAPostFromTheFeedAndUndoesIt() throws Exception {
        ListView feed = openFeedOf("The hopping radio kit");
        synced();
        View header = await(() -> ScreenTests.find(feed, "hedy", false));
        while (header.findViewById(R.id.media_option_button) == null) {
            header = (View) header.getParent();
        }
        header.findViewById(R.id.media_option_button).performClick();
        // Hide (turned on by the server's experiments) leaves a notice in the post's place.
        assertNotNull(await(() -> ScreenTests.choose("Hide")));
        assertNotNull(await(() -> shown(feed).contains("Post hidden. You won't see this post in your feed.") ? feed : null));
        // The server leaves it out of her feed from now on.
        StandInState state = api.server.state;
        assertNotNull(await(state, () -> state.byUsername("ada").hiddenFromFeed.contains(state.mediaByCaption("The hopping radio kit").pk) ? state : null));
        // Undo shows it again on screen, and the server puts it back in her feed.
        ScreenTests.find(feed, "Undo", false).performClick();
        assertNotNull(await(state, () -> state.byUsername("ada").hiddenFromFeed.contains(state.mediaByCaption("The hopping radio kit").pk) ? null : state));
        assertNotNull(await(() -> !shown(feed).contains("Post hidden. You won't see this post in your feed.")
                && texts(feed).contains("hedy The hopping radio kit, now in my shop") ? feed : null));
    }

    @Test
    public void pinchZoomsAPhotoAndLetsItBack() throws Exception {
        ListView feed = openFeed();
        // The window lays the feed out again, at its own size.
        feed.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        View frame = feed.findViewById(R.id.media_group);
        View photo = frame.findViewById(R.id.row_feed_photo_imageview);
        // Two fingers spread over the photo, as the feed's frame gets them.
        ViewGroup root = (ViewGroup) feed.getParent();
        while (!(root instanceof TouchInterceptorFrameLayout)) {
            root = (ViewGroup) root.getParent();
        }
        int[] at = new int[2];
        int[] base = new int[2];
        frame.getLocationInWindow(at);
        root.getLocationInWindow(base);
        float x = at[0] - base[0] + frame.getWidth() / 2f;
        float y = Math.min(at[1] - base[1] + frame.getHeight() / 2f, root.getHeight() - 10);
        long t = SystemClock.uptimeMillis();
        pinch(root, t, MotionEvent.ACTION_DOWN, x, y, 90);
        pinch(root, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, 90);
        for (int i = 1; i <= 12; i++) {
            pinch(root, t + 10 + 20 * i, MotionEvent.ACTION_MOVE, x, y, 90 + 10 * i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(photo.getParent() != frame && photo.getScaleX() > 1.2f);
        pinch(root, t + 300, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, 210);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertSame(frame, photo.getParent());
        assertEquals(1f, photo.getScaleX(), 0.001f);
    }

    @Test
    public void playsAVideoPost() throws Exception {
        StandInState.Media post = api.server.state.mediaByCaption("Torpedo guidance demo");
        // The host's player is given the stand-in's video file, as long as the post says.
        String url = this.api.server.getBaseUrl() + "media_files/" + post.uploadId + ".mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(post.videoSeconds * 1000, 0));
        ListView feed = openFeedOf("Torpedo guidance demo");
        ViewGroup actions = (ViewGroup) find(feed, R.id.row_feed_media_actions);
        View photo = find(feed, R.id.row_feed_photo_imageview);
        // Once the player says it plays, the video shows instead of the photo (hidden, or gone once
        // the list redraws the playing row), with no spinner or play icon.
        assertNotNull(await(() -> photo.getVisibility() != View.VISIBLE ? photo : null));
        assertEquals(View.GONE, actions.getChildAt(0).getVisibility());
        assertEquals(View.GONE, actions.getChildAt(1).getVisibility());
    }

    @Test
    public void scrollsOverSuggestedPostsWhileAFollowedVideoPlays() throws Exception {
        StandInState state = this.api.server.state;
        StandInState.Media video = state.mediaByCaption("Ship it");
        StandInState.Account hedy = state.byUsername("hedy");
        synchronized (state) {
            // grace's posts were seen before, the later one an 8 s video: the suggested posts (edsger's,
            // and hedy's video) come above them.
            video.mediaType = 2;
            video.videoSeconds = 8;
            state.byUsername("ada").seenPosts.addAll(Arrays.asList(video.id(), state.mediaByCaption("First bug found").id()));
            hedy.isPrivate = false;
            state.media.removeIf(item -> item.owner == hedy && !item.caption.startsWith("Torpedo guidance demo"));
        }
        String url = this.api.server.getBaseUrl() + "media_files/" + video.uploadId + ".mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(8000, 0));
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ListView feed = openFeed();
        // Down to grace's video, which plays; then back up over the suggested posts to hedy's video.
        assertTrue(scrollUntil(feed, 100, "grace Ship it #compilers"));
        View photo = feed.findViewById(R.id.row_feed_photo_imageview);
        assertNotNull(await(() -> photo.getVisibility() != View.VISIBLE ? photo : null));
        assertTrue(scrollUntil(feed, -100, "hedy Torpedo guidance demo"));
    }

    /** Flings the list by dy a step, each coming to rest, until it shows the text; whether it does. */
    private static boolean scrollUntil(ListView list, int dy, String text) {
        for (int i = 0; i < 60 && !texts(list).contains(text); i++) {
            list.smoothScrollBy(dy, 100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
        return texts(list).contains(text);
    }

    @Test
    public void aVideoPlaysAgainAfterAPauseAndAfterTheBackground() throws Exception {
        StandInState.Media lower = video("Compiler demo");
        StandInState.Media video = video("Linker demo");
        // The user's scrolls put the window in touch mode, where the list keeps no selected row on its relayouts.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ListView feed = openFeed();
        assertTrue(scrollUntil(feed, 100, "grace Linker demo"));
        assertNotNull(await(() -> playing(feed, video)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Another app's dialog comes over the app and goes: the video in view plays on.
        this.controller.pause().resume();
        assertNotNull(afterTwoSeconds(feed, video));
        // So does the next video, scrolled to, once the app is back from the background.
        assertTrue(scrollUntil(feed, 100, "grace Compiler demo"));
        assertNotNull(await(() -> playing(feed, lower)));
        this.controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        this.controller.restart().start().resume();
        assertNotNull(afterTwoSeconds(feed, lower));
    }

    /** A new video post of grace's (8 s), on top of ada's feed; the host's player is given its file. */
    private StandInState.Media video(String caption) {
        StandInState state = this.api.server.state;
        StandInState.Media post = state.post(state.byUsername("grace"), caption, "seed_0", 1080, 1080, null);
        post.mediaType = 2;
        post.videoSeconds = 8;
        String url = this.api.server.getBaseUrl() + "media_files/" + post.uploadId + ".mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(8000, 0));
        return post;
    }

    /** {@link #playing} 2 s after the app's return, once any feed load that it started is in. */
    private static View afterTwoSeconds(ListView feed, StandInState.Media post) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> ((RefreshableListView) feed).isLoading() ? null : feed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return playing(feed, post);
    }

    /** The photo of the post's row on screen while the post's video plays over it, or null. */
    private static View playing(ListView feed, StandInState.Media post) {
        for (int i = 0; i < feed.getChildCount(); i++) {
            Object item = feed.getItemAtPosition(feed.getFirstVisiblePosition() + i);
            View photo = feed.getChildAt(i).findViewById(R.id.row_feed_photo_imageview);
            if (item instanceof FeedItem && post.id().equals(((FeedItem) item).id) && photo != null && photo.getVisibility() != View.VISIBLE) {
                return photo;
            }
        }
        return null;
    }

    /** The feed of ada, who follows hedy here, with only the post of hedy's that has the caption. */
    private ListView openFeedOf(String caption) throws Exception {
        StandInState state = this.api.server.state;
        StandInState.Account hedy = state.byUsername("hedy");
        state.byUsername("ada").following.add(hedy.pk);
        state.media.removeIf(item -> item.owner == hedy && !item.caption.startsWith(caption));
        return openFeed();
    }

    /** Waits for the start's sync of the server's experiment values. */
    private static void synced() throws Exception {
        assertNotNull(await(() -> CookieSyncer.instance.getSession(Scope.GLOBAL).store.dataProvider.snapshot().lastSyncTime));
    }

    /** Logs ada in and starts the app's main screen: the feed list with its first posts. */
    private ListView openFeed() throws Exception {
        return openFeed("ada", "lovelace1815");
    }

    private ListView openFeed(String username, String password) throws Exception {
        ScreenTests.logIn(username, password);
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        this.controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        MainActivity activity = this.controller.get();
        ListView feed = await(() -> feedList(activity.getWindow().getDecorView()));
        assertNotNull(await(() -> find(feed, R.id.row_feed_button_like)));
        // The refresh of the app's coming to the foreground is in: its answer, made before a tap, would undo what the tap shows.
        assertNotNull(await(() -> ((RefreshableListView) feed).isLoading() ? null : feed));
        return feed;
    }


    /** A one-finger touch of the action at the given time, in the middle of the view. */
    private static void touch(View view, long time, int action) {
        MotionEvent event = MotionEvent.obtain(time, time, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A two-finger touch of the action, the fingers spread apart across (x, y); a down has the first finger only. */
    private static void pinch(View view, long time, int action, float x, float y, float spread) {
        int count = action == MotionEvent.ACTION_DOWN ? 1 : 2;
        MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] points = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            fingers[i] = new MotionEvent.PointerProperties();
            fingers[i].id = i;
            fingers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            points[i] = new MotionEvent.PointerCoords();
            points[i].x = i == 0 ? x - spread : x + spread;
            points[i].y = y;
            points[i].pressure = 1;
            points[i].size = 1;
        }
        MotionEvent event = MotionEvent.obtain(time, time, action, count, fingers, points, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The link of the shown label under the view whose text holds the words. */
    private static ClickableSpan label(View view, String words) {
        shown(view);
        for (View shown : shownOf(view, TextView.class, new ArrayList<>())) {
            CharSequence text = ((TextView) shown).getText();
            int at = text.toString().indexOf(words);
            if (at >= 0 && text instanceof Spanned && ((Spanned) text).getSpans(at, at + 1, ClickableSpan.class).length > 0) {
                return ((Spanned) text).getSpans(at, at + 1, ClickableSpan.class)[0];
            }
        }
        return null;
    }

    /** The row of the comments' list (under the screen) that starts with the text, or null. */
    private static View row(View screen, String text) {
        shown(screen);
        for (ListView list : shownOf(screen, ListView.class, new ArrayList<>())) {
            for (int i = 0; list != feedList(screen) && i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).indexOf(text) == 0) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** A one-finger drag step across the view at x. */
    private static void drag(View view, long time, int action, float x) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Adds the shown views of the class under the view. */
    private static <T extends View> List<T> shownOf(View view, Class<T> type, List<T> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shownOf(((ViewGroup) view).getChildAt(i), type, out);
        }
        return out;
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        ScreenTests.collectAllTexts(root, out);
        return out;
    }

    /** The first view of the id in the list's rows, laid out tall enough for the first post. */
    private static View find(ListView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewById(id);
    }
}
