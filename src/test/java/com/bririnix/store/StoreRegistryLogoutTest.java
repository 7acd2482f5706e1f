/*
 * Logs an account in, puts a pending save in its store, logs out and checks the save file on disk.
 * It then logs the same account in again, reads the save back, removes it and logs out to check
 * that the file is gone. setUp makes the Robolectric application the shared context and nulls the
 * session manager's static instance before calling UserSessionProvider.initialize(null); tearDown
 * restores both static fields so later tests see them unchanged. Store work runs on the registry's
 * own executor, so every login and logout is followed by a drain before its effects are checked.
 */
package com.bririnix.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bririnix.save.target.SaveTargetType;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.user.account.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * When an account logs out, the session's stores write what is still pending (StopAllRunnable on
 * the registry's thread), so the next session of that account sends it again; a store with
 * nothing pending leaves no file behind.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreRegistryLogoutTest {
    /**
     * Static values replaced in setUp, kept here so tearDown can put them back.
     */
    private UserSessionManager savedManager;
    private Context savedContext;
    private Context app;

    @Before
    public void setUp() {
        savedManager = UserSessionManager.instance;
        savedContext = AppContextHolder.context;
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.context = app;
        UserSessionManager.instance = null;
        UserSessionProvider.initialize(null);
    }

    @After
    public void tearDown() {
        UserSessionManager.instance = savedManager;
        AppContextHolder.context = savedContext;
    }

    /** Logs the account in and waits until its stores have loaded (as the launcher starts them). */
    private UserSession login() throws InterruptedException {
        User user = new User();
        user.userId = "41";
        user.pk = "41";
        // userId and pk are both "41", and the file checked later is named with 41, so changing
        // this id changes the expected file name.
        UserSession session = UserSessionManager.instance.login(user);
        StoreRegistry registry = StoreRegistry.forSession(session);
        // initialize queues loading on the registry's thread; the drain that follows waits for it,
        // so the stores are loaded before the caller touches them.
        registry.initialize(app);
        drain(registry);
        return session;
    }

    /** Waits until the registry's own thread has run everything queued before. */
    private static void drain(StoreRegistry registry) throws InterruptedException {
        CountDownLatch drained = new CountDownLatch(1);
        // If the queued countdown does not run within 30 seconds, the assert fails rather than
        // leaving the test run hanging.
        registry.executor.execute(drained::countDown);
        assertTrue(drained.await(30, TimeUnit.SECONDS));
    }

    private static void logoutAndDrain(UserSession session) throws InterruptedException {
        // Looked up before logout, while the session is still logged in, so the drain targets this
        // session's registry thread, where the stores write their pending data.
        StoreRegistry registry = StoreRegistry.forSession(session);
        UserSessionManager.instance.logout(session.userId);
        drain(registry);
    }

    @Test
    public void pendingSaveOutlivesLogoutAndEmptyStoreDropsItsFile() throws Exception {
        UserSession first = login();
        PendingSaveStore.getInstance(first).put("m1", new PendingSave("m1", "SAVED", SaveTargetType.MEDIA, new HashMap<String, String>()));
        logoutAndDrain(first);
        // Named after account 41. It must exist after logout because one save was still pending.
        File file = new File(app.getFilesDir(), "pending_saves_41.json");
        assertTrue(file.exists());

        // A new session of the same account; its store loads the file, so the save put before the
        // first logout comes back with its id and type.
        UserSession second = login();
        List<PendingSave> back = PendingSaveStore.getInstance(second).getPendingSaves();
        assertEquals(1, back.size());
        assertEquals("m1", back.get(0).savedId);
        assertEquals(SaveTargetType.MEDIA, back.get(0).savedItemType);

        // With its only save removed, the store is empty at logout, so its file is deleted rather
        // than rewritten.
        PendingSaveStore.getInstance(second).remove("m1");
        logoutAndDrain(second);
        assertFalse(file.exists());
    }
}
