/*
 * Drives the app under Robolectric as the seed user ada, against the server that StandInApi runs
 * and a RealtimeServer. It reads the results from the screen and from StandInState. Setup points
 * the realtime client at that host through a system property. Teardown pauses, stops and destroys
 * every started activity, newest first, then clears the property and stops the host. Tests reach
 * their screen through startMain, openDirect, openThread or openShareSheet, which log in afresh
 * and start MainActivity. Later activities are started by hand from the intents that earlier ones
 * recorded, and await polls each condition, with settle called between steps.
 */
package com.bririnix.direct;

import static com.bririnix.direct.DirectScreens.send;
import static com.bririnix.direct.DirectScreens.settle;
import static com.bririnix.direct.DirectScreens.texts;
import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.editText;
import static com.dalnera.common.network.api.ScreenTests.feedList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.ThreadFragment;
import com.bririnix.direct.share.choosertarget.DirectChooserTargetService;
import com.bririnix.login.api.LoginRequests;
import com.bririnix.login.api.LoginResponse;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.bririnix.video.common.BaseRtcSession;
import com.bririnix.video.videocall.activity.VideoCallActivity;
import com.bririnix.video.videocall.session.VideoCallSession;
import com.bririnix.realtimeclient.RealtimeClientManager;
import com.dalnera.common.capture.CaptureAction;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.creation.capture.quickcapture.CameraSession;
import com.dalnera.creation.capture.quickcapture.QuickCaptureFragment;
import com.dalnera.model.direct.DirectVisualMessageTarget;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.share.common.ShareHandlerActivity;
import com.dalnera.standin.server.RealtimeServer;
import com.dalnera.standin.server.StandInState;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Direct as the seed account ada uses it from the main screen, against the stand-in API server and
 * realtime host: the feed's Message button opens the direct page and her thread with grace, where
 * she sends a heart and a link, likes grace's message, starts a video chat, and sees a failed send
 * offer its retry; she searches the inbox, writes to a picked person (the new thread is one row of her inbox), mutes a thread from its
 * details, loads older messages, unsends her own, shares a post from the feed and a profile from
 * its options and a post with a group she makes from the share sheet, sends a photo from the
 * composer's gallery, sends a gallery photo from the inbox's camera to a picked person and from
 * the thread's camera to the thread, sends text that another app shares to
 * the thread its chooser offers, and sees grace's message and typing arrive live (a
 * message that comes into the thread on screen is seen at once and puts up no notification).
 */
@RunWith(RobolectricTestRunner.class)
public class DirectMessagesTest {
    /**
     * The server's state, api.server.state, is what tests seed and read. Its thread with grace
     * starts with two messages: the older one is Found a moth in relay 70, and the newer one is
     * ada's Tape it into the log book.
     */
    @Rule
    public final StandInApi api = new StandInApi();
    /**
     * Its start(context) runs in startMain(Intent) before each login.
     */
    @Rule
    public final ScreenTests screens = new ScreenTests();
    /**
     * Made anew for each test in startRealtime. aFailedSendOffersARetry stops it during the test,
     * and stop() stops it again in teardown.
     */
    private RealtimeServer realtime;
    /**
     * Holds every controller that start made, in the order they started, so teardown can close
     * them newest first. A test that closes one itself removes it from this list, so teardown
     * skips that controller.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Set on each call of startMain(Intent). openDirect, openShareSheet and the startNext calls
     * from main all read it.
     */
    private MainActivity main;

    @Before
    public void startRealtime() throws Exception {
        // Port 0 is passed in, and getHost then gives the address to use. showsThatGraceIsTyping
        // parses the port out of that address, after its colon.
        this.realtime = new RealtimeServer(0, this.api.server.state);
        // Set here, before any startMain, because the realtime client takes its host from this
        // property.
        System.setProperty(RealtimeClientManager.HOST_PROPERTY, this.realtime.getHost());
    }

    @After
    public void stop() throws Exception {
        // Walks from newest to oldest, so an activity started from another one is torn down before
        // the one that started it.
        for (int i = this.started.size() - 1; i >= 0; i--) {
            this.started.get(i).pause().stop().destroy();
        }
        // Cleared so that the next test, which makes its own host, does not inherit this one.
        System.clearProperty(RealtimeClientManager.HOST_PROPERTY);
        this.realtime.stop();
    }

    @Test
    public void sendsAHeartFromTheComposer() throws Exception {
        View thread = openThread();
        ScreenTests.find(thread, "Like", true).performClick();
        // third() waits until the server holds a third item in the thread, so the asserts check
        // what reached the server, not what the screen shows.
        StandInState.Message heart = third();
        assertEquals("like", heart.itemType);
        assertEquals("ada", heart.sender.username);
    }

