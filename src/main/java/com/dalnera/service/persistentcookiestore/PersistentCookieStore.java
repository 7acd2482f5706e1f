/*
 * Keeps one account's cookies both in a map and in a private shared-preferences file named after
 * the account, so they outlive the process. forUser hands out one cached store per account, with
 * null meaning logged out, and handOverLoggedOut moves the logged-out store's cookies into an
 * account's store after login. Every write through add, remove or removeAll updates the map and
 * the file together. The constructor parses the file back, and reads through getCookies drop
 * expired cookies from both.
 */
package com.dalnera.service.persistentcookiestore;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnera.common.app.AppContextHolder;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The cookies of one account (or of the logged-out app, userId null), kept in shared preferences
 * so that they outlive the process. Expired cookies are dropped when read.
 */
public final class PersistentCookieStore implements CookieStore {
    private static final String LOGGED_OUT = "logged_out";
    /**
     * Holds one store per account for the rest of the process; it is read and filled only under
     * the class lock of the static methods.
     */
    private static final Map<String, PersistentCookieStore> stores = new HashMap<>();

    public final String userId;
    private final SharedPreferences prefs;
    private final Map<String, HttpCookie> cookies = new HashMap<>();

    private PersistentCookieStore(String userId) {
        this.userId = userId;
        this.prefs = AppContextHolder.context.getSharedPreferences("cookies_" + (userId == null ? LOGGED_OUT : userId), Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : this.prefs.getAll().entrySet()) {
            try {
                // The "set-cookie:" prefix makes HttpCookie.parse read the stored line as a
                // Netscape-style header, so the Expires date written by add turns back into a
                // max-age counted from now.
                for (HttpCookie cookie : HttpCookie.parse("set-cookie:" + entry.getValue())) {
                    this.cookies.put(entry.getKey(), cookie);
                }
            } catch (IllegalArgumentException e) {
                // A stored value that no longer parses is left out.
            }
        }
    }

    /** The store of an account; null gives the logged-out store. */
    public static synchronized PersistentCookieStore forUser(String userId) {
        String key = userId == null ? LOGGED_OUT : userId;
        PersistentCookieStore store = stores.get(key);
        if (store == null) {
            store = new PersistentCookieStore(userId);
            stores.put(key, store);
        }
        return store;
    }

    /**
     * Moves the cookies kept while nobody was logged in (those of the login that has just logged
     * the account in) to that account's store. Nothing happens where no logged-out store was used.
     */
    public static synchronized void handOverLoggedOut(String userId) {
        PersistentCookieStore loggedOut = stores.get(LOGGED_OUT);
        // Looks only at stores opened in this process, so logged-out cookies left on disk by an
        // earlier process are not moved.
        if (loggedOut == null) {
            return;
        }
        PersistentCookieStore target = forUser(userId);
        for (HttpCookie cookie : loggedOut.getCookies()) {
            // A null URI keeps each cookie's domain as it is, so its key is the same in the
            // target.
            target.add(null, cookie);
        }
        // Empties both the map and the file of the logged-out store, so the next logged-out login
        // starts with no cookies.
        loggedOut.removeAll();
    }

    public static PersistentCookieStore getInstance(UserSession session) {
        return forUser(session == null ? null : session.userId);
    }

    /** Makes the app's HTTP cookies go to the current account's store. */
    public static void initialize(SessionCookieStore sessionCookieStore) {
        // ACCEPT_ALL keeps cookies from any host. The default handler is process-wide, so every
        // java.net connection that consults it shares this store.
        CookieHandler.setDefault(new CookieManager(sessionCookieStore, CookiePolicy.ACCEPT_ALL));
    }

    /** The session manager whose accounts own the cookies the handler serves. */
    public static UserSessionManager fromCookieHandler(CookieHandler cookieHandler) {
        return UserSessionManager.instance;
    }

    private static String key(HttpCookie cookie) {
        // The same name under another domain or path is a separate entry. A missing domain or path
        // reads as "null" in the key, as in "null|/|sessionid".
        return cookie.getDomain() + "|" + cookie.getPath() + "|" + cookie.getName();
    }

    private static String expires(long maxAge) {
        // Locale.US keeps the day and month names in English on any device. Storing an absolute
        // date keeps the lifetime counting across restarts; for example, a maxAge of 3600 gives
        // the time one hour from now.
        SimpleDateFormat format = new SimpleDateFormat("EEE',' dd-MMM-yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(System.currentTimeMillis() + maxAge * 1000L));
    }

    /** The cookie of that name, whatever its domain, or null. */
    public synchronized HttpCookie getCookie(String name) {
        // With the same name on several domains or paths, the cookie returned follows HashMap
        // order and is not fixed.
        for (HttpCookie cookie : getCookies()) {
            if (cookie.getName().equals(name)) {
                return cookie;
            }
        }
        return null;
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        // A cookie set without a Domain takes the request host, so that later requests to that
        // host match it.
        if (cookie.getDomain() == null && uri != null) {
            cookie.setDomain(uri.getHost());
        }
        String key = key(cookie);
        // An expired cookie, such as one sent with Max-Age=0, deletes the stored cookie of that
        // key instead of being kept.
        if (cookie.hasExpired()) {
            this.cookies.remove(key);
            this.prefs.edit().remove(key).apply();
            return;
        }
        this.cookies.put(key, cookie);
        // A max-age of -1 writes no Expires, so such a cookie survives restarts until the server
        // expires it or the store is cleared.
        this.prefs.edit().putString(key, cookie.toString()
                + (cookie.getDomain() != null ? ";Domain=" + cookie.getDomain() : "")
                + (cookie.getPath() != null ? ";Path=" + cookie.getPath() : "")
                + (cookie.getMaxAge() >= 0 ? ";Expires=" + expires(cookie.getMaxAge()) : "")).apply();
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        List<HttpCookie> matching = new ArrayList<>();
        for (HttpCookie cookie : getCookies()) {
            if (uri == null || cookie.getDomain() == null || HttpCookie.domainMatches(cookie.getDomain(), uri.getHost())) {
                matching.add(cookie);
            }
        }
        return matching;
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        List<HttpCookie> live = new ArrayList<>();
        // Expired keys are removed only after the loop, because removing from the map while
        // iterating its entry set would throw ConcurrentModificationException.
        List<String> expired = new ArrayList<>();
        for (Map.Entry<String, HttpCookie> entry : this.cookies.entrySet()) {
            if (entry.getValue().hasExpired()) {
                expired.add(entry.getKey());
            } else {
                live.add(entry.getValue());
            }
        }
        if (!expired.isEmpty()) {
            SharedPreferences.Editor editor = this.prefs.edit();
            for (String key : expired) {
                this.cookies.remove(key);
                editor.remove(key);
            }
            editor.apply();
        }
        return live;
    }

    @Override
    public synchronized List<URI> getURIs() {
        List<URI> uris = new ArrayList<>();
        for (HttpCookie cookie : getCookies()) {
            if (cookie.getDomain() != null) {
                uris.add(URI.create("https://" + cookie.getDomain().replaceFirst("^\\.", "") + "/"));
            }
        }
        return uris;
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        String key = key(cookie);
        // The file entry is removed even when the map has none; the result only tells whether the
        // map held the cookie.
        this.prefs.edit().remove(key).apply();
        return this.cookies.remove(key) != null;
    }

    @Override
    public synchronized boolean removeAll() {
        boolean had = !this.cookies.isEmpty();
        this.cookies.clear();
        this.prefs.edit().clear().apply();
        return had;
    }
}
