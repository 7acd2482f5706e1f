package com.bririnix.direct;

import static com.bririnix.direct.DirectScreens.longPress;
import static com.bririnix.direct.DirectScreens.texts;
import static com.dalnera.common.network.api.ScreenTests.await;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.bririnix.modal.ModalActivity;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.standin.server.StandInState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * ada's direct inbox from the main screen, against the stand-in API server and realtime host: her
 * message requests, accepted from their list, and a thread deleted and muted from its row.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectInboxJobsTest {
    @Rule
    public final DirectScreens direct = new DirectScreens();
    private final StandInApi api = this.direct.api;

    @Test
    public void acceptsAMessageRequestFromTheRequestsList() throws Exception {
        StandInState state = this.api.server.state;
        StandInState.DirectThread hedy;
        synchronized (state) {
            hedy = state.thread(new LinkedHashSet<>(List.of(state.byUsername("hedy"), state.byUsername("ada"))));
            hedy.pending.add(state.byUsername("ada").pk);
            state.send(hedy, state.byUsername("hedy"), "A question on radios", null);
        }
        View inbox = this.direct.openDirect();
        await(() -> ScreenTests.find(inbox, "2 message requests", false)).performClick();
        ModalActivity requests = this.direct.startNext(this.direct.main, ModalActivity.class);
        View screen = requests.getWindow().getDecorView();
        assertNotNull(texts(screen).toString(), await(() -> texts(screen).contains("edsger") && texts(screen).contains("hedy") ? screen : null));
        ScreenTests.clickable(ScreenTests.find(screen, "hedy", false)).performClick();
        ScreenTests.find(screen, "Accept", false).performClick();
        String ada = state.byUsername("ada").pk;
        assertNotNull(await(() -> {
            synchronized (state) {
                return hedy.pending.contains(ada) ? null : hedy;
            }
        }));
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
}