    @Test
    public void startsAVideoChatFromTheThread() throws Exception {
        openThread();
        View button = ScreenTests.find(this.thread.getWindow().getDecorView(), "Video chat", false);
        button.performClick();
        // The button only records the intent, and Robolectric does not launch it. The test checks
        // the target class and starts VideoCallActivity itself.
        Intent call = shadowOf(this.thread).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), call.getComponent().getClassName());
        VideoCallActivity screen = start(VideoCallActivity.class, call);
        settle();
        // The call screen is expected to start a service; peekNextStartedService leaves it in the
        // queue.
        assertNotNull(await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService()));
        // The call ends as it began, by the user's tap once it runs, and its session's thread has let
        // its video go, so nothing of this call is left to land in another test.
        BaseRtcSession rtc = await(() -> {
            // Polls until the call's rtcSession exists and has a sessionId, so the leave tap hits
            // a running call.
            BaseRtcSession running = VideoCallSession.getInstance(UserSessionManager.instance.getSession(), screen).getCall().rtcSession;
            return running != null && running.sessionId != null ? running : null;
        });
        tap(screen.findViewById(R.id.videocall_leave_button));
        rtc.webRtcClient.executor2.submit(() -> { }).get();
        settle();
    }

    @Test
    public void likesAMessageByDoubleTap() throws Exception {
        View thread = openThread();
        View moth = ScreenTests.find(thread, "Found a moth in relay 70", false);
        long now = android.os.SystemClock.uptimeMillis();
        // Two taps 100 ms apart, each a down and then an up 20 ms later at (10, 10). Both are
        // timed from a single uptime reading, so the gap the view sees between them is exactly 100
        // ms.
        for (int i = 0; i < 2; i++) {
            moth.dispatchTouchEvent(MotionEvent.obtain(now + i * 100, now + i * 100, MotionEvent.ACTION_DOWN, 10, 10, 0));
            moth.dispatchTouchEvent(MotionEvent.obtain(now + i * 100, now + i * 100 + 20, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        settle();
        StandInState state = this.api.server.state;
        String ada = state.byUsername("ada").pk;
        // items.get(0) is the seed's older message, Found a moth in relay 70, which is the one
        // double-tapped.
        assertNotNull(await(state, () -> state.threads.get(0).items.get(0).likers.contains(ada) ? ada : null));
        // Her avatar slides in under the message.
        assertNotNull(await(() -> {
            settle();
            // Matches the reactors row only when it holds exactly one child at full alpha, that
            // is, after her avatar's slide-in has ended.
            return ScreenTests.first(thread, v -> v.getId() == R.id.reactors && ((ViewGroup) v).getChildCount() == 1 && v.getAlpha() == 1f);
        }));
    }

    @Test
    public void sendsALinkThatShowsInItsRow() throws Exception {
        View thread = openThread();
        send(thread, "Specs at example.com/engine");
        // The item is expected to be typed link, not plain text, because its text contains
        // example.com/engine.
        assertEquals("link", third().itemType);
        assertNotNull(await(() -> texts(thread).contains("Specs at example.com/engine") ? thread : null));
    }

    @Test
    public void aFailedSendOffersARetry() throws Exception {
        View thread = openThread();
        // The server no longer lets ada write in the thread: the send fails.
        StandInState state = this.api.server.state;
        synchronized (state) {
            state.threads.get(0).users.remove(state.byUsername("ada"));
        }
        // Over realtime a refusal is retried; with the realtime host gone the send goes over REST,
        // whose refusal is final.
        this.realtime.stop();
        RealtimeClientManager client = RealtimeClientManager.getInstance(UserSessionManager.instance.getSession());
        // Waits until the client reports that sending is unavailable, so the send below takes the
        // REST path described above.
        assertNotNull(await(() -> client.isSendingAvailable() ? null : client));
        send(thread, "Still there?");
        View retry = await(() -> ScreenTests.find(thread, "Try again", true));
        // Prints all the thread's texts if no Try again view appears.
        assertNotNull(texts(thread).toString(), retry);
        synchronized (state) {
            // Still the seed's two items: the refused message never reached the thread on the
            // server.
            assertEquals(2, state.threads.get(0).items.size());
        }
    }

    @Test
    public void findsAPersonBySearchingTheInbox() throws Exception {
        View inbox = openDirect();
        // findHint clicks the first shown TextView whose hint reads Search; hidden views are
        // skipped.
        findHint(inbox, "Search").performClick();
        View root = this.main.getWindow().getDecorView();
        // The search field that opens is looked for from main's root, not the inbox, and is polled
        // until a shown SearchEditText exists. gra is a prefix of grace.
        await(() -> searchEdit(root)).setText("gra");
        View row = await(() -> {
            settle();
            // The results list may not be laid out yet, so a null result keeps await polling.
            View results = root.findViewById(R.id.search_results_list);
            return results == null ? null : ScreenTests.find(results, "grace", false);
        });
        tap(row);
        // The result opens the thread as a ModalActivity started from main. It is kept in the
        // thread field.
        this.thread = startNext(this.main, ModalActivity.class);
        View screen = this.thread.getWindow().getDecorView();
        assertNotNull(await(() -> texts(screen).contains("Tape it into the log book") ? screen : null));
    }

    @Test
    public void writesToAPersonPickedForANewMessage() throws Exception {
        View inbox = openDirect();
        ScreenTests.find(inbox, "Message", true).performClick();
        // The person picker is its own ModalActivity; editText(root) is the edit text there that
        // each name is typed into.
        ModalActivity picker = startNext(this.main, ModalActivity.class);
        View root = picker.getWindow().getDecorView();
        await(() -> editText(root)).setText("bar");
        tap(await(() -> ScreenTests.find(root, "barbara", false)));
        // No await is needed here, since the field already exists from the first search.
        editText(root).setText("rad");
        tap(await(() -> ScreenTests.find(root, "radia", false)));
        ScreenTests.find(root, "Next", false).performClick();
        // Next starts the thread from the picker's activity, not from main.
        this.thread = startNext(picker, ModalActivity.class);
        send(this.thread.getWindow().getDecorView(), "Hello Barbara and Radia");
        StandInState state = this.api.server.state;
        // Any thread that includes radia and holds an item counts, and its last item is taken as
        // the one sent.
        StandInState.Message sent = await(state, () -> {
            for (StandInState.DirectThread t : state.threads) {
                if (t.users.contains(state.byUsername("radia")) && !t.items.isEmpty()) {
                    return t.items.get(t.items.size() - 1);
                }
            }
            return null;
        });
        assertEquals("Hello Barbara and Radia", sent.text);
        // Back in the inbox, the new thread is one row, also after a pause and resume.
        this.thread.onBackPressed();
        // Pauses and resumes only main's controller, to check that the row count holds across a
        // resume.
        for (ActivityController<?> controller : this.started) {
            if (controller.get() == this.main) {
                controller.pause().resume();
            }
        }
        settle();
        assertNotNull(await(() -> texts(inbox).contains("barbara, radia") ? inbox : null));
        // The preview text must appear exactly once; a second row for the same thread would make
        // the count 2.
        assertEquals(texts(inbox).toString(), 1, Collections.frequency(texts(inbox), "ada: Hello Barbara and Radia"));
        // One suggested row for the group: its name, and its people under it.
        assertEquals(texts(inbox).toString(), 2, Collections.frequency(texts(inbox), "barbara +1"));
    }

    @Test
    public void mutesTheThreadFromItsDetails() throws Exception {
        View screen = openThread();
        // tap climbs from the grace text to the nearest clickable ancestor, which opens the
        // thread's details where Mute messages shows.
        tap(ScreenTests.find(screen, "grace", false));
        View mute = await(() -> ScreenTests.find(screen, "Mute messages", false));
        // compound searches the label's parent depth first for the first CompoundButton, which is
        // the mute switch next to the label.
        android.widget.CompoundButton toggle = await(() -> compound((View) mute.getParent()));
        toggle.performClick();
        StandInState state = this.api.server.state;
        String ada = state.byUsername("ada").pk;
        assertNotNull(await(state, () -> state.threads.get(0).muted.contains(ada) ? ada : null));
    }

    @Test
    public void loadsOlderMessagesAtTheTop() throws Exception {
        StandInState state = this.api.server.state;
        StandInState.DirectThread grace = state.threads.get(0);
        // Thirty newer messages from grace are added so the seed's messages fall outside the first
        // page the thread loads.
        for (int i = 1; i <= 30; i++) {
            state.send(grace, state.byUsername("grace"), "Note " + i, null);
        }
        // Opened at the newest: the page older than it loads when the list reaches its top.
        View screen = openThread("grace");
        android.support.v7.widget.RecyclerView list = recycler(screen);
        assertNotNull(await(() -> {
            // Each poll scrolls to the last adapter position, where the list reaches its top. Once
            // an older page arrives, the next poll scrolls again until the seed's oldest message
            // shows.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            settle();
            return texts(screen).contains("Found a moth in relay 70") ? list : null;
        }));
    }

    @Test
    public void tellsTheServerTheNewestMessageWasSeen() throws Exception {
        StandInState state = this.api.server.state;
        StandInState.DirectThread grace = state.threads.get(0);
        // send returns the server's Message object, and the check compares it by identity (==)
        // with ada's seen entry.
        StandInState.Message last = state.send(grace, state.byUsername("grace"), "Are you there?", null);
        // The row must show this text, so the inbox has the new message before the thread opens.
        openThread("Are you there?");
        String ada = state.byUsername("ada").pk;
        assertNotNull(await(state, () -> grace.seen.get(ada) == last ? last : null));
    }

    @Test
    public void aMessageThatComesInWhileItsThreadShowsIsSeen() throws Exception {
        openThread();
        StandInState state = this.api.server.state;
        StandInState.DirectThread grace = state.threads.get(0);
        StandInState.Message live = state.send(grace, state.byUsername("grace"), "Are you reading this?", null);
        String ada = state.byUsername("ada").pk;
        // The thread is already open when grace sends, so the seen mark must come from the live
        // message, not from opening the thread.
        assertNotNull(await(state, () -> grace.seen.get(ada) == live ? live : null));
    }

    @Test
    public void aMessageToTheThreadShowingPutsUpNoNotification() throws Exception {
        View screen = openThread();
        StandInState state = this.api.server.state;
        state.send(state.threads.get(0), state.byUsername("grace"), "Are you reading this?", null);
        assertNotNull(await(() -> texts(screen).contains("Are you reading this?") ? screen : null));
        // A further settle after the text shows, so a notification posted later in the same flow
        // would also be among those checked.
        settle();
        Context context = RuntimeEnvironment.getApplication();
        // Passes when no notification is posted at all; only one whose text equals the message
        // fails the test.
        for (android.app.Notification shown : shadowOf((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            assertNotEquals("Are you reading this?", String.valueOf(shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)));
        }
    }

    @Test
    public void unsendsOwnMessage() throws Exception {
        View screen = openThread();
        View mine = ScreenTests.find(screen, "Tape it into the log book", false);
        long now = android.os.SystemClock.uptimeMillis();
        // A down, then the main looper idles for 800 ms while the finger is held, then an up at
        // now + 800: a long press on ada's own message.
        mine.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        mine.dispatchTouchEvent(MotionEvent.obtain(now, now + 800, MotionEvent.ACTION_UP, 10, 10, 0));
        settle();
        // First a dialog offering Unsend message, then the confirmation dialog with its Unsend
        // button.
        tap(await(() -> ScreenTests.dialogView("Unsend message", "Unsend message")));
        settle();
        tap(await(() -> ScreenTests.dialogView("Unsend", "Unsend")));
        StandInState state = this.api.server.state;
        // Polls until exactly one item is left; that item must be the seed's other message.
        StandInState.Message left = await(state, () -> state.threads.get(0).items.size() == 1 ? state.threads.get(0).items.get(0) : null);
        assertEquals("Found a moth in relay 70", left.text);
    }

    @Test
    public void sharesAPostFromTheFeedWithAPickedPerson() throws Exception {
        View sheet = openShareSheet();
        View row = await(() -> ScreenTests.find(sheet, "grace", false));
        assertNotNull(texts(sheet).toString(), row);
        tap(row);
        ScreenTests.find(sheet, "Send", false).performClick();
        // The shared post arrives as a media_share item, the third in the thread with grace.
        assertEquals("media_share", third().itemType);
    }

    @Test
    public void sharesAPostFromTheFeedWithANewGroup() throws Exception {
        View sheet = openShareSheet();
        // New group: grace and barbara are ticked, and Next hands them back to the sheet as one group, selected.
        await(() -> ScreenTests.find(sheet, "New group", false)).performClick();
        // New group starts an activity for a result. Robolectric only records it, so the test
        // starts TransparentModalActivity itself and later hands its result back to main by hand.
        org.robolectric.shadows.ShadowActivity.IntentForResult request = await(() -> shadowOf(this.main).getNextStartedActivityForResult());
        TransparentModalActivity group = start(TransparentModalActivity.class, request.intent);
        View screen = group.getWindow().getDecorView();
        for (String name : new String[] {"grace", "barbara"}) {
            // Types the first three letters of each name, then taps the row that shows that name.
            await(() -> editText(screen)).setText(name.substring(0, 3));
            tap(await(() -> ScreenTests.find(screen, name, false)));
        }
        ScreenTests.find(screen, "Next", false).performClick();
        // Next must finish the picker with RESULT_OK; receiveResult then delivers its result
        // intent to main, as the system would.
        assertEquals(Activity.RESULT_OK, shadowOf(group).getResultCode());
        shadowOf(this.main).receiveResult(request.intent, shadowOf(group).getResultCode(), shadowOf(group).getResultIntent());
        settle();
        ScreenTests.find(sheet, "Send", false).performClick();
        StandInState state = this.api.server.state;
        // Any thread that has both grace and barbara and at least one item counts, and its last
        // item is taken as the share.
        StandInState.Message shared = await(state, () -> {
            for (StandInState.DirectThread t : state.threads) {
                if (t.users.contains(state.byUsername("grace")) && t.users.contains(state.byUsername("barbara")) && !t.items.isEmpty()) {
                    return t.items.get(t.items.size() - 1);
                }
            }
            return null;
        });
        assertEquals("media_share", shared.itemType);
    }

    @Test
    public void sharesAProfileFromItsOptionsWithAPickedPerson() throws Exception {
        // Starts main on a view intent for barbara's profile link instead of the launcher intent.
        // This overload does not wait for the feed list.
        View root = startMain(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("ig://user?username=barbara")));
        // Waits until barbara's name shows, then finds the options button by the menu_options
        // string.
        View options = await(() -> texts(root).contains("barbara") ? ScreenTests.find(root, this.main.getString(R.string.menu_options), true) : null);
        assertNotNull(texts(root).toString(), options);
        options.performClick();
        settle();
        assertNotNull(await(() -> ScreenTests.choose("Share profile")));
        View sheet = await(() -> {
            // The share sheet is the fragment tagged BottomSheetNavigator.sheet on main's fragment
            // manager; it is null until added.
            android.support.v4.app.Fragment shown = this.main.getSupportFragmentManager().findFragmentByTag("BottomSheetNavigator.sheet");
            return shown == null ? null : shown.getView();
        });
        tap(await(() -> ScreenTests.find(sheet, "grace", false)));
        ScreenTests.find(sheet, "Send", false).performClick();
        assertEquals("profile", third().itemType);
    }

    @Test
    public void sendsAGalleryPhotoFromTheComposer() throws Exception {
        // Puts the photo file, the media provider and the permissions in place before any screen
        // opens.
        galleryHoldsAPhoto();
        View thread = openThread();
        thread.findViewById(R.id.row_thread_composer_button_gallery).performClick();
        // The gallery's grid lists the photo (the composer takes the keyboard's height, none here: its cell is tapped as made).
        android.widget.GridView grid = (android.widget.GridView) thread.findViewById(R.id.gallery_grid);
        assertNotNull(await(() -> {
            settle();
            return grid.isShown() && grid.getAdapter().getCount() == 1 ? grid : null;
        }));
        grid.getAdapter().getView(0, null, grid).performClick();
        settle();
        View shutter = thread.findViewById(R.id.camera_shutter_button);
        long now = android.os.SystemClock.uptimeMillis();
        // The shutter gets a raw touch down and up 50 ms apart, not performClick.
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        StandInState state = this.api.server.state;
        StandInState.Message photo = await(() -> {
            settle();
            synchronized (state) {
                // Three items are the seed's two plus the photo, and index 2 is the photo.
                return state.threads.get(0).items.size() == 3 ? state.threads.get(0).items.get(2) : null;
            }
        });
        assertEquals("media", photo.itemType);
    }

    @Test
    public void sendsAGalleryPhotoFromTheInboxCameraToAPickedPerson() throws Exception {
        galleryHoldsAPhoto();
        View inbox = openDirect();
        // The inbox's footer opens the camera; startNext checks that it is a
        // TransparentModalActivity started from main.
        inbox.findViewById(R.id.direct_inbox_footer).performClick();
        TransparentModalActivity camera = startNext(this.main, TransparentModalActivity.class);
        // Returns with the camera in POST_CAPTURE and the preview's surface given.
        CameraSession session = pickGalleryPhoto(camera);
        // Send opens the recipient picker; it gives back grace, and the photo goes to her as a visual message.
        press(session.container.findViewById(R.id.send_to_button));
        Intent request = await(() -> shadowOf(camera).getNextStartedActivityForResult()).intent;
        // The extra names the fragment that the transparent modal would host, the recipient
        // picker.
        assertEquals("direct_private_story_recipient_picker", request.getStringExtra(TransparentModalRequest.EXTRA_FRAGMENT_NAME));
        // The picker is never run. The test builds the result it would return: one target holding
        // grace's pk and username, under the key bundle_extra_parcelable_story_share_targets.
        PendingRecipient grace = new PendingRecipient();
        grace.id = this.api.server.state.byUsername("grace").pk;
        grace.username = "grace";
        ArrayList<DirectVisualMessageTarget> targets = new ArrayList<>();
        targets.add(new DirectVisualMessageTarget(Collections.singletonList(grace), null, "grace", false));
        shadowOf(camera).receiveResult(request, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("bundle_extra_parcelable_story_share_targets", targets));
        assertNotNull(await(this::visualFromAda));
    }

    @Test
    public void sendsAGalleryPhotoFromTheThreadsCameraToTheThread() throws Exception {
        galleryHoldsAPhoto();
        View thread = openThread();
        thread.findViewById(R.id.row_thread_composer_button_camera).performClick();
        // Here the camera is started from the thread's activity, not from main.
        TransparentModalActivity camera = startNext(this.thread, TransparentModalActivity.class);
        CameraSession session = pickGalleryPhoto(camera);
        // Send goes to the thread the camera answers, with no one to pick.
        press(session.container.findViewById(R.id.send_to_button));
        assertNotNull(await(this::visualFromAda));
        // Nothing is started after Send, so no picker was opened.
        assertEquals(null, shadowOf(camera).getNextStartedActivity());
    }

    /** The newest message of ada's thread with grace if it is ada's visual (disappearing) message, else null. */
    private StandInState.Message visualFromAda() {
        // Called by await on each poll, and settles before reading the server.
        settle();
        StandInState state = this.api.server.state;
        synchronized (state) {
            StandInState.DirectThread thread = state.threads.get(0);
            // The thread always has items here, since the seed gives it two.
            StandInState.Message last = thread.items.get(thread.items.size() - 1);
            // A visual message is stored on the server as an expiring_media item.
            return last.itemType.equals("expiring_media") && last.sender.username.equals("ada") ? last : null;
        }
    }

    /** The third message of ada's thread with grace (after the seed's two), once the server holds it. */
    private StandInState.Message third() throws Exception {
        StandInState state = this.api.server.state;
        // Only a count of exactly 3 matches, and index 2 is then the newest item.
        return await(state, () -> state.threads.get(0).items.size() == 3 ? state.threads.get(0).items.get(2) : null);
    }

    /** A finger's tap on the view (down, then up). */
    private static void press(View view) {
        // Touches down and up 50 ms apart at (1, 1) near the view's corner, then settles.
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
    }

    /** The device's gallery holds one photo, and the app may use the camera and the pictures. */
    private static void galleryHoldsAPhoto() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Written as relay.jpg in the app's external files dir: a 64x48 solid blue JPEG at quality
        // 90.
        java.io.File photo = new java.io.File(context.getExternalFilesDir(null), "relay.jpg");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.BLUE);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Passes the file to PostPhotoTest through its static field; the Gallery row below comes
        // from PostPhotoTest's provider.
        com.dalnera.creation.activity.PostPhotoTest.photo = photo;
        // Registers this file's Gallery subclass under the authority media.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // Maps jpg to image/jpeg so MIME lookups for the file succeed.
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        // Grants the camera, audio, storage and fine location permissions up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION");
    }

    @Test
    public void theInboxCameraClosedWhileItsPickIsReadLeavesTheInbox() throws Exception {
        galleryHoldsAPhoto();
        View inbox = openDirect();
        inbox.findViewById(R.id.direct_inbox_footer).performClick();
        // galleryStrip returns once the strip knows its newest photo and has inflated its view.
        CameraSession session = galleryStrip(startNext(this.main, TransparentModalActivity.class));
        // The strip's photo is tapped, and the camera closed (back) before the photo is read.
        session.galleryController.galleryStrip.viewHolder.getView().performClick();
        // Removes the camera's controller from started before destroying it, so teardown does not
        // close it a second time.
        this.started.remove(this.started.size() - 1).pause().stop().destroy();
        // About a second of wall time with settles in between, so a read still in flight can
        // finish after the camera is gone.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            settle();
        }
        // The inbox must still show grace's row; this is checked once, not polled.
        assertNotNull(texts(inbox).toString(), texts(inbox).contains("grace") ? inbox : null);
    }

    /** The quick camera of the modal, its gallery strip's photo taken into the preview. */
    private static CameraSession pickGalleryPhoto(TransparentModalActivity modal) throws Exception {
        CameraSession session = galleryStrip(modal);
        // Tapping the strip's view takes the photo into the preview, and await then waits for the
        // state machine to reach POST_CAPTURE.
        session.galleryController.galleryStrip.viewHolder.getView().performClick();
        assertNotNull(await(() -> session.stateMachine.currentState == CaptureAction.POST_CAPTURE ? session : null));
        // The display gives the photo's preview its surface (the host draws no frames here).
        ((android.view.TextureView) session.container.findViewById(R.id.camera_photo_texture_view)).getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new android.graphics.SurfaceTexture(0), 1080, 1920);
        settle();
        return session;
    }

    /** The quick camera of the modal, once its gallery strip shows the newest photo. */
    private static CameraSession galleryStrip(TransparentModalActivity modal) throws Exception {
        CameraSession session = await(() -> {
            settle();
            // Looks one level down, among the child fragments of each of the modal's fragments,
            // for a QuickCaptureFragment whose cameraSession is set.
            for (android.support.v4.app.Fragment screen : modal.getSupportFragmentManager().getFragments()) {
                for (android.support.v4.app.Fragment camera : screen.getChildFragmentManager().getFragments()) {
                    if (camera instanceof QuickCaptureFragment && ((QuickCaptureFragment) camera).cameraSession != null) {
                        return ((QuickCaptureFragment) camera).cameraSession;
                    }
                }
            }
            return null;
        });
        assertNotNull(session);
        // The strip is ready once the controller knows a newest photo and the strip's view holder
        // has inflated its view.
        assertNotNull(await(() -> session.galleryController.newest != null
                && session.galleryController.galleryStrip.viewHolder.inflatedView != null ? session : null));
        return session;
    }

    @Test
    public void receivesAMessageLive() throws Exception {
        View inbox = openDirect();
        StandInState state = this.api.server.state;
        // Sent only after the inbox shows, so the row must update from the live message.
        synchronized (state) {
            state.send(state.threads.get(0), state.byUsername("grace"), "Lunch at noon?", null);
        }
        assertNotNull(await(() -> texts(inbox).contains("Lunch at noon?") ? inbox : null));
    }

    @Test
    public void showsThatGraceIsTyping() throws Exception {
        View screen = openThread();
        StandInState state = this.api.server.state;
        String thread;
        synchronized (state) {
            thread = state.threads.get(0).id;
            // barbara joins the thread so that her socket's status and message apply to it.
            state.threads.get(0).users.add(state.byUsername("barbara"));
        }
        String host = this.realtime.getHost();
        // getHost has the form host:port; the port after the colon is used to open raw sockets on
        // 127.0.0.1.
        int port = Integer.parseInt(host.substring(host.indexOf(':') + 1));
        // grace's app on the realtime host: she types in the thread.
        try (java.net.Socket grace = new java.net.Socket("127.0.0.1", port); java.net.Socket barbara = new java.net.Socket("127.0.0.1", port)) {
            java.io.Writer out = new java.io.OutputStreamWriter(grace.getOutputStream(), java.nio.charset.StandardCharsets.UTF_8);
            out.write(line("/connect", "{\"user_id\":\"" + state.byUsername("grace").pk + "\"}"));
            // activity_status 1 marks grace as typing in the thread.
            out.write(line("/ig_send_message", "{\"action\":\"indicate_activity\",\"thread_id\":\"" + thread
                    + "\",\"client_context\":\"typing1\",\"activity_status\":\"1\"}"));
            out.flush();
            assertNotNull(await(() -> texts(screen).contains("grace is typing\u2026") ? screen : null));
            // barbara stops (status 0), then writes: her message on screen shows that her status came first.
            out = new java.io.OutputStreamWriter(barbara.getOutputStream(), java.nio.charset.StandardCharsets.UTF_8);
            out.write(line("/connect", "{\"user_id\":\"" + state.byUsername("barbara").pk + "\"}"));
            out.write(line("/ig_send_message", "{\"action\":\"indicate_activity\",\"thread_id\":\"" + thread
                    + "\",\"client_context\":\"typing2\",\"activity_status\":\"0\"}"));
            out.write(line("/ig_send_message", "{\"action\":\"send_item\",\"thread_id\":\"" + thread
                    + "\",\"client_context\":\"text2\",\"text\":\"Back in a bit\"}"));
            out.flush();
            assertNotNull(await(() -> texts(screen).contains("Back in a bit") ? screen : null));
            // grace's typing, not renewed, goes after a while though barbara's status came in between.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
            assertFalse(texts(screen).contains("grace is typing\u2026"));
        }
    }

    @Test
    public void sharesTextFromAnotherAppIntoAThreadTheChooserOffers() throws Exception {
        startMain();
        // The system's chooser: the app's activity that takes the share, and the Direct threads its target service offers.
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app's handlers, and get(0) takes the first one; its
        // metadata names the chooser target service.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Notes on the engine")
                .setPackage(context.getPackageName());
        android.content.pm.ActivityInfo handler = context.getPackageManager()
                .queryIntentActivities(send, android.content.pm.PackageManager.GET_META_DATA).get(0).activityInfo;
        String serviceName = handler.metaData.getString("android.service.chooser.chooser_target_service");
        assertEquals(DirectChooserTargetService.class.getName(), serviceName);
        // The service is built and asked for targets directly, in place of the system's chooser.
        DirectChooserTargetService service = Robolectric.setupService(DirectChooserTargetService.class);
        android.content.ComponentName component = new android.content.ComponentName(handler.packageName, handler.name);
        android.service.chooser.ChooserTarget grace = await(() -> {
            // Polls until a target titled grace is offered; the intent filter argument is null.
            for (android.service.chooser.ChooserTarget target : service.onGetChooserTargets(component, null)) {
                if ("grace".contentEquals(target.getTitle())) {
                    return target;
                }
            }
            return null;
        });
        // The chosen target's component and extras are put on the send intent, which goes to
        // ShareHandlerActivity.
        send.setComponent(grace.getComponentName()).putExtras(grace.getIntentExtras());
        Activity share = start(ShareHandlerActivity.class, send);
        // Nothing goes out before the user confirms the text shown.
        assertNull(shadowOf(share).getNextStartedActivity());
        // The latest alert dialog, whose message must be the shared text.
        android.app.AlertDialog confirm = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Notes on the engine", shadowOf(confirm).getMessage().toString());
        // The positive button sends the text, which must become the thread's third item, and a
        // ModalActivity is then started.
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Notes on the engine", third().text);
        assertEquals(ModalActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    /** The device's media store, whose one photo (PostPhotoTest's) has no duration, as a photo's row has none. */
    public static class Gallery extends com.dalnera.creation.activity.PostPhotoTest.Gallery {
        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Reads only the parent cursor's first row and copies every projected column as a
            // string, except duration, which is set to null.
            android.database.Cursor rows = super.query(uri, projection, selection, args, order);
            android.database.MatrixCursor photo = new android.database.MatrixCursor(projection);
            // moveToFirst's result is not checked, so the parent must return at least one row.
            rows.moveToFirst();
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = projection[i].equals("duration") ? null : rows.getString(i);
            }
            photo.addRow(row);
            // The parent cursor is closed once its row is copied into the MatrixCursor that is
            // returned.
            rows.close();
            return photo;
        }
    }

    /** One line of the realtime host's protocol: the topic and its payload as text. */
    private static String line(String topic, String payload) {
        // Only double quotes in the payload are escaped, so it must hold no backslashes or
        // newlines; each line ends with a newline.
        return "{\"topic\":\"" + topic + "\",\"payload\":\"" + payload.replace("\"", "\\\"") + "\"}\n";
    }

    /** Taps the row that shows the view: an item of its list, or the nearest view that takes clicks. */
    private static void tap(View view) {
        // Walks up from the view itself. Inside an AdapterView it clicks the item at that child's
        // position with id 0; otherwise it clicks the first view with a click listener. If neither
        // is found before the root, nothing happens.
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                list.performItemClick(v, list.getPositionForView(v), 0);
                return;
            } else if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
        }
    }

    /**
     * Depth first, checking the view itself before its children in order; returns null when there
     * is none.
     */
    private static android.widget.CompoundButton compound(View view) {
        if (view instanceof android.widget.CompoundButton) {
            return (android.widget.CompoundButton) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.widget.CompoundButton found = compound(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Same depth-first search, for the first RecyclerView.
     */
    private static android.support.v7.widget.RecyclerView recycler(View view) {
        if (view instanceof android.support.v7.widget.RecyclerView) {
            return (android.support.v7.widget.RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.support.v7.widget.RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View findHint(View view, String hint) {
        // Matches only shown TextViews whose hint equals the text; String.valueOf turns a missing
        // hint into "null".
        if (view instanceof android.widget.TextView && view.isShown() && hint.contentEquals(String.valueOf(((android.widget.TextView) view).getHint()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findHint(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static com.dalnera.ui.widget.searchedittext.SearchEditText searchEdit(View view) {
        // Only a shown SearchEditText matches, so a hidden one in the tree is skipped.
        if (view instanceof com.dalnera.ui.widget.searchedittext.SearchEditText && view.isShown()) {
            return (com.dalnera.ui.widget.searchedittext.SearchEditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            com.dalnera.ui.widget.searchedittext.SearchEditText found = searchEdit(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The thread activity opened last, set by openThreadFrom and findsAPersonBySearchingTheInbox.
     * Tests read it to start the camera or video call, or to press back.
     */
    private ModalActivity thread;

    /** Opens ada's thread with grace from the direct page. */
    private View openThread() throws Exception {
        // ada's Tape it into the log book is the seed's newest message in that thread.
        return openThread("Tape it into the log book");
    }

    /** Opens ada's thread with grace, whose row shows the text, and waits for the text in the thread. */
    private View openThread(String last) throws Exception {
        // Each call logs in and starts main again through openDirect.
        return openThreadFrom(openDirect(), last);
    }

    private View openThreadFrom(View inbox, String last) throws Exception {
        View row = await(() -> ScreenTests.find(inbox, "grace", false));
        // Climbs from the grace text until a view with a click listener is found, which is the row
        // itself.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        this.thread = startNext(this.main, ModalActivity.class);
        View screen = this.thread.getWindow().getDecorView();
        // The text given must show in the thread, for example Are you there? after it has been
        // sent.
        assertNotNull(texts(screen).toString(), await(() -> texts(screen).contains(last) ? screen : null));
        // The thread's page from the server: an answer made before a tap would put back what the tap changed.
        DirectScreens.awaitPage(this.thread, ThreadFragment.class);
        return screen;
    }

    /** Logs ada in, starts the main screen and taps the feed's Message button: the direct page with her inbox. */
    private View openDirect() throws Exception {
        View screen = startMain();
        // The feed's Message button; the inbox is then read from main's directInboxFragment once
        // it has a view.
        await(() -> ScreenTests.find(screen, "Message", true)).performClick();
        settle();
        View inbox = await(() -> this.main.directInboxFragment != null ? this.main.directInboxFragment.getView() : null);
        // The inbox counts as loaded once grace's row shows.
        assertNotNull(texts(inbox).toString(), await(() -> texts(inbox).contains("grace") ? inbox : null));
        return inbox;
    }

    /** Logs ada in, starts the main screen and taps the first post's share button: the share sheet. */
    private View openShareSheet() throws Exception {
        View root = startMain();
        android.widget.ListView feed = await(() -> feedList(root));
        // Waits until the root shows any text, then clicks the first row_feed_button_share that
        // findViewById finds in the feed.
        await(() -> texts(root).isEmpty() ? null : (View) feed.findViewById(R.id.row_feed_button_share)).performClick();
        View sheet = await(() -> {
            android.support.v4.app.Fragment shown = this.main.getSupportFragmentManager().findFragmentByTag("BottomSheetNavigator.sheet");
            return shown == null ? null : shown.getView();
        });
        return sheet;
    }

    /** Logs ada in and starts the main screen: her feed. */
    private View startMain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent of this package, which opens the feed.
        View screen = startMain(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        assertNotNull(await(() -> feedList(screen)));
        return screen;
    }

    /** Logs ada in and starts the main screen with the intent. */
    private View startMain(Intent intent) throws Exception {
        // Logs in against the server first and keeps the response, whose user replaces every
        // session logged in before.
        LoginResponse login = LoginRequests.createLoginRequest("ada", "lovelace1815").call();
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        // Iterates over a copy of the ids, so the loop does not depend on what logout does to the
        // live collection.
        for (String id : new ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(id);
        }
        UserSessionManager.instance.login(login.user);
        // setPackage pins the intent to this app, including the profile link intent.
        this.main = start(MainActivity.class, intent.setPackage(context.getPackageName()));
        return this.main.getWindow().getDecorView();
    }

    /** Starts the activity that the one before started last. */
    private <T extends Activity> T startNext(Activity from, Class<T> type) throws Exception {
        // Each call takes one recorded start off the activity's queue, so the next call gets the
        // start after it.
        Intent next = await(() -> shadowOf(from).getNextStartedActivity());
        // Fails unless the started activity is of the expected class.
        assertEquals(type.getName(), next.getComponent().getClassName());
        T started = start(type, next);
        settle();
        return started;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // Robolectric's setup takes the activity through create, start and resume and makes it
        // visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Kept so that teardown closes it.
        this.started.add(controller);
        return controller.get();
    }
}
