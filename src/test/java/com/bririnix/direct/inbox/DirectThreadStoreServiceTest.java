/*
 * Creates DirectThreadStoreService under Robolectric and wraps the binder from onBind in
 * ThreadStoreServiceProxy, as a bound client would use it. A recording client is registered for
 * thread "t1", and badge updates are driven through the per-thread InboxBadge instances. The test
 * checks which callbacks reach the client and the count saved to preferences. It also checks that
 * the service leaves InboxBadge.broadcastTargets when it is destroyed.
 */
package com.bririnix.direct.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.bririnix.direct.ipc.ThreadStoreClientStub;
import com.bririnix.direct.ipc.ThreadStoreService;
import com.bririnix.direct.ipc.ThreadStoreServiceProxy;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.model.direct.InboxBadgeCount;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The thread store service: clients bound to it register for a thread and hear its unread count
 * whenever the thread's badge changes, which is also saved, until they unregister.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectThreadStoreServiceTest {
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each callback is stored as a string in call order, with flags as "threadId=count". No
     * "active" entry shows up in the assertions, which expect only "t1=3".
     */
    final List<String> heard = new ArrayList<>();
    final ThreadStoreClientStub client = new ThreadStoreClientStub() {
        @Override
        public void setActive(boolean active) { heard.add("active " + active); }

        @Override
        public void setThreadFlag(String threadId, int count) { heard.add(threadId + "=" + count); }
    };

    @Test
    public void aRegisteredClientHearsTheBadgeOfItsThreadUntilItUnregisters() throws Exception {
        AppContextHolder.context = context; // as the app's start (AppInitializer) sets it
        ServiceController<DirectThreadStoreService> controller = Robolectric.buildService(DirectThreadStoreService.class).create();
        ThreadStoreService service = new ThreadStoreServiceProxy(controller.get().onBind(new Intent()));
        service.registerClient("t1", client);
        // Idling the main looper runs any work the registration posted there, so it happens before
        // the badges change.
        ShadowLooper.idleMainLooper();

        InboxBadge.getInstance("t1").updateBadge(new InboxBadgeCount(3, "test"));
        // No client is registered for "t2", so its count of 5 never reaches the list.
        InboxBadge.getInstance("t2").updateBadge(new InboxBadgeCount(5, "test"));
        assertEquals(java.util.Collections.singletonList("t1=3"), heard);
        // The count is also saved, in a preferences file named from the thread id plus
        // "_USER_PREFERENCES", under "direct_inbox_badge_count". The default of 0 makes the check
        // fail if nothing was written.
        assertEquals(3, context.getSharedPreferences("t1_USER_PREFERENCES", Context.MODE_PRIVATE)
                .getInt("direct_inbox_badge_count", 0));

        service.unregisterClient("t1", client);
        ShadowLooper.idleMainLooper();
        // After unregistering, the update to 4 must not be heard, so the list stays at its single
        // entry.
        InboxBadge.getInstance("t1").updateBadge(new InboxBadgeCount(4, "test"));
        assertEquals(1, heard.size());
        // With its only client gone, the service holds no remote callbacks.
        assertTrue(controller.get().remoteCallbacks.isEmpty());

        // A live service is one of the badge's broadcast targets, and destroy() must remove it.
        assertTrue(InboxBadge.broadcastTargets.contains(controller.get()));
        controller.destroy();
        assertFalse(InboxBadge.broadcastTargets.contains(controller.get()));
    }
}
