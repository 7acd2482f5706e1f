/*
 * Per-session store of two concurrent maps, one from string to string and one from string to list.
 * It is created on first request and kept in the session's components map under its own class. It
 * is emptied when the session is about to end, and also by FeedLoadCallback after each refreshing
 * feed load.
 */
package com.bririnix.explore.feed;

import com.dalnera.common.collect.MapBuilder;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;

public class SessionCache implements UserSessionListener {
	final ConcurrentMap<String, String> stringCache = new MapBuilder().concurrent().build();
	public final Map<String, List<Object>> listCache = new MapBuilder().concurrent().build();

	private SessionCache() {
	}

	// One cache per user session, kept in the session's component map.
	public static synchronized SessionCache forSession(UserSession session) {
		SessionCache sessionCache;
		// The lookup and insert both happen under the class lock, so two callers cannot create two
		// caches for one session.
		synchronized (SessionCache.class) {
			sessionCache = (SessionCache) session.components.get(SessionCache.class);
			if (sessionCache == null) {
				sessionCache = new SessionCache();
				session.components.put(SessionCache.class, sessionCache);
			}
		}
		return sessionCache;
	}

	public final void clear() {
		this.stringCache.clear();
		// The list map is cleared while holding its own monitor.
		synchronized (this.listCache) {
			this.listCache.clear();
		}
	}

	@Override
	public void onUserSessionWillEnd(boolean logout) {
		clear();
	}
}
