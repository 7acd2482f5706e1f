package com.bririnix.direct;

import static com.bririnix.direct.DirectScreens.longPress;
import static com.bririnix.direct.DirectScreens.send;
import static com.bririnix.direct.DirectScreens.settle;
import static com.bririnix.direct.DirectScreens.texts;
import static com.dalnera.common.network.api.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.bugreporter.BugReporterActivity;
import com.bririnix.direct.fragment.thread.DirectThreadDetailsFragment;
import com.bririnix.direct.fragment.thread.ThreadFragment;
import com.bririnix.explore.feed.BusinessProfileFragment;
import com.bririnix.explore.feed.MediaFragment;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.profile.detail.ProfileFragment;
import com.bririnix.shopping.destination.ShoppingViewerFragment;
import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.bririnix.simplewebview.SimpleWebViewActivity;
import com.bririnix.video.player.playback.VideoPlayer;
import com.bririnix.realtimeclient.RealtimeClientManager;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.standin.server.StandInServer;
import com.dalnera.standin.server.StandInState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * ada's thread with grace from the direct page, against the stand-in API server and realtime host:
 * her message unsent, grace's photo shown and opened full screen, her video and edsger's (in his accepted request) played full screen until Back, her disappearing photo opened in
 * its viewer and reported as a problem, a message's likers and its report, a shared post opened and
 * answered with the camera, hedy's shared product shown, answered and opened, a shared profile
 * (with its posts), place and hashtag shown and opened, grace's link opened at the server's address,
 * a failed load retried, people added to a group, grace blocked, a failed send cancelled, texts
 * typed offline sent in order, the notification of grace's message that came over realtime opening
 * its thread, and Seen showing live once grace's app marks ada's messages seen over REST, and staying when
 * thread answers that the server made before that arrive after it.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectThreadJobsTest {
    @Rule
    public final DirectScreens direct = new DirectScreens();
    /**
     * Taken from the rule so that the server and its state used here are the same ones the app
     * talks to.
     */
    private final StandInApi api = this.direct.api;

    @Test
    public void anUnsentMessageLeavesTheScreen() throws Exception {
        // The seeded thread holds two messages, found by its newest text; the long press then goes
        // to that text's view.
        View screen = this.direct.openThread("Tape it into the log book");
        longPress(ScreenTests.find(screen, "Tape it into the log book", false));
        ScreenTests.choose("Unsend message");
        StandInState state = this.api.server.state;
        // The server's thread drops from its two seeded items to one once the unsend is done;
        // confirmIfAsked runs on every poll because the confirmation dialog may appear only after
        // a later pass.
        assertNotNull(await(() -> {
            DirectScreens.confirmIfAsked("Unsend");
            synchronized (state) {
                // Read under the state's lock, as the server writes the same items while it
                // answers the app.
                return state.threads.get(0).items.size() == 1 ? state : null;
            }
        }));
        // The check is inverted: it yields the screen only once the text is gone, so await keeps
        // polling while the message still shows.
        assertNotNull(texts(screen).toString(), await(() -> texts(screen).contains("Tape it into the log book") ? null : screen));
    }

    @Test
    public void showsAPhotoFromGrace() throws Exception {
        StandInState state = this.api.server.state;
        // The profile picture's upload is named after grace's pk, for example avatar_ followed by
        // her pk, and the image is later looked up under media_files/ plus that name.
        String avatar = "avatar_" + state.byUsername("grace").pk;
        synchronized (state) {
            // The avatar gets seed_0's bytes so that her profile picture has content to show.
            state.uploads.put(avatar, state.uploads.get("seed_0"));
        }
        String photo = sendPhotoFromGrace();
        View screen = this.direct.openThread("Tape it into the log book");
        // The list of images shown on the screen is the failure message, so a miss shows which
        // addresses did load.
        assertNotNull(ScreenTests.images(screen).toString(), await(() -> ScreenTests.image(screen, photo)));
        // Her profile picture shows beside it.
        assertNotNull(await(() -> {
            // The avatar is searched in the parent of the photo's message_content row, as it sits
            // beside the content rather than inside it.
            View shown = row(ScreenTests.image(screen, photo));
            // While the photo's row is not bound yet, null keeps await polling.
            return shown == null ? null : ScreenTests.image((View) shown.getParent(), "media_files/" + avatar);
        }));
    }

    @Test
    public void opensThePhotoFromGraceInItsFullView() throws Exception {
        String photo = sendPhotoFromGrace();
        View screen = this.direct.openThread("Tape it into the log book");
        // The photo grows to the full screen over the thread; a swipe down puts it back.
        View viewer = fullView(screen, photo);
        assertNotNull(ScreenTests.image(viewer, photo));
        // With 44 px at each of the ten moves the finger travels 440 px, from y 20 to y 460, in
        // 200 ms: enough to close the viewer.
        swipeDown(viewer, 44);
        assertEquals(View.GONE, viewer.getVisibility());
    }

    @Test
    public void aShortSlowSwipeDownKeepsThePhotoFromGraceInItsFullView() throws Exception {
        String photo = sendPhotoFromGrace();
        View screen = this.direct.openThread("Tape it into the log book");
        View viewer = fullView(screen, photo);
        // A short, slow swipe down (100 px in 0.2 s) is no dismissal: the photo springs back.
        swipeDown(viewer, 10);
        assertEquals(View.VISIBLE, viewer.getVisibility());
    }

    /** Taps the photo in the thread until its full view shows. */
    private View fullView(View screen, String photo) throws Exception {
        // The first supplier gives what to tap: the photo's row once the photo shows, else null so
        // that nothing is tapped yet. The second supplier gives media_viewer_container once it is
        // VISIBLE, and that view is what the method returns.
        return DirectScreens.tapUntil(() -> row(ScreenTests.images(screen).contains(photo) ? ScreenTests.image(screen, photo) : null),
                () -> screen.findViewById(R.id.media_viewer_container).getVisibility() == View.VISIBLE ? screen.findViewById(R.id.media_viewer_container) : null);
    }

    /** A swipe down over 0.2 s, by the given pixels at each of its ten steps. */
    private void swipeDown(View viewer, int stepPixels) throws Exception {
        // All events share this down time; each event's own time is advanced from it.
        long now = SystemClock.uptimeMillis();
        // Eleven events: a DOWN at step 0, nine MOVEs and an UP at step 10, each 20 ms after the
        // one before, so the gesture lasts 200 ms.
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // x stays at 100 while y grows by stepPixels at each step from 20. At step 5 with 10
            // px steps, for example, the event is a MOVE at 100 ms to y 70.
            viewer.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, action, 100, 20 + step * stepPixels, 0));
        }
        // Lets the viewer's animation and any posted work finish before the caller checks
        // visibility.
        settle();
    }

    @Test
    public void playsTheVideosFromGraceAndEdsgerInTheirFullViewUntilBackClosesItAndThenTheThread() throws Exception {
        StandInState state = this.api.server.state;
        // Each pair is a sender's username and the text that finds their thread in the inbox.
        String[][] senders = {{"grace", "Tape it into the log book"}, {"edsger", "Could you review my notes?"}};
        for (int i = 0; i < 2; i++) {
            String frame = this.api.server.photoUrl("video_" + i), video = this.api.server.getBaseUrl() + "media_files/video_" + i + ".mp4";
            // The host's player is given the stand-in's file of grace's 6 s video message, and of edsger's 4 s one in his request.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(6000 - 2000 * i, 0));
            synchronized (state) {
                StandInState.Account sender = state.byUsername(senders[i][0]);
                // The frame's upload gets seed_0's bytes so the thumbnail has an image.
                state.uploads.put("video_" + i, state.uploads.get("seed_0"));
                // The thread is looked up by its two members, the sender and ada; for edsger that
                // pair gives the thread that shows as the inbox's one message request.
                state.send(state.thread(new LinkedHashSet<>(List.of(sender, state.byUsername("ada")))), sender, "media", StandInServer.map("id", "video_" + i, "media_type", 2, "original_width", 1080,
                        "original_height", 1080, "image_versions2", StandInServer.map("candidates", List.of(StandInServer.map("url", frame, "width", 1080, "height", 1080))),
                        "video_versions", List.of(StandInServer.map("url", video, "width", 1080, "height", 1080, "type", 101))), null);
            }
        }
        // edsger's request is accepted on the requests screen; then each thread opens from the inbox.
        View inbox = this.direct.openDirect();
        // Opens the requests screen, which starts as a ModalActivity over main.
        await(() -> ScreenTests.find(inbox, "1 message request", false)).performClick();
        ModalActivity requests = this.direct.startNext(this.direct.main, ModalActivity.class);
        View list = requests.getWindow().getDecorView();
        // The request row is found by edsger's name and made clickable before it is tapped.
        ScreenTests.clickable(await(() -> ScreenTests.find(list, "edsger", false))).performClick();
        ScreenTests.find(list, "Accept", false).performClick();
        // Accepting the request finishes the requests screen; waiting for that keeps the next open
        // from racing it.
        assertNotNull(await(() -> requests.isFinishing() ? requests : null));
        for (int i = 0; i < 2; i++) {
            // Main is brought back before each pass, the second one running after the first
            // thread's screen was finished by Back.
            this.direct.resumeMain();
            String frame = this.api.server.photoUrl("video_" + i);
            View screen = this.direct.openThreadFrom(inbox, senders[i][0], senders[i][1]);
            // This is the same tap-until-shown loop as fullView, keyed on the video's frame
            // address.
            View viewer = DirectScreens.tapUntil(() -> row(ScreenTests.images(screen).contains(frame) ? ScreenTests.image(screen, frame) : null),
                    () -> screen.findViewById(R.id.media_viewer_container).getVisibility() == View.VISIBLE ? screen.findViewById(R.id.media_viewer_container) : null);
            // The ThreadFragment sits in R.id.container, inside the child fragments of the page on
            // top of the modal; the player is reached through its media viewer.
            VideoPlayer player = ((ThreadFragment) shown().getChildFragmentManager().findFragmentById(R.id.container)).mediaViewer.viewerViews.videoPlayer.player;
            assertNotNull(await(() -> player.isPlaying() ? player : null));
            // While the video plays, its preview view shows inside the full view.
            assertEquals(View.VISIBLE, viewer.findViewById(R.id.video_preview).getVisibility());
            // Back closes the viewer and stops its video, and only a second Back the thread.
            this.direct.thread.onBackPressed();
            // Lets the viewer close before its state is read.
            settle();
            assertEquals(View.GONE, viewer.getVisibility());
            // The player must stop as well as hide; isActive is read rather than isPlaying.
            assertFalse(player.isActive());
            // The first Back is taken by the viewer, so the thread's activity is still running.
            assertFalse(this.direct.thread.isFinishing());
            this.direct.thread.onBackPressed();
            // Only the second Back finishes the thread's screen, ready for the next pass.
            assertTrue(this.direct.thread.isFinishing());
        }
    }

    @Test
    public void theVideoOpenInItsFullViewStopsWhenTheThreadsScreenIsMadeAnew() throws Exception {
        StandInState state = this.api.server.state;
        String frame = this.api.server.photoUrl("video_0"), video = this.api.server.getBaseUrl() + "media_files/video_0.mp4";
        // Registers a 6000 ms file so the host's player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(6000, 0));
        synchronized (state) {
            state.uploads.put("video_0", state.uploads.get("seed_0"));
            // Sent into the seeded thread with grace, the one that openThread finds by its text.
            state.send(state.threads.get(0), state.byUsername("grace"), "media", StandInServer.map("id", "video_0", "media_type", 2, "original_width", 1080, "original_height", 1080,
                    "image_versions2", StandInServer.map("candidates", List.of(StandInServer.map("url", frame, "width", 1080, "height", 1080))),
                    "video_versions", List.of(StandInServer.map("url", video, "width", 1080, "height", 1080, "type", 101))), null);
        }
        View screen = this.direct.openThread("Tape it into the log book");
        fullView(screen, frame);
        // The player is kept from before the recreate, so the check below reads the old screen's
        // player.
        VideoPlayer player = ((ThreadFragment) shown().getChildFragmentManager().findFragmentById(R.id.container)).mediaViewer.viewerViews.videoPlayer.player;
        assertNotNull(await(() -> player.isPlaying() ? player : null));
        // The phone turns while the video plays: the thread's screen is made anew, and the old screen's video stops.
        this.direct.thread.recreate();
        // Lets the recreate and the old screen's teardown finish before the player is read.
        settle();
        assertFalse(player.isActive());
    }

    @Test
    public void opensTheDisappearingPhotoFromGraceInItsViewer() throws Exception {
        String photo = sendVisualFromGrace();
        View screen = this.direct.openThread("Tape it into the log book");
        // Taps the newest row until an activity start is queued. peekNextStartedActivity leaves
        // the intent queued, so repeated polls see the same one.
        Intent viewer = DirectScreens.tapUntil(() -> newestRow(screen), () -> shadowOf(this.direct.thread).peekNextStartedActivity());
        // The viewer is told apart from the camera and other modals by the fragment name in its
        // extra.
        assertEquals("direct_expiring_media_viewer", viewer.getStringExtra(TransparentModalRequest.EXTRA_FRAGMENT_NAME));
        // The queued intent is started here, as the test's activities are not started by
        // themselves.
        View shown = this.direct.start(TransparentModalActivity.class, viewer).getWindow().getDecorView();
        assertNotNull(ScreenTests.images(shown).toString(), await(() -> ScreenTests.image(shown, photo)));
    }

    @Test
    public void reportsAProblemWithTheDisappearingPhotoFromGrace() throws Exception {
        sendVisualFromGrace();
        View screen = this.direct.openThread("Tape it into the log book");
        // The long press is made again until the message's options show (its row may be bound afresh under it).
        View reports = await(() -> {
            // A new long press is made only while no Report dialog shows and the newest row
            // exists, so a dialog already open is not covered by a second press.
            if (ScreenTests.dialogView("Report", "Report") == null && newestRow(screen) != null) {
                longPress(newestRow(screen));
            }
            return ScreenTests.dialogView("Report", "Report");
        });
        // Its two reports have words of their own: the message's report and the problem report of the visual message.
        ListView options = ScreenTests.list(reports.getRootView());
        List<String> listed = new ArrayList<>();
        // Each option's text is read by its position in the dialog's list.
        for (int i = 0; i < options.getCount(); i++) {
            listed.add(String.valueOf(options.getItemAtPosition(i)));
        }
        // A set keeps one of each text, so equal sizes mean no two options read the same; the list
        // itself is the failure message.
        assertEquals(listed.toString(), new LinkedHashSet<>(listed).size(), listed.size());
        ScreenTests.choose("Report a problem");
        // getNextStartedActivity takes the intent off the queue, unlike peek.
        Intent report = await(() -> shadowOf(this.direct.thread).getNextStartedActivity());
        assertEquals(BugReporterActivity.class.getName(), report.getComponent().getClassName());
    }

    @Test
    public void listsWhoLikedAMessageByName() throws Exception {
        StandInState state = this.api.server.state;
        synchronized (state) {
            // Item 1 of the seeded thread gets grace's pk among its likers before the screen
            // opens.
            state.threads.get(0).items.get(1).likers.add(state.byUsername("grace").pk);
        }
        View screen = this.direct.openThread("Tape it into the log book");
        // The reactors view is matched only once it has children, that is once the likers are
        // drawn into it.
        View likers = await(() -> ScreenTests.first(screen, v -> v.getId() == R.id.reactors && ((ViewGroup) v).getChildCount() > 0));
        assertNotNull(likers);
        likers.performClick();
        // After the tap, both her full name and her username must show.
        assertNotNull(texts(screen).toString(), await(() -> texts(screen).contains("Grace Hopper") && texts(screen).contains("grace") ? screen : null));
    }

    @Test
    public void reportsAMessageOnTheServersPage() throws Exception {
        View screen = this.direct.openThread("Tape it into the log book");
        // The long press goes to the first seeded message, item 0, from grace.
        longPress(ScreenTests.find(screen, "Found a moth in relay 70", false));
        ScreenTests.choose("Report");
        Intent page = await(() -> shadowOf(this.direct.thread).getNextStartedActivity());
        assertEquals(SimpleWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page's intent is started to read the address its web view loaded.
        SimpleWebViewActivity shown = this.direct.start(SimpleWebViewActivity.class, page);
        String url = shadowOf((WebView) ScreenTests.first(shown.getWindow().getDecorView(), v -> v instanceof WebView)).getLastLoadedUrl();
        StandInState state = this.api.server.state;
        // The address must end with item 0's id followed by flag/, so the report is for the
        // message that was long-pressed.
        assertTrue(url, url.endsWith("/items/" + state.threads.get(0).items.get(0).itemId + "/flag/"));
        // The page's form, as the web view posts it with the session's cookie.
        this.direct.postAs("ada", url.substring(url.indexOf("/api/v1/") + 8), "");
        synchronized (state) {
            // Exactly one report is held, naming ada as reporter, the message's item id and grace
            // as its sender.
            assertEquals(List.of(state.byUsername("ada").pk + " reported message " + state.threads.get(0).items.get(0).itemId
                    + " of " + state.byUsername("grace").pk), state.reports);
        }
    }

    @Test
    public void opensThePostThatGraceShared() throws Exception {
        // The share is posted before the thread opens, so it arrives with the thread's first load.
        shareShipItFromGrace();
        View screen = this.direct.openThread("Tape it into the log book");
        // Taps the shared post's row until a MediaFragment is on top of the thread's modal.
        assertNotNull(DirectScreens.tapUntil(() -> row(screen, "Ship it #compilers"), () -> shown() instanceof MediaFragment ? shown() : null));
        // Once the post page is open, its author and caption show together in one text.
        assertNotNull(texts(screen).toString(), await(() -> texts(screen).contains("grace Ship it #compilers") ? screen : null));
    }

    @Test
    public void answersASharedPostWithTheCamera() throws Exception {
        shareShipItFromGrace();
        View screen = this.direct.openThread("Tape it into the log book");
        // The reply control is found by its text once the shared post's row is bound.
        View reply = await(() -> ScreenTests.find(screen, "Send a reply", false));
        assertNotNull(texts(screen).toString(), reply);
        reply.performClick();
        Intent camera = await(() -> shadowOf(this.direct.thread).getNextStartedActivity());
        // The camera is identified by the fragment name carried in the started modal's intent.
        assertEquals("direct_quick_camera", camera.getStringExtra(TransparentModalRequest.EXTRA_FRAGMENT_NAME));
    }

    @Test
    public void showsAndAnswersTheProductThatHedyShared() throws Exception {
        View screen = openProductFromHedy();
        // The screen returned by the helper already shows the thread with the product, including
        // its price.
        assertTrue(texts(screen).toString(), texts(screen).contains("$42.00"));
        ScreenTests.find(screen, "Send a reply", false).performClick();
        Intent camera = await(() -> shadowOf(this.direct.thread).getNextStartedActivity());
        assertEquals("direct_quick_camera", camera.getStringExtra(TransparentModalRequest.EXTRA_FRAGMENT_NAME));
    }

    @Test
    public void opensTheProductThatHedySharedAndComesBackToTheThread() throws Exception {
        View screen = openProductFromHedy();
        // Events logged before the tap are copied so that only events new since then count below.
        List<AnalyticsEvent> before = new ArrayList<>(AnalyticsLogger.getInstance().eventStore);
        DirectScreens.tapUntil(() -> row(screen, "Frequency hopping kit"), () -> shown() instanceof ShoppingViewerFragment ? shown() : null);
        // The product page is waited for until it shows the price as well.
        assertNotNull(await(() -> shown() instanceof ShoppingViewerFragment && texts(screen).contains("$42.00") ? screen : null));
        // The tap is logged as a tap on the product.
        String product = this.api.server.state.mediaByCaption("The hopping radio kit").products.get(0).id;
        // The store is copied before streaming, and an event counts only if it is absent from the
        // earlier copy, is named viewer_entry and carries this product_id.
        assertTrue(new ArrayList<>(AnalyticsLogger.getInstance().eventStore).stream()
                .anyMatch(e -> !before.contains(e) && e.eventName.equals("viewer_entry") && product.equals(e.get("product_id"))));
        // Back leaves the product page, and the thread's reply control shows again.
        this.direct.thread.onBackPressed();
        assertNotNull(texts(screen).toString(), await(() -> texts(screen).contains("Send a reply") ? screen : null));
    }

    @Test
    public void showsAndOpensTheProfileAndPlaceSharedInTheThread() throws Exception {
        StandInState state = this.api.server.state;
        // grace shares edsger's profile and a hashtag into her thread with ada, and ada (from her other phone) a place: rows of both sides.
        String thread = "thread_ids=" + URLEncoder.encode("[\"" + state.threads.get(0).id + "\"]", "UTF-8");
        // Profile and hashtag are posted as grace and the place as ada, so rows from both sides of
        // the thread are drawn.
        this.direct.postAs("grace", "direct_v2/threads/broadcast/profile/", thread + "&profile_user_id=" + state.byUsername("edsger").pk);
        this.direct.postAs("ada", "direct_v2/threads/broadcast/location/", thread + "&venue_id=" + state.places.get(0).pk);
        this.direct.postAs("grace", "direct_v2/threads/broadcast/hashtag/", thread + "&hashtag=compilers");
        // The hashtag is posted last, and its text is what finds the thread.
        View screen = this.direct.openThread("#compilers");
        // The profile row shows edsger's username and name; the place row shows its name and
        // address.
        assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("edsger", "Edsger Dijkstra", "Harbour Lighthouse", "1 Pier Road")));
        // The profile's row shows edsger's posts and the place's row its post (read as laid out on a phone: a late image lays the small window out again).
        for (String post : List.of("Notes on structured programming", "Shortest path on a napkin", "First bug found")) {
            // Each post's thumbnail address is built from its upload id through the server's
            // photoUrl.
            String thumbnail = this.api.server.photoUrl(state.mediaByCaption(post).uploadId);
            assertNotNull(ScreenTests.images(screen).toString(), await(() -> ScreenTests.images(screen).contains(thumbnail) ? thumbnail : null));
        }
        // Taps the profile's row until a ProfileFragment is on top.
        DirectScreens.tapUntil(() -> row(screen, "Edsger Dijkstra"), () -> shown() instanceof ProfileFragment ? shown() : null);
        assertNotNull(await(() -> shown() instanceof ProfileFragment && texts(screen).contains("Shortest paths") ? screen : null));
        // Back returns to the thread before the place's row is tapped.
        this.direct.thread.onBackPressed();
        // A place opens a BusinessProfileFragment.
        assertNotNull(DirectScreens.tapUntil(() -> row(screen, "Harbour Lighthouse"), () -> shown() instanceof BusinessProfileFragment ? shown() : null));
    }

    @Test
    public void opensTheLinkThatGraceSentAtTheAddressTheServerGives() throws Exception {
        StandInState state = this.api.server.state;
        // grace's link text has no scheme; the address the app opens is the one the server's
        // answer holds.
        this.direct.postAs("grace", "direct_v2/threads/broadcast/link/", "thread_ids=" + URLEncoder.encode("[\"" + state.threads.get(0).id + "\"]", "UTF-8")
                + "&link_text=" + URLEncoder.encode("Specs at example.com/engine", "UTF-8"));
        View screen = this.direct.openThread("Specs at example.com/engine");
        // A tap on its preview (its title) opens it.
        Intent page = await(() -> {
            // The title is looked up only once its text is on the screen.
            View title = texts(screen).contains("http://example.com/engine") ? ScreenTests.find(screen, "http://example.com/engine", false) : null;
            // Taps only while no activity start is queued, so a poll after a successful tap taps
            // nothing more.
            if (title != null && shadowOf(this.direct.thread).peekNextStartedActivity() == null) {
                // The title's and its row's positions in the window are read to turn the title's
                // place into the row's own coordinates.
                int[] at = new int[2], content = new int[2];
                title.getLocationInWindow(at);
                row(title).getLocationInWindow(content);
                long now = SystemClock.uptimeMillis();
                // The touch lands 10 px in from the row's left and 5 px below the title's top,
                // taken relative to the row. If the title sits 120 px below the row's top, for
                // example, y is 125.
                row(title).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, at[1] - content[1] + 5, 0));
                // The UP comes 50 ms after the DOWN at the same point, making a tap rather than a
                // long press.
                row(title).dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, at[1] - content[1] + 5, 0));
                // Lets the click be handled and its activity queued before the next peek.
                settle();
            }
            return shadowOf(this.direct.thread).peekNextStartedActivity();
        });
        assertEquals("http://example.com/engine", page.getDataString());
        // The thread's own source goes with it, as the server's answer is opened.
        assertEquals("inbox", page.getStringExtra("BrowserLiteIntent.EXTRA_REFERRER"));
    }

    @Test
    public void showsTheTitleOfGracesInviteWhoseBroadcastIsGone() throws Exception {
        StandInState state = this.api.server.state;
        // The server gives an invite whose broadcast it no longer has with a title (here no body) in its place.
        state.send(state.threads.get(0), state.byUsername("grace"), "live_viewer_invite", StandInServer.map("title", "grace's live video has ended"), null);
        assertNotNull(this.direct.openThread("grace's live video has ended"));
    }

    @Test
    public void aThreadThatFailsToLoadOffersItsRetry() throws Exception {
        StandInState state = this.api.server.state;
        // The inbox is opened before the change below, so the thread still shows in it.
        View inbox = this.direct.openDirect();
        // The server no longer shows ada the thread: its fetch fails until she is back in it.
        StandInState.Account ada = state.byUsername("ada");
        synchronized (state) {
            // With ada out of the thread's users, the server refuses her fetch of it.
            state.threads.get(0).users.remove(ada);
        }
        // Tapping the inbox row starts the thread's ModalActivity, which is then started by
        // startNext.
        ScreenTests.clickable(ScreenTests.find(inbox, "grace", false)).performClick();
        View screen = this.direct.startNext(this.direct.main, ModalActivity.class).getWindow().getDecorView();
        // The retry is the failure text itself, which is tapped below.
        View retry = await(() -> ScreenTests.find(screen, "Couldn't load. Tap to retry.", false));
        assertNotNull(texts(screen).toString(), retry);
        synchronized (state) {
            // She is put back before the retry, so the second fetch succeeds.
            state.threads.get(0).users.add(ada);
        }
        retry.performClick();
        // Both must hold: the first seeded message shows, and the failure text is gone.
        assertNotNull(texts(screen).toString(), await(() -> texts(screen).contains("Found a moth in relay 70")
                && !texts(screen).contains("Couldn't load. Tap to retry.") ? screen : null));
    }

    @Test
    public void addsPeopleToAGroupFromItsDetails() throws Exception {
        StandInState state = this.api.server.state;
        StandInState.DirectThread group;
        synchronized (state) {
            // The thread with exactly these three members is created or looked up, and alan's
            // message makes it appear in the inbox.
            group = state.thread(new LinkedHashSet<>(List.of(state.byUsername("ada"), state.byUsername("grace"), state.byUsername("alan"))));
            state.send(group, state.byUsername("alan"), "Group notes", null);
        }
        View inbox = this.direct.openDirect();
        // A group's row is titled with the other members' usernames.
        View screen = this.direct.openThreadFrom(inbox, "grace, alan", "Group notes");
        // Tapping the group's title opens its details.
        ScreenTests.clickable(ScreenTests.find(screen, "grace, alan", false)).performClick();
        await(() -> ScreenTests.find(screen, "Add people", false)).performClick();
        // The picker's search field is the EditText whose hint is Search.
        EditText search = await(() -> ScreenTests.editText(ScreenTests.first(screen, v -> v instanceof EditText && "Search".contentEquals(((EditText) v).getHint()))));
        search.setText("barb");
        ListView people = await(() -> {
            ListView list = ScreenTests.list(screen);
            // The search for barb must narrow the list to one row, and that row must be barbara's.
            return list != null && list.getCount() == 1 && ScreenTests.find(list, "barbara (Barbara Liskov)", false) != null ? list : null;
        });
        assertNotNull(texts(screen).toString(), people);
        // Selects that only row, at position 0.
        people.performItemClick(people.getChildAt(0), 0, 0);
        ScreenTests.find(screen, "Add people", false).performClick();
        // The confirmation dialog names the person and is accepted with OK.
        ScreenTests.dialogView("Add barbara?", "OK").performClick();
        assertNotNull(await(() -> {
            synchronized (state) {
                // The server's group now lists barbara among its users.
                return group.users.contains(state.byUsername("barbara")) ? group : null;
            }
        }));
        // The app closes the picker once the server's answer is in (ThreadRemoveCallback).
        assertNotNull(await(() -> ScreenTests.first(screen, v -> v instanceof EditText && "Search".equals(String.valueOf(((EditText) v).getHint()))) == null ? screen : null));
    }

    @Test
    public void blocksGraceFromTheThreadsDetails() throws Exception {
        View screen = this.direct.openThread("Tape it into the log book");
        ScreenTests.clickable(ScreenTests.find(screen, "grace", false)).performClick();
        // Waits until the details page is on top before looking for Block.
        DirectScreens.awaitPage(this.direct.thread, DirectThreadDetailsFragment.class);
        ScreenTests.clickable(await(() -> ScreenTests.find(screen, "Block", false))).performClick();
        // The dialog names grace and is confirmed with its Block button.
        await(() -> ScreenTests.dialogView("Block grace?", "Block")).performClick();
        StandInState state = this.api.server.state;
        assertNotNull(await(() -> {
            synchronized (state) {
                // The block is recorded on ada's account as grace's pk.
                return state.byUsername("ada").blocked.contains(state.byUsername("grace").pk) ? state : null;
            }
        }));
        // Once blocked, the details offer Unblock instead.
        assertNotNull(texts(screen).toString(), await(() -> ScreenTests.find(screen, "Unblock", false)));
    }

    @Test
    public void cancelsAFailedSend() throws Exception {
        View screen = this.direct.openThread("Tape it into the log book");
        StandInState state = this.api.server.state;
        // The server no longer lets ada write in the thread, and the realtime host is gone: the REST send fails.
        synchronized (state) {
            // Removing ada from the thread's users makes the server refuse her send.
            state.threads.get(0).users.remove(state.byUsername("ada"));
        }
        this.direct.realtime.stop();
        // The client is looked up for the current session, so it is the one the app sends through.
        RealtimeClientManager client = RealtimeClientManager.getInstance(UserSessionManager.instance.getSession());
        // The check waits until the client no longer reports sending as available, so the message
        // below is not sent over realtime.
        assertNotNull(await(() -> client.isSendingAvailable() ? null : client));
        send(screen, "Still there?");
        // The failed message offers Try again; its options hold Unsend message.
        await(() -> ScreenTests.find(screen, "Try again", true)).performClick();
        ScreenTests.choose("Unsend message");
        assertNotNull(texts(screen).toString(), await(() -> texts(screen).contains("Still there?") ? null : screen));
        synchronized (state) {
            // The thread still has only its two seeded items, so the failed text never reached the
            // server.
            assertEquals(2, state.threads.get(0).items.size());
        }
    }

    @Test
    public void sendsTextsTypedOfflineInTheirOrder() throws Exception {
        View screen = this.direct.openThread("Tape it into the log book");
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is saved so that it can be put back below.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the app see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        send(screen, "Tide turns at six");
        // Lets each offline send be queued before the next one is typed.
        settle();
        send(screen, "Bring the spare oars");
        settle();
        StandInState state = this.api.server.state;
        synchronized (state) {
            // While offline the server still holds only the two seeded items.
            assertEquals(2, state.threads.get(0).items.size());
        }
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Restoring the network info alone may go unseen, so the connectivity broadcast is sent.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        List<String> sent = await(() -> {
            synchronized (state) {
                // The texts are collected in the server's order, which is the order in which they
                // arrived.
                List<String> texts = new ArrayList<>();
                for (StandInState.Message item : state.threads.get(0).items) {
                    texts.add(item.text);
                }
                // Polling ends once both queued texts have reached the server, two seeded items
                // plus two.
                return texts.size() == 4 ? texts : null;
            }
        });
        // Items 2 and 3 are the queued texts, in the order they were typed.
        assertEquals(List.of("Tide turns at six", "Bring the spare oars"), sent.subList(2, 4));
    }

    @Test
    public void aTapOnTheNotificationOfAMessageThatCameOverRealtimeOpensItsThread() throws Exception {
        this.direct.startMain();
        RealtimeClientManager client = RealtimeClientManager.getInstance(UserSessionManager.instance.getSession());
        // The wait for realtime to be received comes before the server's message, so that the
        // message comes over realtime and not from a fetch.
        assertNotNull(await(() -> client.isReceivingRealtime() ? client : null));
        StandInState state = this.api.server.state;
        // The message is sent without a lock on the state.
        state.send(state.threads.get(0), state.byUsername("grace"), "Compiler A-0 runs tonight", null);
        Context context = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // Polls the shown notifications for the one whose content text is the message.
        Notification shown = await(() -> notifications.getAllNotifications().stream()
                .filter(n -> "Compiler A-0 runs tonight".equals(String.valueOf(shadowOf(n).getContentText()))).findFirst().orElse(null));
        // The notification's pending intent is unwrapped to its saved Intent and started on a new
        // MainActivity.
        MainActivity tapped = this.direct.start(MainActivity.class, shadowOf(shown.contentIntent).getSavedIntent());
        // From there the thread opens in a ModalActivity, which must show the message.
        View screen = this.direct.startNext(tapped, ModalActivity.class).getWindow().getDecorView();
        assertNotNull(await(() -> texts(screen).contains("Compiler A-0 runs tonight") ? screen : null));
    }

    @Test
    public void showsSeenLiveOnceGraceOpensAdasMessagesInHerApp() throws Exception {
        View screen = this.direct.openThread("Tape it into the log book");
        send(screen, "Note G needs the Bernoulli table");
        // Lets the first send finish before the second one is typed.
        settle();
        send(screen, "Please check the third column");
        StandInState state = this.api.server.state;
        StandInState.DirectThread thread = state.threads.get(0);
        // Two seeded items plus two sent give four, and item 3 is the second text sent.
        StandInState.Message last = await(state, () -> thread.items.size() == 4 ? thread.items.get(3) : null);
        assertNotNull(await(() -> texts(screen).contains("Please check the third column") ? screen : null));
        // Until grace marks it seen, no Seen shows.
        assertFalse(texts(screen).contains("Seen"));
        // grace opens the thread in her app, which marks its newest message seen over REST.
        this.direct.postAs("grace", "direct_v2/threads/" + thread.id + "/items/" + last.itemId + "/seen/",
                "action=mark_seen&thread_id=" + thread.id + "&item_id=" + last.itemId + "&use_unified_inbox=true");
        // The screen picks up the new mark without being reopened.
        assertNotNull(texts(screen).toString(), await(() -> texts(screen).contains("Seen") ? screen : null));
    }

    @Test
    public void keepsSeenWhenAThreadUpdateMadeBeforeGracesSeenArrivesAfterIt() throws Exception {
        View screen = this.direct.openThread("Tape it into the log book");
        send(screen, "Note G needs the Bernoulli table");
        StandInState state = this.api.server.state;
        StandInState.DirectThread thread = state.threads.get(0);
        StandInState.Account grace = state.byUsername("grace");
        // Two seeded items plus one sent give three, and item 2 is ada's text.
        StandInState.Message last = await(state, () -> thread.items.size() == 3 ? thread.items.get(2) : null);
        StandInState.Message before;
        synchronized (state) {
            // grace's mark from before her seen is kept to be put back below.
            before = thread.seen.get(grace.pk);
        }
        // This is the same mark-seen form as in the test before, sent as grace.
        this.direct.postAs("grace", "direct_v2/threads/" + thread.id + "/items/" + last.itemId + "/seen/",
                "action=mark_seen&thread_id=" + thread.id + "&item_id=" + last.itemId + "&use_unified_inbox=true");
        assertNotNull(texts(screen).toString(), await(() -> texts(screen).contains("Seen") ? screen : null));
        // The thread's answers that ada's app takes from now on were made before grace's seen: they hold her older mark.
        synchronized (state) {
            // Putting back her earlier mark makes the server's later answers about the thread
            // carry the older seen state.
            thread.seen.put(grace.pk, before);
        }
        // Opening details and coming back makes the thread screen show again while the server
        // holds the older mark.
        ScreenTests.clickable(ScreenTests.find(screen, "grace", false)).performClick();
        DirectScreens.awaitPage(this.direct.thread, DirectThreadDetailsFragment.class);
        this.direct.thread.onBackPressed();
        settle();
        // Waits until the thread page is on top again before reading its texts.
        DirectScreens.awaitPage(this.direct.thread, ThreadFragment.class);
        // Seen must still show even though the newer answers hold the older mark.
        assertTrue(texts(screen).toString(), texts(screen).contains("Seen"));
    }

    /** grace sends ada a disappearing photo into their thread, from her own app: its address. */
    private String sendVisualFromGrace() {
        StandInState state = this.api.server.state;
        // The photo is addressed under visual_1, whose upload gets seed_0's bytes.
        String photo = this.api.server.photoUrl("visual_1");
        synchronized (state) {
            state.uploads.put("visual_1", state.uploads.get("seed_0"));
            // The media map carries one 1080 by 1080 candidate at that address, and "once" is
            // passed as the view mode.
            state.sendVisual(state.threads.get(0), state.byUsername("grace"), StandInServer.map("id", "visual_1", "media_type", 1,
                    "original_width", 1080, "original_height", 1080, "image_versions2",
                    StandInServer.map("candidates", List.of(StandInServer.map("url", photo, "width", 1080, "height", 1080)))), "once", null);
        }
        return photo;
    }

    /** The content of the thread's newest row (at the bottom), or null while it has none. */
    private static View newestRow(View screen) {
        RecyclerView rows = (RecyclerView) ScreenTests.first(screen, v -> v instanceof RecyclerView);
        // Adapter position 0 is taken as the newest row; while that position has no bound view
        // holder the method returns null, which lets callers keep polling.
        return rows.findViewHolderForAdapterPosition(0) == null ? null : rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.message_content);
    }

    /** grace sends ada a photo (kept, not disappearing) into their thread, from her own app: its address. */
    private String sendPhotoFromGrace() {
        StandInState state = this.api.server.state;
        // The photo uses the seed_0 upload as it stands, so nothing is copied.
        String photo = this.api.server.photoUrl("seed_0");
        synchronized (state) {
            // The media map is sent as a normal media message, not through sendVisual.
            state.send(state.threads.get(0), state.byUsername("grace"), "media", StandInServer.map("id", "seed_0", "media_type", 1,
                    "original_width", 1080, "original_height", 1080,
                    "image_versions2", StandInServer.map("candidates", List.of(StandInServer.map("url", photo, "width", 1080, "height", 1080)))), null);
        }
        return photo;
    }

    /** hedy sends ada a product from her shop, from her own app; ada opens it from her direct page. */
    private View openProductFromHedy() throws Exception {
        StandInState state = this.api.server.state;
        // Recipients are sent as a URL-encoded JSON array of arrays holding ada's pk alone, so the
        // share opens a thread between hedy and ada.
        String form = "recipient_users=" + URLEncoder.encode("[[\"" + state.byUsername("ada").pk + "\"]]", "UTF-8")
                + "&product_id=" + state.mediaByCaption("The hopping radio kit").products.get(0).id;
        this.direct.postAs("hedy", "direct_v2/threads/broadcast/product_share/", form);
        // The inbox row is found by hedy's username and the thread by the product's text.
        return this.direct.openThreadFrom(this.direct.openDirect(), "hedy", "Frequency hopping kit");
    }

    /** The row of the thread's message that shows the text (its content, which takes the taps), or null; the screen laid out. */
    private static View row(View screen, String text) {
        // The text is searched for only once it is on the screen; otherwise null passes through
        // and row returns null.
        return row(texts(screen).contains(text) ? ScreenTests.find(screen, text, false) : null);
    }

    /** The content of the row that holds the view, or null. */
    private static View row(View view) {
        // Climbs the parents until it meets the view whose id is message_content, which may be the
        // given view itself.
        while (view != null && view.getId() != R.id.message_content) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The screen on top of the thread's modal. */
    private Fragment shown() {
        // The fragment in layout_container_main of the thread's activity is the page on top,
        // whether the thread or a page opened from it.
        return this.direct.thread.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
    }

    /** grace shares her post "Ship it" into her thread with ada, from her own app. */
    private void shareShipItFromGrace() throws Exception {
        StandInState state = this.api.server.state;
        // The seeded thread's id goes in as a one-element JSON array, and the post is named by its
        // media id.
        String form = "thread_ids=" + URLEncoder.encode("[\"" + state.threads.get(0).id + "\"]", "UTF-8")
                + "&media_id=" + state.mediaByCaption("Ship it").id();
        // Posted as grace, so the share appears as her message in the thread.
        this.direct.postAs("grace", "direct_v2/threads/broadcast/media_share/", form);
    }
}
