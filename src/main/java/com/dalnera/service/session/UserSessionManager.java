package com.dalnera.service.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.bririnix.session.SessionStartEvent;
import com.bririnix.session.SessionUpdateEvent;
import com.dalnera.common.app.AppHost;
import com.dalnera.common.events.EventBus;
import com.dalnera.service.persistentcookiestore.PersistentCookieStore;
import com.dalnera.user.account.User;
import com.dalnera.user.json.UserSerializer;
import com.dalnera.util.logout.LogoutHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The process's sessions: one UserSession per logged-in account, one of them current. The
 * logged-in users and the current one are kept in shared preferences, so they come back when the
 * process starts again. Every change is broadcast as a UserSessionEvent.
 */
public class UserSessionManager {
    static final String PREFS_NAME = "user_sessions";
    private static final String KEY_USER_IDS = "user_ids";
    private static final String KEY_CURRENT = "current_user_id";
    private static final String KEY_USER_PREFIX = "user_";

    public static UserSessionManager instance;

    private final Context context;
    private final AppHost appHost;
    private final SharedPreferences prefs;
    /** Sessions by user id, in the order the accounts logged in. */
    private final Map<String, UserSession> sessions = new LinkedHashMap<>();
    private String currentUserId;

    UserSessionManager(Context context, AppHost appHost) {
        this.context = context;
        this.appHost = appHost;
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        load();
    }

    /** Reads back the accounts stored by an earlier process; a user that fails to parse is dropped. */
    private void load() {
        Set<String> ids = this.prefs.getStringSet(KEY_USER_IDS, new HashSet<String>());
        for (String id : ids) {
            String json = this.prefs.getString(KEY_USER_PREFIX + id, null);
            User user = null;
            try {
                user = json != null ? UserSerializer.deserialize(json) : null;
            } catch (Exception e) {
                user = null;
            }
            if (user != null && id.equals(user.getPk())) {
                this.sessions.put(id, new UserSession(this, user));
            }
        }
        String current = this.prefs.getString(KEY_CURRENT, null);
        this.currentUserId = this.sessions.containsKey(current) ? current
                : (this.sessions.isEmpty() ? null : this.sessions.keySet().iterator().next());
    }

    private void save() {
        SharedPreferences.Editor editor = this.prefs.edit().clear();
        editor.putStringSet(KEY_USER_IDS, new HashSet<>(this.sessions.keySet()));
        for (UserSession session : this.sessions.values()) {
            try {
                editor.putString(KEY_USER_PREFIX + session.userId, UserSerializer.serialize(session.user));
            } catch (IOException e) {
                // A user that cannot be written is not kept; its account is asked for again.
            }
        }
        editor.putString(KEY_CURRENT, this.currentUserId);
        editor.apply();
    }

    public synchronized boolean isLoggedIn() {
        return this.currentUserId != null;
    }

    /** The current account's session, or null when logged out. */
    public synchronized UserSession getSession() {
        return this.currentUserId == null ? null : this.sessions.get(this.currentUserId);
    }

    /**
     * The session of a logged-in account. Screens are opened for one account, so asking for
     * another one is a fault of the caller.
     */
    public synchronized UserSession getSession(String userId) {
        UserSession session = findSession(userId);
        if (session == null) {
            throw new IllegalStateException("No session for user " + userId);
        }
        return session;
    }

    /** The code names an account by its user id (the pk) or by the username: either finds it. */
    synchronized UserSession findSession(String userId) {
        UserSession session = userId == null ? null : this.sessions.get(userId);
        for (UserSession other : this.sessions.values()) {
            if (session == null && userId != null && userId.equals(other.user.getUserId())) {
                session = other;
            }
        }
        return session;
    }

    public synchronized List<String> getLoggedInUserIds() {
        return new ArrayList<>(this.sessions.keySet());
    }

    public synchronized List<User> getLoggedInUsers() {
        List<User> users = new ArrayList<>();
        for (UserSession session : this.sessions.values()) {
            users.add(session.user);
        }
        return users;
    }

    public synchronized boolean hasMultipleAccounts() {
        return this.sessions.size() > 1;
    }

    /**
     * Starts a session for the user, or keeps the one already open for that account with the
     * fresher user data, and makes it current.
     */
    public UserSession login(User user) {
        UserSession session;
        boolean started;
        synchronized (this) {
            session = this.sessions.get(user.getPk());
            started = session == null;
            if (started) {
                session = new UserSession(this, user);
                this.sessions.put(session.userId, session);
                if (this.currentUserId == null) {
                    // The session that the login set while nobody was logged in is this account's.
                    PersistentCookieStore.handOverLoggedOut(session.userId);
                }
            } else {
                session.user.mergeFrom(user);
            }
            this.currentUserId = session.userId;
            save();
        }
        EventBus.instance.post(started ? new SessionStartEvent(session) : new SessionUpdateEvent(session, false));
        broadcastUserSession(false);
        return session;
    }

    /** Makes another logged-in account current; the session left behind stays open. */
    public void switchTo(String userId) {
        UserSession session;
        synchronized (this) {
            if (!this.sessions.containsKey(userId) || userId.equals(this.currentUserId)) {
                return;
            }
            this.currentUserId = userId;
            session = this.sessions.get(userId);
            save();
        }
        EventBus.instance.post(new SessionUpdateEvent(session, false));
        broadcastUserSession(false);
    }

    /**
     * Another account is to log in beside those logged in (add account): none of them is current
     * meanwhile, so that the login's cookies are the new account's. The login, or a switch, makes
     * an account current again.
     */
    public synchronized void beginAddAccount() {
        this.currentUserId = null;
        save();
    }

    /**
     * Ends the account's session. When it was the current one, the next logged-in account becomes
     * current; when none is left, the app's logout handler clears the app's data.
     */
    public void logout(String userId) {
        UserSession session;
        boolean noneLeft;
        synchronized (this) {
            session = this.sessions.remove(userId);
            if (session == null) {
                return;
            }
            if (userId.equals(this.currentUserId)) {
                this.currentUserId = this.sessions.isEmpty() ? null : this.sessions.keySet().iterator().next();
            }
            noneLeft = this.sessions.isEmpty();
            save();
        }
        session.end(true);
        EventBus.instance.post(new LogoutEvent(userId));
        if (noneLeft && this.appHost != null) {
            LogoutHandler handler = this.appHost.getAppService(LogoutHandler.class);
            if (handler != null) {
                handler.onLogout(this.context);
            }
        }
        broadcastUserSession(false);
    }

    /**
     * Ends every open session object and puts a fresh one in its place, so each logged-in
     * account starts again with no per-session components; the accounts stay logged in.
     */
    public void clear() {
        List<UserSession> open;
        synchronized (this) {
            open = new ArrayList<>(this.sessions.values());
            for (UserSession session : open) {
                this.sessions.put(session.userId, new UserSession(this, session.user));
            }
        }
        for (UserSession session : open) {
            session.end(false);
        }
    }

    /** Tells the app who is logged in now. */
    public void broadcastUserSession(boolean initial) {
        EventBus.instance.post(new UserSessionEvent(this, initial));
    }
}
