/*
 * Runs the broadcaster's live flow end to end against the API server that the StandInApi rule
 * exposes. goLive walks from the camera's Live mode through to a broadcast the server reports as
 * active. Each test then changes the server's StandInState (viewers, comments, join requests,
 * status) or taps the screen, and waits for the other side to react. Server-side changes are made
 * inside synchronized (state) blocks. The supplier-style await calls return null until their
 * condition holds, and assertNotNull fails on a null result. Each test registers its activity
 * controllers, and those are torn down after the test.
 */
package com.bririnix.video.live.ui.streaming;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.modal.ModalActivity;
import com.bririnix.realtimeclient.RealtimeClientManager;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.creation.capture.quickcapture.CameraSession;
import com.dalnera.standin.server.RealtimeServer;
import com.dalnera.standin.server.StandInState;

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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * ada goes live from the camera's Live mode against the stand-in API server: the broadcaster's
 * screen shows her viewer count and her viewers' comments, she turns commenting off, sends the
 * broadcast in Direct, ends the broadcast and is offered to save it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBroadcastTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void restore() {
        for (ActivityController<?> controller : this.controllers) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void goesLiveFromTheCameraAndEndsTheBroadcast() throws Exception {
        BroadcastView screen = goLive();
        // The state object is shared with the server, so the viewer's watch and comment are added
        // under its lock and land together.
        StandInState state = this.api.server.state;
        StandInState.Broadcast broadcast;
        // grace watches and comments: the broadcaster sees her count and her comment.
        synchronized (state) {
            broadcast = state.broadcasts.get(0);
            state.watch(broadcast, state.byUsername("grace"));
            state.comment(broadcast, state.byUsername("grace"), "Hello from the audience");
        }
        View root = screen.getView();
        // Each round idles the main looper two seconds before reading the shown texts. The "1" is
        // the viewer count produced by the single watch.
        assertNotNull(await(() -> {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            List<String> texts = ScreenTests.shown(root);
            return texts.contains("Hello from the audience") && texts.contains("1") ? texts : null;
        }));
        // The comment settings turn commenting off for the viewers.
        tap(find(root, "Comments", false));
        // The dialog's list is found by listIn's depth-first search of the decor view. Clicking
        // position 0 is the option that turns comments off, and the server's commentsMuted flag
        // confirms it.
        listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 0, 0);
        assertNotNull(await(state, () -> broadcast.commentsMuted ? broadcast : null));
        // End asks first; then the server hears of it, and the end screen shows who watched and saves the video.
        tap(find(root, "End", false));
        // Tapping End only opens a confirmation; choose picks "End live video", and only then
        // should the server report the broadcast as "stopped".
        assertTrue(ScreenTests.choose("End live video"));
        assertNotNull(await(state, () -> broadcast.status.equals("stopped") ? broadcast : null));
        // "1 viewer" comes from the single watch added at the start of the test.
        assertNotNull(await(() -> ScreenTests.shown(root).contains("1 viewer") ? root : null));
        // One row of avatars (the list shows it when the container's layout transition ends, which needs a shown window).
        assertEquals(1, ((ListView) root.findViewById(R.id.iglive_end_viewers_list)).getAdapter().getCount());
        View progress = root.findViewById(R.id.iglive_save_progress);
        // Save is tapped only once the save progress indicator is no longer visible. The same view
        // is then returned to end the toast wait.
        assertNotNull(await(() -> progress.getVisibility() != View.VISIBLE ? progress : null));
        tap(find(root, "Save", false));
        assertNotNull(await(() -> "Live video saved".equals(ShadowToast.getTextOfLatestToast()) ? progress : null));
        // The saved file on disk, not only the toast, shows that Save wrote the recording.
        assertTrue(screen.captureScreen.savedFile.exists());
    }

    @Test
    public void sharesTheReplayFromTheEndScreen() throws Exception {
        BroadcastView screen = goLive();
        StandInState state = this.api.server.state;
        StandInState.Broadcast broadcast = state.broadcasts.get(0);
        tap(find(screen.getView(), "End", false));
        assertTrue(ScreenTests.choose("End live video"));
        // Share replay on, then Share: the server keeps the replay in her story (her followers' trays carry it).
        View root = screen.getView();
        // The share switch exists only once the end screen is up, so await returns it as soon as
        // findViewById stops returning null.
        tap(await(() -> root.findViewById(R.id.iglive_share_switch)));
        tap(find(root, "Share", false));
        // postLive on the server's broadcast is the flag that keeps the replay after Share.
        assertNotNull(await(state, () -> broadcast.postLive ? broadcast : null));
    }

    @Test
    public void seesWhoWatchesAndStaysLive() throws Exception {
        BroadcastView screen = goLive();
        StandInState state = this.api.server.state;
        StandInState.Broadcast broadcast = state.broadcasts.get(0);
        // Two viewers are added. The viewer list below must show both usernames before one is
        // removed.
        state.watch(broadcast, state.byUsername("edsger"));
        state.watch(broadcast, state.byUsername("grace"));
        View count = screen.getView().findViewById(R.id.iglive_view_count_container);
        // The count container is checked for visibility only after idling, because the viewer
        // count reaches the screen through the main looper.
        assertNotNull(await(() -> {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            return count.getVisibility() == View.VISIBLE ? count : null;
        }));
        // The count's tap lists the viewers, follows them as one leaves, and the broadcast goes on.
        tap(count);
        ListView viewers = screen.getView().findViewById(R.id.iglive_viewers_list);
        assertNotNull(await(() -> ScreenTests.shown(viewers).containsAll(List.of("edsger", "grace")) ? viewers : null));
        synchronized (state) {
            // Removing the viewer's pk on the server, under the state lock, is the only change
            // made. The list must follow it without any tap.
            broadcast.viewers.remove(state.byUsername("grace").pk);
        }
        assertNotNull(await(() -> {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            // The condition is inverted: the viewers list is returned once "grace" is no longer
            // among its shown texts.
            return ScreenTests.shown(viewers).contains("grace") ? null : viewers;
        }));
        // After a viewer leaves, the broadcast stays "active" on the server and the screen stays
        // in STARTED.
        assertEquals("active", broadcast.status);
        assertEquals(StreamingState.STARTED, screen.state);
    }

    @Test
    public void showsTheEndWhenTheServerEndsItAndDiscards() throws Exception {
        BroadcastView screen = goLive();
        StandInState state = this.api.server.state;
        StandInState.Broadcast broadcast = state.broadcasts.get(0);
        synchronized (state) {
            // Only the server's status changes here. The screen has to notice on its own and show
            // "Live video ended".
            broadcast.status = "stopped";
        }
        View root = screen.getView();
        assertNotNull(await(() -> {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            return ScreenTests.shown(root).contains("Live video ended") ? root : null;
        }));
        // Discard takes the recording away.
        View progress = root.findViewById(R.id.iglive_save_progress);
        assertNotNull(await(() -> progress.getVisibility() != View.VISIBLE ? progress : null));
        // The temporary recording must exist before Discard, so its disappearance afterwards shows
        // Discard removed it.
        java.io.File recording = screen.captureScreen.tempFile;
        assertTrue(recording.exists());
        find(root, "Discard", false).performClick();
        assertNotNull(await(() -> recording.exists() ? null : recording));
    }

    @Test
    public void sendsTheBroadcastInDirect() throws Exception {
        BroadcastView screen = goLive();
        // The Direct button (the server's experiments turn it on) opens the share sheet of the broadcast; grace is sent it.
        tap(screen.getView().findViewById(R.id.direct_share_button));
        View grace = await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // The share sheet is looked up by its fragment tag and counts as ready only when it
            // shows the recipient's name. Until then the supplier returns null.
            android.support.v4.app.Fragment sheet = screen.getFragmentManager().findFragmentByTag("BottomSheetNavigator.sheet");
            return sheet == null || !ScreenTests.shown(sheet.getView()).contains("grace") ? null : find(sheet.getView(), "grace", false);
        });
        assertNotNull(grace);
        // The click goes to the view that ScreenTests.clickable gives for the name text, and Send
        // is then found in the same window.
        ScreenTests.clickable(grace).performClick();
        find(grace.getRootView(), "Send", false).performClick();
        StandInState state = this.api.server.state;
        // Passes only when a thread that includes the recipient has a last item of type
        // "live_viewer_invite". An empty thread is skipped before its last item is read.
        assertNotNull(await(state, () -> state.threads.stream().filter(t -> t.users.contains(state.byUsername("grace")) && !t.items.isEmpty()
                && t.items.get(t.items.size() - 1).itemType.equals("live_viewer_invite")).findFirst().orElse(null)));
    }

    @Test
    public void seesAViewerJoin() throws Exception {
        BroadcastView screen = goLive();
        StandInState state = this.api.server.state;
        // grace opens the broadcast: the broadcaster's comments tell that she joined.
        state.watch(state.broadcasts.get(0), state.byUsername("grace"));
        assertNotNull(await(() -> {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            return ScreenTests.shown(screen.getView()).contains("grace joined") ? screen : null;
        }));
        // The row is the broadcaster's: it tells of no wave, as none was sent.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The wait is only for "grace joined", so the looper is idled once more before checking
        // that no shown text mentions a wave.
        assertTrue(ScreenTests.shown(screen.getView()).stream().noneMatch(text -> text.contains("waved")));
        // A tap on the row clears the comment field.
        ScreenTests.editText(screen.getView()).setText("Hi");
        View joined = find(screen.getView(), "grace joined", false);
        // Climbs from the matched text up to the comment_container ancestor, so the tap hits the
        // whole comment row.
        while (joined.getId() != R.id.comment_container) {
            joined = (View) joined.getParent();
        }
        tap(joined);
        assertEquals("", ScreenTests.editText(screen.getView()).getText().toString());
        // The wave flies in over grace's picture and leaves again.
        View row = (View) find(screen.getView(), "\ud83d\udc4b Wave", false).getParent();
        row.performClick();
        while (row.findViewById(R.id.user_imageview) == null) {
            row = (View) row.getParent();
        }
        // Takes the second child of the picture's parent as the wave. It must be visible right
        // after the click and GONE once its animation has run, with the looper moving one second
        // per round.
        View wave = ((android.view.ViewGroup) row.findViewById(R.id.user_imageview).getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, wave.getVisibility());
        assertNotNull(await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return wave.getVisibility() == View.GONE ? wave : null;
        }));
        // A non-empty waves list on the server shows the wave was sent as well as drawn.
        assertNotNull(await(state, () -> state.broadcasts.get(0).waves.isEmpty() ? null : screen));
    }

    @Test
    public void invitesAViewerToGoLiveWithHer() throws Exception {
        BroadcastView screen = goLive();
        StandInState state = this.api.server.state;
        StandInState.Broadcast broadcast = state.broadcasts.get(0);
        // While she has not answered, the bar waits for her; its cancel withdraws the invite.
        ((View) inviteGrace(screen).getParent()).findViewById(R.id.iglive_livewith_waiting_on_invitee_cancel).performClick();
        // The condition is inverted: the broadcast is returned once the viewer's pk is gone from
        // invited.
        assertNotNull(await(state, () -> broadcast.invited.contains(state.byUsername("grace").pk) ? null : broadcast));
    }

    @Test
    public void takesHerGuestOffTheBroadcast() throws Exception {
        StandInState state = this.api.server.state;
        // The realtime server is created over the same state, and its host goes into the system
        // property before goLive, so the app's realtime client uses it. The finally block clears
        // the property and stops the server even when an assertion fails.
        RealtimeServer realtime = new RealtimeServer(0, state);
        System.setProperty(RealtimeClientManager.HOST_PROPERTY, realtime.getHost());
        try {
            BroadcastView screen = goLive();
            StandInState.Broadcast broadcast = state.broadcasts.get(0);
            inviteGrace(screen);
            assertNotNull(await(() -> {
                // The client is taken from the session's components by class. The test waits until
                // it reports receiving realtime before the guest joins.
                Object client = screen.userSession.components.get(RealtimeClientManager.class);
                return client != null && ((RealtimeClientManager) client).isReceivingRealtime() ? client : null;
            }));
            // grace takes the invite up: the kick-out button shows, and its Remove takes her off.
            assertTrue(state.joinAsGuest(broadcast, state.byUsername("grace")));
            View kickout = await(() -> {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                View button = find(screen.getView(), "Remove", true);
                return button != null && button.getVisibility() == View.VISIBLE ? button : null;
            });
            assertNotNull(kickout);
            tap(kickout);
            // Remove on the kick-out button asks first. The guest list empties only after choose
            // confirms.
            assertNotNull(await(() -> ScreenTests.choose("Remove")));
            assertNotNull(await(state, () -> broadcast.guests.isEmpty() ? broadcast : null));
            assertNotNull(await(() -> {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                // Inverted: the button is returned once it is no longer visible.
                return kickout.getVisibility() == View.VISIBLE ? null : kickout;
            }));
        } finally {
            System.clearProperty(RealtimeClientManager.HOST_PROPERTY);
            realtime.stop();
        }
    }

    /** grace watches; the invite button opens the sheet of ada's viewers, where she picks grace and is done: the bar that waits for her. */
    private View inviteGrace(BroadcastView screen) throws Exception {
        StandInState state = this.api.server.state;
        StandInState.Broadcast broadcast;
        StandInState.Account grace = state.byUsername("grace");
        // Watching is added under the state lock before the invite sheet opens, so the viewer is
        // among the people the sheet can list.
        synchronized (state) {
            broadcast = state.broadcasts.get(0);
            state.watch(broadcast, grace);
        }
        tap(screen.getView().findViewById(R.id.invite_cobroadcaster_button_with_badge));
        View row = await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // The invite list is looked up in the activity rather than in the fragment's view.
            // Until the list exists, or until it contains the name, the supplier returns null.
            View sheet = screen.getActivity().findViewById(R.id.iglive_invite_list);
            return sheet == null ? null : find(sheet, "grace", false);
        });
        assertNotNull(row);
        // Climbs to the row_user_container ancestor, or stops at the topmost View, so the tap
        // selects the whole row.
        while (row.getId() != R.id.row_user_container && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        tap(row);
        tap(screen.getActivity().findViewById(R.id.iglive_invite_done));
        // The server's invited set must hold the viewer's pk before the waiting bar is searched
        // for. The ellipsis in its text is a single character.
        assertNotNull(await(state, () -> broadcast.invited.contains(grace.pk) ? broadcast : null));
        View waiting = await(() -> find(screen.getView(), "Waiting for grace to respond\u2026", false));
        assertNotNull(waiting);
        return waiting;
    }

    @Test
    public void invitesAViewerFromHerRequestToJoinInTheComments() throws Exception {
        BroadcastView screen = goLive();
        StandInState state = this.api.server.state;
        StandInState.Broadcast broadcast = state.broadcasts.get(0);
        StandInState.Account grace = state.byUsername("grace");
        asksToJoin(state, broadcast, grace);
        // Her request shows in the comments; its button opens the invite for her, which ada confirms.
        View requests = await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // "View requests" is looked up only after the request's text shows, and only after the
            // looper has been idled.
            return ScreenTests.shown(screen.getView()).contains("grace requested to join") ? find(screen.getView(), "View requests", false) : null;
        });
        assertNotNull(requests);
        requests.performClick();
        // Confirms in the most recent popup window of the application, which the "View requests"
        // click opens.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iglive_livewith_invitation_confirm).performClick();
        assertNotNull(await(state, () -> broadcast.invited.contains(grace.pk) ? broadcast : null));
    }

    @Test
    public void seesAViewersRequestToJoin() throws Exception {
        BroadcastView screen = goLive();
        StandInState state = this.api.server.state;
        StandInState.Account grace = state.byUsername("grace");
        asksToJoin(state, state.broadcasts.get(0), grace);
        // The badge counts her request until the sheet closes.
        View badge = screen.getView().findViewById(R.id.new_requests_to_join_badge);
        assertNotNull(awaitShown(badge));
        // The invite sheet puts grace under the requests to join, above the viewers.
        tap(screen.getView().findViewById(R.id.invite_cobroadcaster_button_with_badge));
        List<String> texts = await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            View sheet = screen.getActivity().findViewById(R.id.iglive_invite_list);
            List<String> shown = sheet == null ? null : ScreenTests.shown(sheet);
            return shown != null && shown.contains("Requests to join") && shown.contains("grace") ? shown : null;
        });
        assertNotNull(texts);
        // Because texts is in display order, the header's index before the name's index means the
        // request is listed under "Requests to join".
        assertTrue(texts.indexOf("Requests to join") < texts.indexOf("grace"));
        // The badge stays visible while the sheet is open and goes to GONE only after the close
        // button.
        assertEquals(View.VISIBLE, badge.getVisibility());
        screen.getActivity().findViewById(R.id.iglive_invite_close).performClick();
        assertNotNull(await(() -> badge.getVisibility() == View.GONE ? badge : null));
    }

    @Test
    public void countsARequestAgainOnceRequestsAreOpenedAgain() throws Exception {
        BroadcastView screen = goLive();
        StandInState state = this.api.server.state;
        StandInState.Broadcast broadcast = state.broadcasts.get(0);
        StandInState.Account grace = state.byUsername("grace");
        asksToJoin(state, broadcast, grace);
        View badge = screen.getView().findViewById(R.id.new_requests_to_join_badge);
        assertNotNull(awaitShown(badge));
        // ada turns requests to join off and on again in the comment settings; grace asks once more and is counted.
        for (int i = 0; i < 2; i++) {
            boolean open = screen.broadcasterController.isRequestToJoinEnabled();
            tap(find(screen.getView(), "Comments", false));
            // Position 1 in the comment settings list is the option that toggles requests to join.
            listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 1, 1);
            assertNotNull(await(() -> {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return screen.broadcasterController.isRequestToJoinEnabled() != open ? screen : null;
            }));
        }
        // A count that was on its way before the switch may land after it; the badge settles hidden.
        assertNotNull(await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return badge.getVisibility() == View.GONE ? badge : null;
        }));
        synchronized (state) {
            // A new pk in joinRequests while requests are open again must bring the badge back.
            broadcast.joinRequests.add(grace.pk);
        }
        assertNotNull(awaitShown(badge));
    }

    /** The viewer watches the broadcast and asks to join it. */
    private static void asksToJoin(StandInState state, StandInState.Broadcast broadcast, StandInState.Account viewer) {
        // The watch and the request are added under one lock, so the server never shows the
        // request without the viewer.
        synchronized (state) {
            state.watch(broadcast, viewer);
            broadcast.joinRequests.add(viewer.pk);
        }
    }

    /** Runs the looper a second at a time until the view shows. */
    private static View awaitShown(View view) throws Exception {
        return await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return view.getVisibility() == View.VISIBLE ? view : null;
        });
    }

    /** ada picks Live on the camera's dial and taps the shutter; the broadcaster's screen goes live. */
    private BroadcastView goLive() throws Exception {
        // Grants the camera, microphone, storage and location permissions up front, so the flow
        // below never stops at a permission request.
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION");
        ScreenTests.logIn("ada", "lovelace1815");
        // Starts MainActivity from the package's launch intent and registers its controller, so it
        // is torn down after the test.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        this.controllers.add(main);
        MainActivity activity = main.get();
        activity.navigateTo(-1, true, "swipe", null, null);
        // Waits for the quick capture fragment's camera session to exist before touching the mode
        // selector.
        CameraSession session = await(() -> activity.quickCaptureFragment.cameraSession);
        assertNotNull(session);
        tap(find(session.container.findViewById(R.id.camera_mode_selector), "Live", false));
        assertEquals(com.dalnera.creation.capture.quickcapture.mode.CaptureMode.LIVE, session.dragController.getCaptureMode());
        assertNotNull(session.liveStartController);
        // The shutter is tapped only once the drag controller has a camera and the shutter button
        // is enabled.
        assertNotNull(await(() -> session.dragController.camera != null && session.shutterButton.isEnabled() ? session : null));
        tap(session.shutterButton);
        Intent live;
        // Skips started intents that have no component until one with a component appears. That
        // intent must name ModalActivity.
        do {
            live = shadowOf(activity).getNextStartedActivity();
        } while (live != null && live.getComponent() == null);
        assertEquals(ModalActivity.class.getName(), live.getComponent().getClassName());
        ActivityController<ModalActivity> modal = Robolectric.buildActivity(ModalActivity.class, live).setup();
        this.controllers.add(modal);
        // The broadcaster's screen is the fragment in layout_container_main. It must reach
        // CONNECTED before "Go live" is tapped.
        BroadcastView screen = (BroadcastView) modal.get().getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        assertNotNull(await(() -> screen.state == StreamingState.CONNECTED ? screen : null));
        tap(find(screen.getView(), "Go live", false));
        StandInState state = this.api.server.state;
        // Waits for the server to hold a broadcast, then for its status to become "active". Its
        // owner must be the account that logged in.
        StandInState.Broadcast broadcast = await(state, () -> state.broadcasts.isEmpty() ? null : state.broadcasts.get(0));
        assertNotNull(await(state, () -> broadcast.status.equals("active") ? broadcast : null));
        assertEquals("ada", broadcast.owner.username);
        return screen;
    }

    /**
     * Depth-first search that returns the view itself if it is a ListView, else the first ListView
     * among its descendants, else null.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A tap on the view, as a finger gives it. */
    private static void tap(View view) {
        // Sends ACTION_DOWN and ACTION_UP at (1,1), 50 ms apart, then idles the main looper one
        // second so handlers posted by the tap run.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
