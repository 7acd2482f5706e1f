/*
 * Logs two accounts in through the shared UserSessionManager and checks that
 * SessionCache.forSession gives one cache object per session. It then logs the first account out.
 * That must empty both its string and list caches while the second account's entry stays.
 */
package com.bririnix.explore.feed;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalnera.common.app.AppContextHolder;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.user.account.User;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Explore's per-account cache: one for each logged-in account, emptied when that account logs out. */
@RunWith(RobolectricTestRunner.class)
public class SessionCacheTest {
    static UserSession login(String id) {
        // The app context and session provider are static. Setting them on every call means either
        // login can run first.
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        UserSessionProvider.initialize(null);
        User user = new User();
        // userId and pk both get the id, which logout later receives as the string "601".
        user.userId = user.pk = id;
        return UserSessionManager.instance.login(user);
    }

    @Test
    public void eachAccountHasItsOwnCacheWhichLogoutEmpties() {
        UserSession first = login("601");
        UserSession second = login("602");
        SessionCache cache = SessionCache.forSession(first);
        assertSame(cache, SessionCache.forSession(first));
        assertNotSame(cache, SessionCache.forSession(second));

        // Entries go through the reference taken before logout, so the checks below show that this
        // same object was emptied, not replaced.
        cache.stringCache.put("max_id", "abc");
        cache.listCache.put("grid", new ArrayList<Object>());
        SessionCache.forSession(second).stringCache.put("max_id", "kept");
        // Only the first account logs out. The second account's "kept" entry is the control that
        // shows the clearing is per account.
        UserSessionManager.instance.logout("601");
        assertTrue(cache.stringCache.isEmpty());
        assertTrue(cache.listCache.isEmpty());
        assertTrue(SessionCache.forSession(second).stringCache.containsKey("max_id"));
    }
}
