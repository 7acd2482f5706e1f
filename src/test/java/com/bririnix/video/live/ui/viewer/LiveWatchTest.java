package com.bririnix.video.live.ui.viewer;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.bririnix.mainactivity.MainActivity;
import com.bririnix.reels.ui.ReelTrayAdapter;
import com.bririnix.modal.ModalActivity;
import com.bririnix.profile.detail.ProfileFragment;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.android.R;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.standin.server.RealtimeServer;
import com.dalnera.standin.server.StandInState;
import com.bririnix.realtimeclient.RealtimeClientManager;
import com.bririnix.video.live.livewith.fragment.IgLiveWithGuestFragment;
import com.bririnix.video.live.livewith.ui.InvitationPopup;
import com.bririnix.modal.TransparentModalRequest;
import com.bririnix.notifications.push.PushClient;
import com.bririnix.video.live.notifications.LiveNotificationHandler;
import com.bririnix.video.live.notifications.LivePushHandler;
import com.dalnera.common.pushreg.PushChannelRegistry;
import com.facebook.rti.push.service.FbnsService;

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
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * grace watches ada's live broadcast against the stand-in API server: it is in front of her
 * stories tray, and opens in the reel viewer as the tray opens it, where she sees its comments and
 * its viewers as they join, likes it and comments on it, and sees ada wave at her, each comment and wave once
 * (also those of one second); she leaves its viewers once her polls stop, and stays one of a busy broadcast while
 * her list catches up; she asks to join it; ada invites her on as a guest and she joins;
 * and she is told when ada goes live (and live with a guest), by the notification bar that opens
 * the broadcast, and by a push that opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveWatchTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private ActivityController<MainActivity> controller;

    @After
    public void restore() {
        ShadowChoreographer.setPaused(false);
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void watchesLikesAndCommentsOnABroadcastFromTheTray() throws Exception {
        StandInState state = this.api.server.state;
        StandInState.Account grace = state.byUsername("grace");
        StandInState.Broadcast broadcast = adaGoesLive();
        ReelViewerFragment viewer = watch();
        LiveWatchController watch = (LiveWatchController) viewer.liveListener;
        LiveViewerOverlay controls = watch.controls;
        // The page has its own comment composer: no story reply bar or quick reactions over it.
        assertFalse(viewer.multiAuthorHelper.toolbar.isShown() || viewer.composerView.isShown());
        // The broadcast's comments come in, and grace counts as its viewer.
        assertNotNull(await(() -> {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            return ScreenTests.shown(viewer.getView()).contains("Welcome to the engine room") ? viewer : null;
        }));
        synchronized (state) {
            assertTrue(broadcast.viewers.contains(grace.pk));
        }
        // A tap on Like sends her like.
        tap(find(viewer.getView(), "Like", false));
        String[] like = await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            synchronized (state) {
                return broadcast.likes.isEmpty() ? null : broadcast.likes.get(0);
            }
        });
        assertEquals(grace.pk, like[0]);
        // Her comment goes to the broadcast.
        controls.commentField.setText("Hello from grace");
        tap(controls.submitButton);
        StandInState.Comment comment = await(state, () -> broadcast.comments.size() == 2 ? broadcast.comments.get(1) : null);
        assertEquals("Hello from grace", comment.text);
        assertEquals(grace, comment.author);
    }

    @Test
    public void countsTheViewersAsTheyJoinAndShowsThem() throws Exception {
        StandInState state = this.api.server.state;
        StandInState.Broadcast broadcast = adaGoesLive();
        RealtimeServer realtime = new RealtimeServer(0, state);
        System.setProperty(RealtimeClientManager.HOST_PROPERTY, realtime.getHost());
        try {
            ReelViewerFragment viewer = watch();
            android.widget.TextView count = viewer.getView().findViewById(R.id.iglive_viewer_count);
            // edsger, then alan join: grace's count follows the viewers (she is one), and their names show.
            for (String[] joins : new String[][] {{"edsger", "2"}, {"alan", "3"}}) {
                state.watch(broadcast, state.byUsername(joins[0]));
                assertNotNull(await(() -> {
                    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                    return joins[1].equals(count.getText().toString()) ? count : null;
                }));
            }
            assertTrue(ScreenTests.shown(viewer.getView()).stream().anyMatch(text -> text.contains("edsger") && text.contains("alan")));
        } finally {
            System.clearProperty(RealtimeClientManager.HOST_PROPERTY);
            realtime.stop();
        }
    }

    @Test
    public void seesTheBroadcasterWaveAtHer() throws Exception {
        StandInState state = this.api.server.state;
        StandInState.Account ada = state.byUsername("ada");
        StandInState.Account grace = state.byUsername("grace");
        // ada is on the air, with no comment yet.
        state.follow(grace, ada);
        StandInState.Broadcast broadcast = state.createBroadcast(ada);
        broadcast.status = "active";
        ReelViewerFragment viewer = watch();
        assertNotNull(await(state, () -> broadcast.viewers.contains(grace.pk) ? broadcast : null));
        // ada taps Wave on grace's join row: grace's own row shows it.
        state.wave(broadcast, ada, grace);
        assertNotNull(await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return ScreenTests.shown(viewer.getView()).contains("ada waved at you") ? viewer : null;
        }));
    }

    @Test
    public void seesEachCommentAndWaveOfTheNewestSecondOnce() throws Exception {
        StandInState state = this.api.server.state;
        StandInState.Account ada = state.byUsername("ada");
        StandInState.Account grace = state.byUsername("grace");
        StandInState.Broadcast broadcast = adaGoesLive();
        ReelViewerFragment viewer = watch();
        // edsger comments, grace's poll shows it, and in that second ada comments and waves at grace (a round whose
        // second passes before the poll shows the first comment is tried anew).
        StandInState.Comment first = null;
        StandInState.Comment second = null;
        for (int round = 0; second == null && round < 10; round++) {
            for (long now = System.currentTimeMillis() / 1000; now == System.currentTimeMillis() / 1000; ) {
                Thread.sleep(5);
            }
            StandInState.Comment ok = state.comment(broadcast, state.byUsername("edsger"), "Relay " + round + " ok");
            assertNotNull(await(() -> {
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                return ScreenTests.shown(viewer.getView()).contains(ok.text) ? ok : null;
            }));
            synchronized (state) {
                first = ok;
                second = state.comment(broadcast, ada, "Relay " + round + " sticks");
                if (second.createdAt != first.createdAt) {
                    second = null;
                } else {
                    state.wave(broadcast, ada, grace);
                    assertEquals(Long.toString(first.createdAt), broadcast.waves.get(0)[2]);
                }
            }
        }
        assertNotNull(second);
        // Both show, and the rows stay as they are while the polls go on: none is lost and none comes twice.
        String sticks = second.text;
        java.util.function.Supplier<List<String>> rows = () -> ScreenTests.shown(viewer.getView()).stream()
                .filter(text -> text.startsWith("Relay ") || text.endsWith(" waved at you")).collect(java.util.stream.Collectors.toList());
        List<String> shown = await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return rows.get().contains(sticks) && rows.get().contains("ada waved at you") ? rows.get() : null;
        });
        assertNotNull(shown);
        for (int tick = 0; tick < 4; tick++) {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals(shown, rows.get());
        }
    }

    @Test
    public void leavesTheViewersWhenHerPollsStop() throws Exception {
        StandInState state = this.api.server.state;
        StandInState.Broadcast broadcast = adaGoesLive();
        state.viewerTimeoutMs = 3000;
        ReelViewerFragment viewer = watch();
        // edsger and alan watch too; grace taps Close and their polls go on without hers: she leaves the viewers.
        StandInState.Account edsger = state.byUsername("edsger");
        StandInState.Account alan = state.byUsername("alan");
        state.watch(broadcast, edsger);
        state.watch(broadcast, alan);
        assertNotNull(await(state, () -> broadcast.viewers.size() == 3 ? broadcast : null));
        // While she watches, her polls keep her a viewer past the timeout: she joined once.
        for (long end = System.currentTimeMillis() + 4000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            state.watch(broadcast, edsger);
            state.watch(broadcast, alan);
        }
        synchronized (state) {
            assertEquals(3, broadcast.viewers.size());
            assertEquals(1, broadcast.joins.stream().filter(join -> join.author.username.equals("grace")).count());
        }
        tap(find(viewer.getView(), "Close", false));
        assertNotNull(await(() -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            state.watch(broadcast, edsger);
            state.watch(broadcast, alan);
            synchronized (state) {
                return broadcast.viewers.equals(Set.of(edsger.pk, alan.pk)) ? broadcast : null;
            }
        }));
    }

    @Test
    public void staysOneViewerOfABusyBroadcastWhileHerListCatchesUp() throws Exception {
        StandInState state = this.api.server.state;
        StandInState.Broadcast broadcast = graceGoesLive();
        String[] authors = {"grace", "edsger", "alan"};
        for (int i = 0; i < 9; i++) {
            state.comment(broadcast, state.byUsername(authors[i % 3]), "Busy " + i);
        }
        state.viewerTimeoutMs = 3000;
        ReelViewerFragment viewer = watch("ada", "lovelace1815", "grace");
        String ada = state.byUsername("ada").pk;
        StandInState.Account edsger = state.byUsername("edsger");
        // Her list shows the first answer's rows one each 2 s, the app's clock kept with real time, and asks for
        // more only as it runs low; edsger watches on: she stays a viewer, joined once, and the last row reaches her.
        long[] clock = {System.currentTimeMillis()};
        assertNotNull(await(() -> {
            Thread.sleep(200);
            long now = System.currentTimeMillis();
            ShadowLooper.idleMainLooper(now - clock[0], TimeUnit.MILLISECONDS);
            clock[0] = now;
            state.watch(broadcast, edsger);
            synchronized (state) {
                assertTrue(broadcast.viewers.contains(ada));
                assertEquals(1, broadcast.joins.stream().filter(join -> join.author.pk.equals(ada)).count());
            }
            return ScreenTests.shown(viewer.getView()).contains("Busy 8") ? viewer : null;
        }));
    }

    @Test
    public void theNameOpensTheBroadcastersProfileAndCloseLeaves() throws Exception {
        adaGoesLive();
        ReelViewerFragment viewer = watch();
        MainActivity activity = this.controller.get();
        // A tap on ada's name row opens her profile; back shows the broadcast again.
        tap(viewer.viewPager.currentView.findViewById(R.id.reel_viewer_attribution));
        ProfileFragment profile = await(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return (ProfileFragment) activity.getCurrentFragmentManager().getFragments().stream()
                    .filter(shown -> shown instanceof ProfileFragment && shown.isResumed()).findFirst().orElse(null);
        });
        assertEquals("ada", profile.user.username);
        activity.onBackPressed();
        assertSame(viewer, await(() -> resumedViewer(activity)));
        // Close leaves the broadcast for the feed it was opened from.
        tap(find(viewer.getView(), "Close", false));
        assertNotNull(await(() -> resumedViewer(activity) == null && cell(activity, "ada") != null ? activity : null));
        assertNull(viewer.getView());
    }

    @Test
    public void aBroadcasterWithStoriesIsLiveInTheTray() throws Exception {
        StandInState.Broadcast broadcast = graceGoesLive();
        ReelViewerFragment viewer = watch("ada", "lovelace1815", "grace");
        assertEquals(broadcast.id, ((LiveWatchController) viewer.liveListener).media.id);
    }

    @Test
    public void stepsOffALivePageAndBackOntoIt() throws Exception {
        StandInState.Broadcast broadcast = graceGoesLive();
        ReelViewerFragment viewer = watch("ada", "lovelace1815", "grace");
        // Frames come as the clock moves: the items' timers wait for the taps.
        ShadowChoreographer.setPaused(true);
        LiveWatchController watch = (LiveWatchController) viewer.liveListener;
        // grace's reel starts at her broadcast; a finger's tap on the page's right side goes on to her story, which stops it.
        tapSide(viewer, 0.9f);
        assertNull(watch.media);
        // Right again, then left twice, steps back onto the broadcast, where it plays again.
        for (float side : new float[] {0.9f, 0.1f, 0.1f}) {
            tapSide(viewer, side);
        }
        assertEquals(broadcast.id, viewer.currentItem.getCurrentItem().broadcast.id);
        assertEquals(broadcast.id, watch.media.id);
        assertNotNull(await(() -> watch.controls));
        // It shows as on its first opening: the comment box up, the list at its collapsed height, one Like,
        // and a right tap steps on again.
        View page = viewer.viewPager.currentView;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(watch.controls.panelLayout.isShown());
        assertEquals(0f, watch.controls.panelLayout.getTranslationY(), 0f);
        assertEquals(page.getResources().getDimensionPixelSize(R.dimen.iglive_collapsed_comments_view_height),
                page.findViewById(R.id.iglive_comment_list).getHeight());
        List<String> texts = new ArrayList<>();
        ScreenTests.collect(page, texts);
        assertEquals(1, texts.stream().filter("Like"::equals).count());
        tapSide(viewer, 0.9f);
    }

    @Test
    public void reportsACommentAsSpam() throws Exception {
        StandInState.Broadcast broadcast = adaGoesLive();
        ReelViewerFragment viewer = watch();
        View comment = await(() -> {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            return find(viewer.getView(), "Welcome to the engine room", false);
        });
        // The row of the comment in the comment list.
        assertNotNull(comment);
        // A tap on the comment opens its menu; Report comment, then Spam or scam, reports it.
        while (!(comment.getParent() instanceof RecyclerView)) {
            comment = (View) comment.getParent();
        }
        tap(comment);
        assertNotNull(await(() -> ScreenTests.choose("Report comment")));
        assertNotNull(await(() -> ScreenTests.choose("Spam or scam")));
        StandInState.Account grace = this.api.server.state.byUsername("grace");
        assertNotNull(await(() -> broadcast.comments.get(0).reporters.contains(grace.pk) ? broadcast : null));
    }

    @Test
    public void requestsToJoinTheBroadcast() throws Exception {
        StandInState state = this.api.server.state;
        StandInState.Account grace = state.byUsername("grace");
        StandInState.Broadcast broadcast = adaGoesLive();
        ReelViewerFragment viewer = watch();
        LiveWatchController watch = (LiveWatchController) viewer.liveListener;
        // The join row opens the request sheet; she confirms and the broadcaster gets her request.
        tap((View) find(viewer.getView(), "Request to join", false).getParent());
        assertNotNull(watch.liveWithSheet);
        assertTrue(watch.liveWithSheet.invitationPopup.attributionText.getText().toString().contains("ada"));
        watch.liveWithSheet.invitationPopup.confirmButton.performClick();
        assertNotNull(await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            synchronized (state) {
                return broadcast.joinRequests.contains(grace.pk) ? broadcast : null;
            }
        }));
        assertTrue(watch.joinRequested);
    }

    @Test
    public void acceptsTheHostsInviteAndJoinsAsGuest() throws Exception {
        StandInState state = this.api.server.state;
        StandInState.Account grace = state.byUsername("grace");
        StandInState.Broadcast broadcast = adaGoesLive();
        RealtimeServer realtime = new RealtimeServer(0, state);
        System.setProperty(RealtimeClientManager.HOST_PROPERTY, realtime.getHost());
        try {
            // The server lets viewers join as guests and gives them a minute to answer an invite
            // (experiments that it turns on).
            ReelViewerFragment viewer = watch();
            LiveWatchController watch = (LiveWatchController) viewer.liveListener;
            com.dalnera.service.session.UserSession session = com.dalnera.service.session.UserSessionManager.instance.getSession(grace.pk);
            assertNotNull(await(() -> {
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                Object client = session.components.get(RealtimeClientManager.class);
                return client != null && ((RealtimeClientManager) client).isReceivingRealtime() ? client : null;
            }));
            // ada invites grace: her app hears it and shows the invitation.
            state.invite(broadcast, grace);
            InvitationPopup invitation = await(() -> {
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                return watch.joinWithSheet != null ? watch.joinWithSheet.previewController.invitationPopup : null;
            });
            assertNotNull(invitation);
            assertTrue(invitation.attributionText.getText().toString().contains("ada"));
            assertTrue(invitation.confirmButton.isShown());
            // She accepts: she is the broadcast's guest and her guest screen opens.
            invitation.confirmButton.performClick();
            assertNotNull(await(() -> {
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                synchronized (state) {
                    return broadcast.guests.contains(grace.pk) ? broadcast : null;
                }
            }));
            android.content.Intent guest = await(() -> {
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                android.content.Intent started = shadowOf(viewer.getActivity()).getNextStartedActivity();
                return started != null && "live_with_guest".equals(started.getStringExtra(TransparentModalRequest.EXTRA_FRAGMENT_NAME)) ? started : null;
            });
            assertNotNull(guest);
            ActivityController<ModalActivity> opened = Robolectric.buildActivity(ModalActivity.class, guest).setup();
            Fragment shown = opened.get().getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
            assertTrue(shown instanceof IgLiveWithGuestFragment);
            assertEquals(broadcast.id, ((IgLiveWithGuestFragment) shown).broadcastId);
            assertNotNull(((IgLiveWithGuestFragment) shown).streamer);
            opened.pause().stop().destroy();
        } finally {
            System.clearProperty(RealtimeClientManager.HOST_PROPERTY);
            realtime.stop();
        }
    }

    @Test
    public void isToldWhenAFollowGoesLiveAndOpensTheBroadcast() throws Exception {
        StandInState state = this.api.server.state;
        StandInState.Account ada = state.byUsername("ada");
        state.follow(state.byUsername("grace"), ada);
        RealtimeServer realtime = new RealtimeServer(0, state);
        try {
            MainActivity activity = startAsGraceHearing(realtime);
            // ada goes on the air: grace's app hears it on her live notification topic and shows the bar.
            StandInState.Broadcast broadcast = state.createBroadcast(ada);
            state.startBroadcast(broadcast);
            View bar = bar(activity, "ada started a live video");
            assertNotNull(bar);
            // A tap on the bar opens the broadcast in the reel viewer.
            while (!bar.hasOnClickListeners() && bar.getParent() instanceof View) {
                bar = (View) bar.getParent();
            }
            bar.performClick();
            assertOpens(activity, broadcast);
        } finally {
            System.clearProperty(RealtimeClientManager.HOST_PROPERTY);
            realtime.stop();
        }
    }

    @Test
    public void isToldWhenAFollowGoesLiveWithAGuest() throws Exception {
        StandInState state = this.api.server.state;
        StandInState.Account ada = state.byUsername("ada");
        StandInState.Account edsger = state.byUsername("edsger");
        state.follow(state.byUsername("grace"), ada);
        RealtimeServer realtime = new RealtimeServer(0, state);
        try {
            MainActivity activity = startAsGraceHearing(realtime);
            StandInState.Broadcast broadcast = state.createBroadcast(ada);
            broadcast.status = "active";
            // edsger takes up ada's invite: grace's app hears that ada is live with him.
            state.invite(broadcast, edsger);
            state.joinAsGuest(broadcast, edsger);
            assertNotNull(bar(activity, "ada is live with edsger"));
        } finally {
            System.clearProperty(RealtimeClientManager.HOST_PROPERTY);
            realtime.stop();
        }
    }

    @Test
    public void opensTheBroadcastFromItsPush() throws Exception {
        StandInState state = this.api.server.state;
        StandInState.Account ada = state.byUsername("ada");
        String grace = state.byUsername("grace").pk;
        state.follow(state.byUsername("grace"), ada);
        Context context = RuntimeEnvironment.getApplication();
        // The live pushes and their channel, as the app's start registers them.
        PushClient.register("live_broadcast", new LivePushHandler());
        PushChannelRegistry.getInstance().register("iglive", new LiveNotificationHandler(context), false);
        startAsGrace();
        // Her device takes pushes (the app's start registers it); ada goes on the air, which pushes to it.
        assertNotNull(await(state, () -> state.pushDevices.containsValue(grace) ? grace : null));
        StandInState.Broadcast broadcast = state.createBroadcast(ada);
        state.startBroadcast(broadcast);
        FbnsService.deliver(context, state.pushes.get(state.pushes.size() - 1).get("data"));
        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        Notification shown = await(() -> notifications.getAllNotifications().stream()
                .filter(posted -> "ada started a live video".equals(String.valueOf(shadowOf(posted).getContentText()))).findFirst().orElse(null));
        assertNotNull(shown);
        // Its tap opens the main screen on the push's link, which opens the broadcast.
        shown.contentIntent.send();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        try {
            assertOpens(main.get(), broadcast);
        } finally {
            main.pause().stop().destroy();
        }
    }

    /** grace opens the app with the realtime stand-in as its host, and her app hears it. */
    private MainActivity startAsGraceHearing(RealtimeServer realtime) throws Exception {
        System.setProperty(RealtimeClientManager.HOST_PROPERTY, realtime.getHost());
        MainActivity activity = startAsGrace();
        com.dalnera.service.session.UserSession session = com.dalnera.service.session.UserSessionManager.instance.getSession(this.api.server.state.byUsername("grace").pk);
        assertNotNull(await(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Object client = session.components.get(RealtimeClientManager.class);
            return client != null && ((RealtimeClientManager) client).isReceivingRealtime() ? client : null;
        }));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    /** The in-app notification bar's text, once it shows. */
    private static View bar(MainActivity activity, String text) throws Exception {
        return await(() -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return find(activity.getWindow().getDecorView(), text, false);
        });
    }

    /** The activity opens the reel viewer over it, watching the broadcast. */
    private static void assertOpens(android.app.Activity activity, StandInState.Broadcast broadcast) throws Exception {
        android.content.Intent modal = await(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            android.content.Intent next = shadowOf(activity).getNextStartedActivity();
            return next == null || next.getComponent() != null ? next : null;
        });
        assertNotNull(modal);
        assertEquals(ModalActivity.class.getName(), modal.getComponent().getClassName());
        // Frames come as the clock moves, so the viewer's running animations do not hold the setup's idle.
        ShadowChoreographer.setPaused(true);
        ActivityController<ModalActivity> opened = Robolectric.buildActivity(ModalActivity.class, modal).setup();
        ReelViewerFragment viewer = await(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Fragment shown = opened.get().getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
            return shown instanceof ReelViewerFragment && shown.isResumed() ? (ReelViewerFragment) shown : null;
        });
        assertNotNull(viewer);
        LiveWatchController watch = (LiveWatchController) viewer.liveListener;
        assertNotNull(await(() -> watch.controls));
        assertEquals(broadcast.id, watch.media.id);
        opened.pause().stop().destroy();
    }

    /** grace, whom ada follows, has stories and goes on the air. */
    private StandInState.Broadcast graceGoesLive() {
        StandInState state = this.api.server.state;
        StandInState.Broadcast broadcast = state.createBroadcast(state.byUsername("grace"));
        state.startBroadcast(broadcast);
        return broadcast;
    }

    /** ada is on the air, grace follows her, and ada has said a word to her viewers. */
    private StandInState.Broadcast adaGoesLive() {
        StandInState state = this.api.server.state;
        StandInState.Account ada = state.byUsername("ada");
        state.follow(state.byUsername("grace"), ada);
        StandInState.Broadcast broadcast = state.createBroadcast(ada);
        broadcast.status = "active";
        broadcast.startedAt = System.currentTimeMillis() / 1000 - 60;
        state.comment(broadcast, ada, "Welcome to the engine room");
        return broadcast;
    }

    /** grace opens ada's broadcast from her tray; the viewer shows its live controls. */
    private ReelViewerFragment watch() throws Exception {
        return watch("grace", "cobol1959", "ada");
    }

    /** The account opens the broadcaster's broadcast from its tray; the viewer shows its live controls. */
    private ReelViewerFragment watch(String username, String password, String broadcaster) throws Exception {
        MainActivity activity = startAs(username, password);
        // The tray on the screen shows the broadcast in front of the stories, once the start's tray
        // answer is in.
        assertNotNull(await(() -> cell(activity, broadcaster)));
        // The main page's swipe hint passes first.
        ScreenTests.passSwipeHint(activity);
        View cell = cell(activity, broadcaster);
        assertNotNull(cell);
        // Its tap opens the broadcast in the reel viewer.
        tap(cell);
        ReelViewerFragment viewer = await(() -> resumedViewer(activity));
        assertNotNull(viewer);
        LiveWatchController watch = (LiveWatchController) viewer.liveListener;
        assertNotNull(await(() -> watch.controls));
        return viewer;
    }

    /** The avatar of the broadcaster's cell in the tray on the screen, if any. */
    private static View cell(MainActivity activity, String broadcaster) {
        View tray = ScreenTests.first(activity.getWindow().getDecorView(),
                view -> view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof ReelTrayAdapter);
        for (int i = 0; tray != null && i < ((RecyclerView) tray).getChildCount(); i++) {
            View each = ((RecyclerView) tray).getChildAt(i);
            List<String> texts = new ArrayList<>();
            ScreenTests.collect(each, texts);
            if (texts.stream().anyMatch(text -> text.trim().equals(broadcaster))) {
                return each.findViewById(R.id.avatar_container);
            }
        }
        return null;
    }

    /** grace opens the app from the launcher. */
    private MainActivity startAsGrace() throws Exception {
        return startAs("grace", "cobol1959");
    }

    private MainActivity startAs(String username, String password) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        ScreenTests.logIn(username, password);
        this.controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        return this.controller.get();
    }

    /** The resumed reel viewer of the activity, if any. */
    private static ReelViewerFragment resumedViewer(MainActivity activity) {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        for (Fragment fragment : activity.getCurrentFragmentManager().getFragments()) {
            if (fragment instanceof ReelViewerFragment && fragment.isResumed()) {
                return (ReelViewerFragment) fragment;
            }
        }
        return null;
    }

    /** A finger's tap on the showing page, half way down, at the given share of its width; the next item shows. */
    private static void tapSide(ReelViewerFragment viewer, float side) throws Exception {
        Object reel = viewer.currentItem;
        int position = viewer.currentItem.position;
        View page = viewer.viewPager.currentView;
        int[] at = new int[2];
        page.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        float x = at[0] + page.getWidth() * side;
        float y = at[1] + page.getHeight() / 2f;
        page.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertNotNull(await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return viewer.currentItem != reel || viewer.currentItem.position != position ? viewer : null;
        }));
    }

    /** A tap on the view, as a finger gives it. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void aMentionTypedOnALivePageEnteredAgainSearchesOnce() throws Exception {
        StandInState.Broadcast broadcast = graceGoesLive();
        ReelViewerFragment viewer = watch("ada", "lovelace1815", "grace");
        ShadowChoreographer.setPaused(true);
        LiveWatchController watch = (LiveWatchController) viewer.liveListener;
        // Off the broadcast onto grace's story and back, twice: each return makes the page's controls anew.
        for (int round = 0; round < 2; round++) {
            for (float side : new float[] {0.9f, 0.9f, 0.1f, 0.1f}) {
                tapSide(viewer, side);
            }
        }
        assertEquals(broadcast.id, viewer.currentItem.getCurrentItem().broadcast.id);
        android.widget.EditText field = await(() -> watch.controls).commentField;
        int popups = popups();
        // ada types a mention in the comment box: one search goes out, and one list of names shows.
        tap(field);
        field.getText().append("@gra");
        assertNotNull(await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return searches() > 0 ? field : null;
        }));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, searches());
        assertEquals(popups + 1, popups());
    }

    /** The user searches that the stand-in has served. */
    private long searches() {
        synchronized (this.api.server.state) {
            return this.api.server.served.stream().filter("/api/v1/users/search/"::equals).count();
        }
    }

    /** The pop-up windows on the screen. */
    private static int popups() {
        int count = 0;
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            count += root != null && root.isShown() && root.getClass().getName().contains("PopupDecorView") ? 1 : 0;
        }
        return count;
    }
}
