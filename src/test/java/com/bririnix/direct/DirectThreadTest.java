package com.bririnix.direct;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.editText;
import static com.dalnera.common.network.api.ScreenTests.collect;
import static com.dalnera.common.network.api.ScreenTests.feedList;
import static com.dalnera.common.network.api.ScreenTests.logIn;
import static com.dalnera.common.network.api.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.ThreadFragment;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.modal.ModalActivity;
import com.bririnix.realtimeclient.RealtimeClientManager;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.standin.server.RealtimeServer;
import com.dalnera.standin.server.StandInState;
import com.facebook.rti.push.service.FbnsService;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Direct messaging as the seed account ada: the feed's Message button opens the direct page of the
 * main screen, which lists her thread with grace from the API server (the stand-in); the row opens
 * the thread with its messages, and a text sent from its composer shows in the thread and is kept
 * on the server, once; a video chat that grace starts in the thread rings on ada's main screen; a shared video
 * plays in place again after each pause, the list staying where ada has it, and a text that she sends
 * while scrolled up to it shows at the bottom; texts from grace that arrive then leave the list in place.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectThreadTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private ActivityController<ModalActivity> thread;
    private ActivityController<MainActivity> home;

    @After
    public void restore() throws Exception {
        // The screens' bus listeners leave with them.
        if (this.thread != null) {
            this.thread.pause().stop().destroy();
        }
        if (this.home != null) {
            this.home.pause().stop().destroy();
        }
    }

    @Test
    public void opensAThreadFromTheInboxAndSendsAText() throws Exception {
        MainActivity main = startMain();
        UserSession session = UserSessionManager.instance.getSession();
        // The feed's Message button opens the direct page, which lists the thread with grace and its last message.
        await(() -> ScreenTests.find(main.getWindow().getDecorView(), "Message", true)).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View inbox = await(() -> main.directInboxFragment != null ? main.directInboxFragment.getView() : null);
        assertNotNull(await(() -> find(inbox, "grace")));
        assertTrue(shown(inbox).toString(), shown(inbox).contains("Tape it into the log book"));

        // Its row opens the thread, which shows both messages.
        View row = find(inbox, "grace");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        this.thread = Robolectric.buildActivity(ModalActivity.class, await(() -> shadowOf(main).getNextStartedActivity())).setup();
        View screen = this.thread.get().getWindow().getDecorView();
        waitFor(() -> shown(screen).contains("Found a moth in relay 70"));
        assertTrue(shown(screen).toString(), shown(screen).contains("Found a moth in relay 70") && shown(screen).contains("Tape it into the log book"));

        // A text sent from the composer shows in the thread; the server keeps it, from ada, once.
        EditText composer = editText(screen);
        composer.setText("Logged at 15:45");
        ScreenTests.find(screen, "Send", true).performClick();
        StandInState state = this.api.server.state;
        DirectThreadKey key;
        synchronized (state) {
            key = new DirectThreadKey(state.threads.get(0).id);
        }
        waitFor(() -> sent(session, key) != null && sent(session, key).itemId != null);
        DirectMessage mine = sent(session, key);
        assertFalse(mine.isPending());
        assertTrue(shown(screen).toString(), shown(screen).contains("Logged at 15:45"));
        assertEquals("", composer.getText().toString());
        synchronized (state) {
            List<StandInState.Message> stored = state.threads.get(0).items;
            assertEquals(3, stored.size());
            assertEquals("Logged at 15:45", stored.get(2).text);
            assertEquals("ada", stored.get(2).sender.username);
            assertEquals(stored.get(2).itemId, mine.itemId);
        }
    }

    @Test
    public void aVideoChatThatGraceStartsRingsOnAdasMainScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        View home = startMain().getWindow().getDecorView();
        assertNotNull(await(() -> feedList(home)));
        // Her device takes pushes: the app's start registers it for her.
        StandInState state = this.api.server.state;
        String ada = state.byUsername("ada").pk;
        assertNotNull(await(state, () -> state.pushDevices.containsValue(ada) ? ada : null));

        // grace's app starts a video chat and adds it to her thread with ada.
        String joined = post("grace", "video_call/join/", "sdp_offer=offer&device_id=grace-phone");
        String callId = joined.replaceAll(".*\"video_call_id\": *\"([^\"]+)\".*", "$1");
        String threadId;
        synchronized (state) {
            threadId = state.threads.get(0).id;
        }
        post("grace", "direct_v2/threads/" + threadId + "/add_video_call/", "video_call_id=" + callId);

        // The push service hands the ring to ada's device: her app shows the incoming call.
        String ring = null;
        synchronized (state) {
            for (java.util.Map<String, String> push : state.pushes) {
                ring = push.get("data").contains("video_call_incoming") ? push.get("data") : ring;
            }
            assertNotNull(state.pushes.toString(), ring);
        }
        FbnsService.deliver(context, ring);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // The call's notification, among any other that the app shows.
        Notification shown = await(() -> notifications.getAllNotifications().stream()
                .filter(n -> String.valueOf(shadowOf(n).getContentText()).contains("video chat")).findFirst().orElse(null));
        assertNotNull(shown);
        assertEquals("grace", shadowOf(shown).getContentTitle().toString());
        assertEquals("grace started a video chat", shadowOf(shown).getContentText().toString());
        assertArrayEquals(new long[] {0L, 250L, 200L, 250L}, shown.vibrate);
    }

    @Test
    public void aSharedVideoPlaysAgainAfterEachPauseAndTheListStaysOnIt() throws Exception {
        // grace shares two video posts, her own and edsger's, into her thread with ada.
        String ship = "Ship it #compilers", notes = "Notes on structured programming";
        graceSharesAVideo(ship);
        graceSharesAVideo(notes);
        RecyclerView list = openGracesThread();

        // Each clip plays once scrolled into view, the one before it stopping: scrolled up, grace's; back down, edsger's.
        scrollUntil(list, 80, () -> playing(list, ship));
        scrollUntil(list, -80, () -> playing(list, notes));
        // The screen paused (a dialog over it), the clip stops; back, the thread's page comes anew and the list stays on the
        // clip; a tap plays it again.
        int top = row(list, notes).getTop();
        this.thread.pause();
        assertFalse(playing(list, notes));
        this.thread.resume();
        DirectScreens.awaitPage(this.thread.get(), ThreadFragment.class);
        assertEquals(top, row(list, notes).getTop());
        DirectScreens.tap(row(list, notes).findViewById(R.id.message_content));
        assertTrue(playing(list, notes));
    }

    @Test
    public void aTextSentWhileScrolledUpComesIntoView() throws Exception {
        StandInState state = this.api.server.state;
        String ship = "Ship it #compilers";
        RecyclerView list = openGracesThreadAfterVideo(ship);
        View screen = this.thread.get().getWindow().getDecorView();

        // Scrolled up to the playing video, and then at the newest row, each text that ada sends shows at the bottom.
        scrollUntil(list, 80, () -> playing(list, ship));
        for (String text : List.of("noted, thank you", "see you at the lab")) {
            editText(screen).setText(text);
            ScreenTests.find(screen, "Send", true).performClick();
            List<StandInState.Message> stored = state.threads.get(0).items;
            assertNotNull(await(state, () -> text.equals(stored.get(stored.size() - 1).text) ? text : null));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            View mine = row(list, text);
            assertTrue(mine != null && mine.getTop() >= 0 && mine.getBottom() <= list.getHeight());
        }
    }

    @Test
    public void textsThatArriveWhileScrolledUpLeaveTheListInPlace() throws Exception {
        // grace's next texts come live.
        StandInState state = this.api.server.state;
        RealtimeServer realtime = new RealtimeServer(0, state);
        System.setProperty(RealtimeClientManager.HOST_PROPERTY, realtime.getHost());
        try {
            String ship = "Ship it #compilers";
            RecyclerView list = openGracesThreadAfterVideo(ship);

            // Scrolled up to the playing video, each text that arrives leaves it where it was; at the newest row, one shows at the bottom.
            scrollUntil(list, 80, () -> playing(list, ship));
            int top = row(list, ship).getTop();
            for (String text : List.of("one more thing", "and the tapes")) {
                graceWritesAndAdaSees(text);
                assertEquals(top, row(list, ship).getTop());
                assertTrue(playing(list, ship));
            }
            scrollUntil(list, -80, () -> !list.canScrollVertically(1));
            graceWritesAndAdaSees("see you there");
            View shown = row(list, "see you there");
            assertTrue(shown != null && shown.getBottom() <= list.getHeight());
        } finally {
            System.clearProperty(RealtimeClientManager.HOST_PROPERTY);
            realtime.stop();
        }
    }

    /** grace sends the text into her thread with ada, which comes live to ada's open thread: once the server has it seen by ada. */
    private void graceWritesAndAdaSees(String text) throws Exception {
        StandInState state = this.api.server.state;
        StandInState.DirectThread thread = state.threads.get(0);
        synchronized (state) {
            state.send(thread, state.byUsername("grace"), text, null);
        }
        String ada = state.byUsername("ada").pk;
        assertNotNull(await(state, () -> thread.seen.get(ada) != null && text.equals(thread.seen.get(ada).text) ? text : null));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The post with this caption becomes a five-second video, which grace shares into her thread with ada. */
    private void graceSharesAVideo(String caption) throws IOException {
        StandInState state = this.api.server.state;
        StandInState.Media post = state.mediaByCaption(caption);
        post.mediaType = 2;
        post.videoSeconds = 5;
        String url = this.api.server.getBaseUrl() + "media_files/" + post.uploadId + ".mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        post("grace", "direct_v2/threads/broadcast/media_share/", "thread_ids=" + URLEncoder.encode("[\"" + state.threads.get(0).id + "\"]", "UTF-8") + "&media_id=" + post.id());
    }

    /** grace shares the video post into her thread with ada and writes sixteen texts after it; her thread, opened from the launcher. */
    private RecyclerView openGracesThreadAfterVideo(String caption) throws Exception {
        graceSharesAVideo(caption);
        StandInState state = this.api.server.state;
        synchronized (state) {
            for (int i = 1; i <= 16; i++) {
                state.send(state.threads.get(0), state.byUsername("grace"), "Step " + i, null);
            }
        }
        return openGracesThread();
    }

    /** From the launcher: the feed's Message button, then grace's row in the inbox; her thread's list once its page came. */
    private RecyclerView openGracesThread() throws Exception {
        MainActivity main = startMain();
        await(() -> ScreenTests.find(main.getWindow().getDecorView(), "Message", true)).performClick();
        View inbox = await(() -> main.directInboxFragment != null ? main.directInboxFragment.getView() : null);
        ScreenTests.clickable(await(() -> find(inbox, "grace"))).performClick();
        this.thread = Robolectric.buildActivity(ModalActivity.class, await(() -> shadowOf(main).getNextStartedActivity())).setup();
        DirectScreens.awaitPage(this.thread.get(), ThreadFragment.class);
        return (RecyclerView) ScreenTests.first(this.thread.get().getWindow().getDecorView(), v -> v instanceof RecyclerView);
    }

    /** Logs ada in and starts the app from the launcher: her main screen. */
    private MainActivity startMain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        logIn("ada", "lovelace1815");
        this.home = Robolectric.buildActivity(MainActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        return this.home.get();
    }

    /** Posts the form to the API server as the account's app does, with a session of its own; the reply's text. */
    private String post(String username, String path, String form) throws IOException {
        String token = "app-" + username;
        StandInState state = this.api.server.state;
        synchronized (state) {
            state.sessions.put(token, state.byUsername(username).pk);
        }
        CookieHandler cookies = CookieHandler.getDefault();
        CookieHandler.setDefault(null);
        HttpURLConnection http = (HttpURLConnection) new URL(this.api.server.getBaseUrl() + "api/v1/" + path).openConnection();
        try {
            http.setRequestProperty("Cookie", "sessionid=" + token);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, http.getResponseCode());
            try (InputStream in = http.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            CookieHandler.setDefault(cookies);
        }
    }

    /** The text that ada wrote, as the app's thread store holds it. */
    private static DirectMessage sent(UserSession session, DirectThreadKey key) {
        for (DirectMessage message : DirectThreadStore.getInstance(session).getMessages(key)) {
            if ("Logged at 15:45".equals(message.content)) {
                return message;
            }
        }
        return null;
    }


    /** The view showing this text, laid out as the screen shows it. */
    private static View find(View root, String text) {
        layOut(root);
        return search(root, text);
    }

    private static View search(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = search(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2000);
    }

    /** The texts shown under root. */
    private static List<String> shown(View root) {
        layOut(root);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** The list's row that shows the caption, or null. */
    private static View row(RecyclerView list, String caption) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (search(list.getChildAt(i), caption) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Whether the shared post's clip plays in its row: its still is hidden. */
    private static boolean playing(RecyclerView list, String caption) {
        View row = row(list, caption);
        return row != null && row.findViewById(R.id.image).getVisibility() != View.VISIBLE;
    }

    /** The finger drags the list by dy, slowly, and lifts, again until the check holds (twenty times at most). */
    private static void scrollUntil(RecyclerView list, int dy, BooleanSupplier until) {
        for (int n = 0; n < 20 && !until.getAsBoolean(); n++) {
            long t = SystemClock.uptimeMillis();
            float x = list.getWidth() / 2f, y = list.getHeight() / 2f;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 5; i++) {
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 5f, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, x, y + dy, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y + dy, 0));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertTrue(until.getAsBoolean());
    }
}
