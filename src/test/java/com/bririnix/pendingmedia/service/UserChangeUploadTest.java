package com.bririnix.pendingmedia.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bririnix.pendingmedia.model.MediaStatus;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.service.session.UserSessionEvent;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.user.account.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A login (any change of who is logged in) makes the upload manager look at the waiting media
 * again: a media that waits is uploaded, one whose last upload failed waits for its retry.
 */
@RunWith(RobolectricTestRunner.class)
public class UserChangeUploadTest {
    private final Context savedContext = AppContextHolder.context;
    private final UserSessionManager savedSessions = UserSessionManager.instance;
    private final MediaUploadManager savedManager = MediaUploadManager.instance;
    private final PendingMediaStore savedStore = PendingMediaStore.instance;
    private List<EventReceiver> subscribersBefore;

    @SuppressWarnings("unchecked")
    private static List<EventReceiver> sessionSubscribers() throws Exception {
        Field field = EventBus.class.getDeclaredField("subscribers");
        field.setAccessible(true);
        List<EventReceiver> list = ((Map<Class<?>, List<EventReceiver>>) field.get(EventBus.instance)).get(UserSessionEvent.class);
        return list == null ? new ArrayList<EventReceiver>() : new ArrayList<>(list);
    }

    @Before
    public void setUp() throws Exception {
        subscribersBefore = sessionSubscribers();
        // Managers of earlier tests still hear logins: only this test's manager may.
        for (EventReceiver subscriber : subscribersBefore) {
            EventBus.instance.unregister(UserSessionEvent.class, subscriber);
        }
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        UserSessionManager.instance = null;
        UserSessionProvider.initialize(null);
        PendingMediaStore.instance = null;
        MediaUploadManager.instance = null;
    }

    /** Puts every static back, and the session subscribers as they were. */
    @After
    public void tearDown() throws Exception {
        for (EventReceiver subscriber : sessionSubscribers()) {
            EventBus.instance.unregister(UserSessionEvent.class, subscriber);
        }
        for (EventReceiver subscriber : subscribersBefore) {
            EventBus.instance.register(UserSessionEvent.class, subscriber);
        }
        AppContextHolder.context = savedContext;
        UserSessionManager.instance = savedSessions;
        MediaUploadManager.instance = savedManager;
        PendingMediaStore.instance = savedStore;
    }

    @Test
    public void loginUploadsWaitingMediaButNotFailedOnes() throws Exception {
        MediaUploadManager.getInstance(AppContextHolder.context);
        PendingMedia waiting = PendingMedia.create("waiting");
        waiting.targetStatus = MediaStatus.UPLOADED;
        waiting.timeCreated = 1;
        PendingMedia failed = PendingMedia.create("failed");
        failed.targetStatus = MediaStatus.UPLOADED;
        failed.lastUploadError = "no network";
        // Not retryable: the other's success (which queues failed media again) leaves it too.
        failed.retryable = false;
        failed.timeCreated = 2;
        PendingMediaStore.getInstance(AppContextHolder.context).add(waiting);
        PendingMediaStore.getInstance(AppContextHolder.context).add(failed);

        User user = new User();
        user.userId = user.pk = "61";
        UserSessionManager.instance.login(user);
        shadowOf(Looper.getMainLooper()).idle();
        // The upload runs on the manager's own thread: wait for it, at most 30 s.
        for (int i = 0; i < 600 && waiting.serverStatus != MediaStatus.UPLOADED; i++) {
            Thread.sleep(50);
        }
        assertEquals(MediaStatus.UPLOADED, waiting.serverStatus);
        // The failed one was newer, so it would have run first on the same thread.
        assertEquals(MediaStatus.NOT_UPLOADED, failed.serverStatus);
    }
}
