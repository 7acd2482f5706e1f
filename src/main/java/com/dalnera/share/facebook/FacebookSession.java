package com.dalnera.share.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.api.ResponseParser;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.platform.graph.GraphRequestBuilder;
import com.dalnera.graphql.facebook.PageItem;
import com.dalnera.share.facebook.connect.FacebookRequestScheduler;
import com.dalnera.share.facebook.permissions.FacebookPermission;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Facebook account linked to the app: its access token and user id, kept in the
 * "facebookPreferences" file, with what the app learned about it (employee, publish permission,
 * the page picked for sharing). Logging in goes through the Facebook app's login screen
 * (request code 64206); its result comes back through handleActivityResult. Sign-in itself is the
 * outside service's: on this host no app answers the login intent, and the account stays unlinked.
 */
public final class FacebookSession {
    public static final int LOGIN_REQUEST_CODE = 64206;
    static final String PREFS_NAME = "facebookPreferences";
    /** A token is refreshed once it is older than this (30 days). */
    static final long TOKEN_REFRESH_AGE_MS = 30L * 24 * 60 * 60 * 1000;
    static final String LOGIN_ACTION = "com.facebook.platform.PLATFORM_ACTIVITY";

    public static final FacebookRequestScheduler requestScheduler = new FacebookRequestScheduler();
    private static String accessToken;
    private static String userId;
    private static boolean loaded;

    private FacebookSession() {
    }

    static SharedPreferences prefs() {
        return AppContextHolder.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static synchronized void ensureLoaded() {
        if (!loaded) {
            refresh();
        }
    }

    /** Reads the stored token again, after another part of the app changed it. */
    public static synchronized void refresh() {
        SharedPreferences prefs = prefs();
        accessToken = prefs.getString("access_token", null);
        userId = prefs.getString("user_id", null);
        loaded = true;
    }

    /** Loads the stored session and tells the callback, if any, whether an account is linked. */
    public static void loadSession(SessionCallback callback) {
        refresh();
        if (callback != null) {
            callback.onSessionLoaded(isLinked());
        }
    }

    public static synchronized boolean isLinked() {
        ensureLoaded();
        return accessToken != null;
    }

    public static synchronized String getAccessToken() {
        ensureLoaded();
        return accessToken;
    }

    public static synchronized String getUserId() {
        ensureLoaded();
        return userId;
    }

    public static synchronized void storeToken(String token, String fbUserId) {
        prefs().edit().putString("access_token", token).putString("user_id", fbUserId)
                .putLong("token_time", System.currentTimeMillis()).apply();
        accessToken = token;
        userId = fbUserId;
        loaded = true;
    }

    /** True when a linked token is old enough to be exchanged for a new one. */
    public static boolean needsTokenRefresh() {
        return isLinked() && System.currentTimeMillis() - prefs().getLong("token_time", 0L) >= TOKEN_REFRESH_AGE_MS;
    }

    /** When the linked account was last checked (see UserCheckCallback). */
    public static void setLastCheckTime(long time) {
        prefs().edit().putLong("user_ie_check", time).apply();
    }

    public static boolean isEmployee() {
        return isLinked() && prefs().getBoolean("is_employee", false);
    }

    public static void setEmployee(boolean employee) {
        prefs().edit().putBoolean("is_employee", employee).apply();
    }

    public static boolean isSharingAuthorized() {
        return isLinked() && prefs().getBoolean("publish_granted", false);
    }

    /**
     * After a login that came back OK: whether the account stays logged in and whether it granted
     * publishing. Logging out drops the token.
     */
    public static synchronized void updateLoginState(boolean loggedIn, boolean publishGranted) {
        SharedPreferences.Editor editor = prefs().edit().putBoolean("publish_granted", loggedIn && publishGranted);
        if (!loggedIn) {
            editor.remove("access_token").remove("user_id").remove("token_time");
            accessToken = null;
            userId = null;
        }
        editor.apply();
    }

    /** Whether stories are shared to Facebook by default, and whether publishing is granted. */
    public static void updateShareSettings(boolean shareStoriesByDefault, boolean publishGranted) {
        prefs().edit().putBoolean("share_stories_by_default", shareStoriesByDefault).putBoolean("publish_granted", publishGranted).apply();
    }

    /** Whether stories are shared to Facebook by default (the story settings' switch). */
    public static boolean isShareStoriesByDefault() {
        return prefs().getBoolean("share_stories_by_default", false);
    }

    public static boolean hasSelectedPage() {
        return prefs().getString("selected_page_id", null) != null;
    }

    /** The Facebook page picked for sharing, or null. */
    public static PageItem getSelectedPage() {
        SharedPreferences prefs = prefs();
        String id = prefs.getString("selected_page_id", null);
        return id == null ? null : new PageItem(id, prefs.getString("selected_page_name", null));
    }

    /** Opens the Facebook login screen for the permission, when the device has one. */
    public static void login(Fragment fragment, FacebookPermission permission) {
        Intent intent = new Intent(LOGIN_ACTION).putExtra("scope", permission.scope);
        if (canLogIn(fragment.getContext())) {
            fragment.startActivityForResult(intent, LOGIN_REQUEST_CODE);
        }
    }

    /** Whether the device has the Facebook login screen that login starts. */
    public static boolean canLogIn(Context context) {
        return context != null && new Intent(LOGIN_ACTION).resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * The login screen's answer: a cancel, an error (no token), or a token that is stored before
     * the callback hears of it.
     */
    public static void handleActivityResult(int resultCode, Intent data, FacebookAuthCallback callback) {
        if (resultCode != Activity.RESULT_OK) {
            callback.onCancel();
            return;
        }
        String token = data != null ? data.getStringExtra("access_token") : null;
        if (token == null) {
            callback.onError();
            return;
        }
        storeToken(token, data.getStringExtra("user_id"));
        callback.onSuccess(token);
    }

    /** Parameters of the app-event posts: the linked token when there is one. */
    public static Map<String, String> getAppParams() {
        Map<String, String> params = new HashMap<>();
        params.put("format", "json");
        String token = getAccessToken();
        if (token != null) {
            params.put("access_token", token);
        }
        return params;
    }

    /** Asks the Graph API for the pages that the linked account manages: {"data": [{"id", "name"}, ...]}. */
    public static ApiRequest<List<PageItem>> createPagesRequest() {
        GraphRequestBuilder<List<PageItem>> builder = new GraphRequestBuilder<>();
        builder.path = getUserId() + "/accounts";
        builder.params = getAppParams();
        builder.responseParser = new ResponseParser<List<PageItem>>() {
            @Override
            public List<PageItem> parseResponse(JsonParser parser) throws IOException {
                List<PageItem> pages = new ArrayList<>();
                String id = null;
                for (JsonToken token = parser.nextToken(); token != null; token = parser.nextToken()) {
                    if (token == JsonToken.FIELD_NAME && "id".equals(parser.getCurrentName())) {
                        id = parser.nextTextValue();
                    } else if (token == JsonToken.FIELD_NAME && "name".equals(parser.getCurrentName())) {
                        pages.add(new PageItem(id, parser.nextTextValue()));
                    }
                }
                return pages;
            }
        };
        return builder.build();
    }

    /** Asks the Graph API about the linked account (whether it is an employee). */
    public static ApiRequest createUserCheckRequest() {
        GraphRequestBuilder builder = new GraphRequestBuilder<>();
        builder.method = HttpMethod.GET;
        builder.path = "me";
        Map<String, String> params = getAppParams();
        params.put("fields", "is_employee");
        builder.params = params;
        return builder.build();
    }
}
