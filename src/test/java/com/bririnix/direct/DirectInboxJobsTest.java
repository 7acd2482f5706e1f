package com.bririnix.direct;

import static com.bririnix.direct.DirectScreens.longPress;
import static com.bririnix.direct.DirectScreens.texts;
import static com.dalnera.common.network.api.ScreenTests.await;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.bririnix.ad.PresenceManager;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.modal.ModalActivity;
import com.bririnix.realtimeclient.RealtimeClientManager;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.standin.server.StandInState;
import com.facebook.rti.push.service.FbnsService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * ada's direct inbox from the main screen, against the stand-in API server and realtime host: her
 * message requests, accepted or deleted from their list, the title's unread and starred filters,
 * who is active now, a row bold while grace's message is unread, a thread deleted and muted from
 * its row, and a direct push that reloads it.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectInboxJobsTest {
    @Rule
    public final DirectScreens direct = new DirectScreens();
    private final StandInApi api = this.direct.api;

    @Test
    public void theRequestsScreenClosesOnceEachRequestIsAnswered() throws Exception {
        StandInState state = this.api.server.state;
        StandInState.DirectThread radia, edsger;
        synchronized (state) {
            // edsger's request of the seed, and radia's.
            edsger = state.thread(new LinkedHashSet<>(List.of(state.byUsername("edsger"), state.byUsername("ada"))));
            radia = state.thread(new LinkedHashSet<>(List.of(state.byUsername("radia"), state.byUsername("ada"))));
            radia.pending.add(state.byUsername("ada").pk);
            state.send(radia, state.byUsername("radia"), "About spanning trees", null);
        }
        View inbox = this.direct.openDirect();
        await(() -> ScreenTests.find(inbox, "2 message requests", false)).performClick();
        ModalActivity requests = this.direct.startNext(this.direct.main, ModalActivity.class);
        View screen = requests.getWindow().getDecorView();
        assertNotNull(texts(screen).toString(), await(() -> texts(screen).contains("radia") && texts(screen).contains("edsger") ? screen : null));
        // The one answered leaves the list; once none is left, the screen closes and the inbox shows no requests.
        ScreenTests.clickable(ScreenTests.find(screen, "radia", false)).performClick();
        ScreenTests.find(screen, "Accept", false).performClick();
        assertNotNull(await(() -> texts(screen).contains("radia") ? null : screen));
        ScreenTests.clickable(ScreenTests.find(screen, "edsger", false)).performClick();
        ScreenTests.find(screen, "Delete", false).performClick();
        assertNotNull(await(() -> requests.isFinishing() ? requests : null));
        String ada = state.byUsername("ada").pk;
        synchronized (state) {
            assertTrue(!radia.pending.contains(ada) && edsger.hidden.contains(ada));
        }
        this.direct.resumeMain();
        assertNotNull(texts(inbox).toString(), await(() -> texts(inbox).contains("About spanning trees") && !texts(inbox).toString().contains("message request") ? inbox : null));
    }

    @Test
    public void theTitlesFiltersShowTheUnreadAndTheStarredThreads() throws Exception {
        StandInState state = this.api.server.state;
        StandInState.DirectThread alan;
        synchronized (state) {
            alan = state.thread(new LinkedHashSet<>(List.of(state.byUsername("ada"), state.byUsername("alan"))));
            state.send(alan, state.byUsername("ada"), "Notes on the engine", null);
            state.send(state.threads.get(0), state.byUsername("grace"), "Lunch at noon?", null);
        }
        // A phone with the memory that the filters ask for.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryClass(256);
        View inbox = this.direct.openDirect();
        filter(inbox, "All", "Unread");
        assertNotNull(texts(inbox).toString(), await(() -> texts(inbox).contains("Lunch at noon?") && !texts(inbox).contains("Notes on the engine") ? inbox : null));
        // alan's thread, starred from its bar, is the one the starred filter shows.
        filter(inbox, "Unread", "All");
        View thread = this.direct.openThreadFrom(inbox, "alan", "Notes on the engine");
        ScreenTests.find(thread, "Star", false).performClick();
        String ada = state.byUsername("ada").pk;
        assertNotNull(await(state, () -> alan.starred.contains(ada) ? alan : null));
        this.direct.thread.onBackPressed();
        this.direct.resumeMain();
        // The inbox that the app holds has the star (the server's label) before the filter is picked, as a person sees it.
        DirectThreadStore threads = DirectThreadStore.getInstance(UserSessionProvider.getUserSession(UserSessionManager.instance));
        assertNotNull(await(() -> threads.getThread(alan.id) != null && threads.getThread(alan.id).getStarredState() == 1 ? alan : null));
        filter(inbox, "All", "Starred");
        assertNotNull(texts(inbox).toString(), await(() -> texts(inbox).contains("Notes on the engine") && !texts(inbox).contains("Lunch at noon?") ? inbox : null));
    }

    @Test
    public void showsThatGraceIsActiveNow() throws Exception {
        StandInState state = this.api.server.state;
        String grace = state.byUsername("grace").pk;
        // grace's app holds its realtime connection: the server counts her active.
        state.online.add(grace);
        View inbox = this.direct.openDirect();
        // The inbox in front asks the server who is active; her row shows it once it is laid out again (her new message).
        PresenceManager presence = PresenceManager.getInstance(UserSessionManager.instance.getSession());
        assertNotNull(await(() -> presence.store.presences.get(grace)));
        synchronized (state) {
            state.send(state.threads.get(0), state.byUsername("grace"), "Lunch at noon?", null);
        }
        assertNotNull(texts(inbox).toString(), await(() -> texts(inbox).containsAll(List.of("Lunch at noon?", "Active now")) ? inbox : null));
    }

    @Test
    public void graceRowIsBoldOnlyWhileHerMessageIsUnread() throws Exception {
        View inbox = this.direct.openDirect();
        // ada's own message is the last: the row reads as read.
        assertNotNull(texts(inbox).toString(), await(() -> digest(inbox, "Tape it into the log book", false)));
        StandInState state = this.api.server.state;
        synchronized (state) {
            state.send(state.threads.get(0), state.byUsername("grace"), "Lunch at noon?", null);
        }
        assertNotNull(texts(inbox).toString(), await(() -> digest(inbox, "Lunch at noon?", true)));
        // Read in the thread, it reads as read again.
        this.direct.openThreadFrom(inbox, "grace", "Lunch at noon?");
        this.direct.thread.onBackPressed();
        this.direct.resumeMain();
        assertNotNull(texts(inbox).toString(), await(() -> digest(inbox, "Lunch at noon?", false)));
    }

    @Test
    public void deletesAThreadFromItsRow() throws Exception {
        View inbox = this.direct.openDirect();
        longPress(ScreenTests.clickable(ScreenTests.find(inbox, "grace", false)));
        ScreenTests.choose("Delete");
        StandInState state = this.api.server.state;
        String ada = state.byUsername("ada").pk;
        assertNotNull(await(() -> {
            DirectScreens.confirmIfAsked("Delete");
            synchronized (state) {
                return state.threads.get(0).hidden.contains(ada) ? ada : null;
            }
        }));
        assertNotNull(texts(inbox).toString(), await(() -> texts(inbox).contains("Tape it into the log book") ? null : inbox));
    }

    @Test
    public void mutesAThreadFromItsRowWhichThenOffersUnmute() throws Exception {
        View inbox = this.direct.openDirect();
        View row = ScreenTests.clickable(ScreenTests.find(inbox, "grace", false));
        longPress(row);
        ScreenTests.choose("Mute messages");
        StandInState state = this.api.server.state;
        String ada = state.byUsername("ada").pk;
        assertNotNull(await(() -> {
            synchronized (state) {
                return state.threads.get(0).muted.contains(ada) ? ada : null;
            }
        }));
        assertNotNull(await(() -> {
            longPress(row);
            return ScreenTests.choose("Unmute messages");
        }));
    }

    @Test
    public void aDirectPushToAdaReloadsTheInboxWhileRealtimeIsDown() throws Exception {
        View inbox = this.direct.openDirect();
        StandInState state = this.api.server.state;
        String ada = state.byUsername("ada").pk;
        assertNotNull(await(state, () -> state.pushDevices.containsValue(ada) ? ada : null));
        this.direct.realtime.stop();
        RealtimeClientManager client = RealtimeClientManager.getInstance(UserSessionManager.instance.getSession());
        assertNotNull(await(() -> client.isReceivingRealtime() ? null : client));
        String push;
        synchronized (state) {
            state.send(state.threads.get(0), state.byUsername("grace"), "Lunch at noon?", null);
            push = state.pushes.get(state.pushes.size() - 1).get("data");
        }
        // A push of another kind leaves the inbox as it is; the message's push reloads it.
        Context context = RuntimeEnvironment.getApplication();
        FbnsService.deliver(context, push.replace("\"direct\"", "\"like\""));
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            DirectScreens.settle();
        }
        assertTrue(texts(inbox).toString(), !texts(inbox).contains("Lunch at noon?"));
        FbnsService.deliver(context, push);
        assertNotNull(texts(inbox).toString(), await(() -> texts(inbox).contains("Lunch at noon?") ? inbox : null));
    }

    /** The row's digest that shows the text, once it is bold or not as asked. */
    private static View digest(View inbox, String text, boolean bold) {
        View shown = ScreenTests.find(inbox, text, false);
        return shown != null && (((TextView) shown).getTypeface() == Typeface.DEFAULT_BOLD) == bold ? shown : null;
    }

    /** Taps the inbox's title (the filter shown) and picks another filter. */
    private static void filter(View inbox, String shown, String pick) throws Exception {
        await(() -> ScreenTests.find(inbox, shown, false)).performClick();
        assertNotNull(await(() -> ScreenTests.choose(pick)));
    }
}
