package com.dalnera.service.persistentcookiestore;

import android.content.Context;

import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

/**
 * The cookie store the app's HTTP stack uses: it hands every call to the PersistentCookieStore of
 * whichever account is current at that moment (the logged-out one when nobody is), or, while a
 * thread sends a request made for an account, to that account's.
 */
public final class SessionCookieStore implements CookieStore {
    private static final ThreadLocal<String> requestUser = new ThreadLocal<>();
    private final Context context;
    private final UserSessionManager sessionManager;

    public SessionCookieStore(Context context, UserSessionManager sessionManager) {
        this.context = context;
        this.sessionManager = sessionManager;
    }

    /**
     * The account whose cookies this thread's requests send and keep from now on (null: the
     * current account's); gives the one before.
     */
    public static String useAccount(String userId) {
        String before = requestUser.get();
        requestUser.set(userId);
        return before;
    }

    private PersistentCookieStore current() {
        UserSession session = this.sessionManager.getSession();
        String userId = requestUser.get();
        return PersistentCookieStore.forUser(userId != null ? userId : session == null ? null : session.userId);
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        current().add(uri, cookie);
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return current().get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return current().getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return current().getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        return current().remove(uri, cookie);
    }

    @Override
    public boolean removeAll() {
        return current().removeAll();
    }
}
