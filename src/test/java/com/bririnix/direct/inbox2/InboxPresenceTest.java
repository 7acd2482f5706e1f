package com.bririnix.direct.inbox2;

import static com.bririnix.direct.DirectScreens.texts;
import static com.dalnera.common.network.api.ScreenTests.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.bririnix.ad.PresenceManager;
import com.bririnix.direct.DirectScreens;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.standin.server.StandInState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * ada's inbox learns by realtime that grace is active now (she sent a message), with no new
 * get_presence: her row shows it when it is drawn again.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxPresenceTest {
    @Rule
    public final DirectScreens direct = new DirectScreens();

    @Test
    public void graceSendingShowsHerActiveNow() throws Exception {
        StandInState state = this.direct.api.server.state;
        String grace = state.byUsername("grace").pk;
        View inbox = this.direct.openDirect();
        // The inbox in front asked the server who is active: not grace, whose app is not connected.
        PresenceManager presence = PresenceManager.getInstance(UserSessionManager.instance.getSession());
        assertFalse(await(() -> presence.store.presences.get(grace)).isActive);
        // ada's app has subscribed to presence on the realtime host.
        assertNotNull(await(() -> this.direct.realtime.isPresenceSubscribed(state.byUsername("ada")) ? state : null));
        synchronized (state) {
            state.send(state.threads.get(0), state.byUsername("grace"), "Lunch at noon?", null);
        }
        assertNotNull(await(() -> presence.store.presences.get(grace).isActive ? grace : null));
        // Her next message draws her row again.
        synchronized (state) {
            state.send(state.threads.get(0), state.byUsername("grace"), "In the canteen", null);
        }
        assertNotNull(texts(inbox).toString(), await(() -> texts(inbox).containsAll(List.of("In the canteen", "Active now")) ? inbox : null));
    }
}
