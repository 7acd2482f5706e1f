package com.bririnix.direct;

import static com.dalnera.common.network.api.ScreenTests.collect;
import static com.dalnera.common.network.api.ScreenTests.logIn;
import static com.dalnera.common.network.api.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.bririnix.modal.ModalActivity;
import com.bririnix.perf.PerfPreferences;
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
import com.gb.atnfas.GB;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Direct messaging as the seed account ada: the direct page of the main screen (its inbox, as the
 * swipe container's right page gets it) lists her thread with grace from the API server (the
 * stand-in), the row opens the thread with its messages, and a text sent from its composer shows
 * in the thread and is kept on the server, once.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectThreadTest {
    @Rule
    public final StandInApi api = new StandInApi();
    private final DirectManager directManager = DirectManager.instance;
    private final Context gbContext = GB.ctx;
    private ActivityController<DirectPageHost> main;
    private ActivityController<ModalActivity> thread;

    @After
    public void restore() throws Exception {
        // The screens' bus listeners leave with them.
        if (this.thread != null) {
            this.thread.pause().stop().destroy();
        }
        if (this.main != null) {
            this.main.pause().stop().destroy();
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

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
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
