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
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.notify.DirectContextHolder;
import com.bririnix.direct.notify.DirectSessionManager;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.modal.ModalActivity;
import com.bririnix.perf.PerfPreferences;
import com.bririnix.push.PushManager;
import com.bririnix.research.ResearchSettings;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.standin.server.StandInState;
import com.dalnera.ui.swipenavigation.SwipeNavigationHost;
import com.dalnera.ui.swipenavigation.SwipeNavigationState;
import com.dalnera.ui.swipenavigation.SwipeVisibilityCurve;
import com.dalnera.util.creation.model.CreationTarget;
import com.facebook.rti.push.service.FbnsService;
import com.gb.atnfas.GB;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Direct messaging as the seed account ada: the direct page of the main screen (its inbox, as the
 * swipe container's right page gets it) lists her thread with grace from the API server (the
 * stand-in), the row opens the thread with its messages, and a text sent from its composer shows
 * in the thread and is kept on the server, once; a video chat that grace starts in the thread rings
 * on ada's main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectThreadTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private final DirectManager directManager = DirectManager.instance;
    private final Context gbContext = GB.ctx;
    private ActivityController<DirectPageHost> main;
    private ActivityController<ModalActivity> thread;
    private ActivityController<MainActivity> home;

    @After
    public void restore() throws Exception {
        // The screens' bus listeners leave with them.
        if (this.thread != null) {
            this.thread.pause().stop().destroy();
        }
        if (this.main != null) {
            this.main.pause().stop().destroy();
        }
        if (this.home != null) {
            this.home.pause().stop().destroy();
            ResearchSettings.instance = null;
        }
        DirectManager.instance = this.directManager;
        GB.ctx = this.gbContext;
        // The inbox's frame drop logger made the performance settings of this test's app; the next test makes its own.
        Field perf = PerfPreferences.class.getDeclaredField("instance");
        perf.setAccessible(true);
        perf.set(null, null);
    }

    @Test
    public void opensAThreadFromTheInboxAndSendsAText() throws Exception {
        UserSession session = logIn("ada", "lovelace1815");
        Context context = RuntimeEnvironment.getApplication();
        // Direct as the app's start makes it, with no share handlers.
        DirectManager.instance = new DirectSessionManager(context, new ArrayList<>(), Collections.singletonList(new DirectContextHolder(context)));
        this.main = Robolectric.buildActivity(DirectPageHost.class).setup();
        DirectPageHost activity = this.main.get();

        // The direct page lists the thread with grace and its last message.
        ListView inbox = activity.findViewById(android.R.id.list);
        waitFor(() -> find(inbox, "grace") != null);
        assertTrue(shown(inbox).toString(), shown(inbox).contains("Tape it into the log book"));

        // Its row opens the thread, which shows both messages.
        View row = find(inbox, "grace");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        this.thread = Robolectric.buildActivity(ModalActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        View screen = this.thread.get().getWindow().getDecorView();
        waitFor(() -> shown(screen).contains("Found a moth in relay 70"));
        assertTrue(shown(screen).toString(), shown(screen).contains("Found a moth in relay 70") && shown(screen).contains("Tape it into the log book"));

        // A text sent from the composer shows in the thread; the server keeps it, from ada, once.
        EditText composer = editText(screen);
        composer.setText("Logged at 15:45");
        ScreenTests.find(screen, "Send", true).performClick();
        StandInState.DirectThread stored = this.api.server.state.threads.get(0);
        DirectThreadKey key = new DirectThreadKey(stored.id);
        waitFor(() -> sent(session, key) != null && sent(session, key).itemId != null);
        DirectMessage mine = sent(session, key);
        assertFalse(mine.isPending());
        assertTrue(shown(screen).toString(), shown(screen).contains("Logged at 15:45"));
        assertEquals("", composer.getText().toString());
        assertEquals(3, stored.items.size());
        StandInState.Message last = stored.items.get(2);
        assertEquals("Logged at 15:45", last.text);
        assertEquals("ada", last.sender.username);
        assertEquals(last.itemId, mine.itemId);
    }

    @Test
    public void aVideoChatThatGraceStartsRingsOnAdasMainScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        logIn("ada", "lovelace1815");
        this.home = Robolectric.buildActivity(MainActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        assertNotNull(await(() -> feedList(this.home.get().getWindow().getDecorView())));
        // Her device takes pushes, as the app's start registers it.
        StandInState state = this.api.server.state;
        String ada = state.byUsername("ada").pk;
        PushManager.getInstance().register(ada, null);
        assertNotNull(await(() -> state.pushDevices.containsValue(ada) ? ada : null));

        // grace's app starts a video chat and adds it to her thread with ada.
        String joined = post("grace", "video_call/join/", "sdp_offer=offer&device_id=grace-phone");
        String callId = joined.replaceAll(".*\"video_call_id\": *\"([^\"]+)\".*", "$1");
        post("grace", "direct_v2/threads/" + state.threads.get(0).id + "/add_video_call/", "video_call_id=" + callId);

        // The push service hands the ring to ada's device: her app shows the incoming call.
        String ring = null;
        for (java.util.Map<String, String> push : state.pushes) {
            ring = push.get("data").contains("video_call_incoming") ? push.get("data") : ring;
        }
        assertNotNull(state.pushes.toString(), ring);
        FbnsService.deliver(context, ring);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        Notification shown = await(() -> notifications.getAllNotifications().isEmpty() ? null : notifications.getAllNotifications().get(0));
        assertNotNull(shown);
        assertEquals("grace", shadowOf(shown).getContentTitle().toString());
        assertEquals("grace started a video chat", shadowOf(shown).getContentText().toString());
        assertArrayEquals(new long[] {0L, 250L, 200L, 250L}, shown.vibrate);
    }

    /** Posts the form to the API server as the account's app does, with a session of its own; the reply's text. */
    private String post(String username, String path, String form) throws IOException {
        String token = "app-" + username;
        this.api.server.state.sessions.put(token, this.api.server.state.byUsername(username).pk);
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

    /**
     * The main screen's direct page: the app's action bar over the screen container holding the
     * inbox that Direct hands the swipe container, swiped fully in (position 1).
     */
    public static class DirectPageHost extends ActionBarActivity implements SwipeNavigationHost {
        private final SwipeNavigationState swipe = new SwipeNavigationState(new SwipeVisibilityCurve() {
            @Override
            public float getLeftVisibility(float position) {
                return 1.0f - normalize(position, -1.0f, 0.0f);
            }

            @Override
            public float getCenterVisibility(float position) {
                return 1.0f - Math.abs(position);
            }

            @Override
            public float getRightVisibility(float position) {
                return normalize(position, 0.0f, 1.0f);
            }
        });

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.swipe.position = 1.0f;
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.layout_container_main);
            setContentView(container);
            // Opened for the account, as the main screen opens its pages' first screens.
            Fragment inbox = DirectManager.instance.getInboxController().get();
            inbox.getArguments().putString("AuthHelper.USER_ID", UserSessionManager.instance.getSession().userId);
            getSupportFragmentManager().beginTransaction().add(R.id.layout_container_main, inbox).commitNow();
        }

        @Override
        public SwipeNavigationState getSwipeState() {
            return this.swipe;
        }

        @Override
        public void navigateTo(float position, boolean animate, String source, CreationTarget target, String entryPoint) {
            this.swipe.position = position;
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
}
