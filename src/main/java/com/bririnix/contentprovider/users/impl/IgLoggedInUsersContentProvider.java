/*
 * Exposes the app's logged-in accounts as a read-only cursor through ContentProvider.query. query
 * waits on startup and reads the logged-in user ids from UserSessionManager. It then builds one
 * row per id with its session cookie value, username, profile picture URL, and whether that
 * account is the active user for this provider's session. delete, insert, update and getType throw
 * UnsupportedOperationException.
 */
package com.bririnix.contentprovider.users.impl;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.facebook.common.p.c;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.SessionScoped;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.service.persistentcookiestore.CookieStore;
import com.dalnera.user.account.User;
import com.dalnera.user.util.ActiveUserCheck;
import com.dalnera.util.InstagramStartup;

import java.util.List;

/**
 * A ContentProvider that returns the list of logged in users.
 */
@SessionScoped
public final class IgLoggedInUsersContentProvider extends ContentProvider {

    /**
     * Column order for every row: the arrays passed to addRow in query must list their values in
     * exactly this order, and every value is a string.
     */
    private static final String[] COLUMNS = new String[] {
        "user_id",
        "session_id",
        "username",
        "profile_pic_url",
        "is_active_user"
    };

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String getType(Uri uri) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean onCreate() {
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A false result from c.a ends the query with null rather than an empty cursor, so callers
        // must handle null.
        if (!c.a(getContext())) {
            return null;
        }
        // Runs before any session lookup below, so the ids and users are read only after it
        // returns.
        InstagramStartup.instance.awaitStartup();
        List<String> userIds = UserSessionManager.instance.getLoggedInUserIds();
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        int numUsers = userIds.size();
        for (int i = 0; i < numUsers; i++) {
            String userId = userIds.get(i);
            String sessionId = CookieStore.getSessionId(userId);
            // The ids are the sessions' keys (usernames), which the user cache does not key by.
            User user = UserSessionManager.instance.getSession(userId).user;
            boolean isActiveUser = ActiveUserCheck.isActiveUser(UserSessionProvider.getUserSession(this), user);
            // When the session has no user, username and profile_pic_url are null while user_id
            // and session_id are still filled; is_active_user is stored as "true" or "false".
            cursor.addRow(new String[] {
                userId,
                sessionId,
                user == null ? null : user.username,
                user == null ? null : user.profilePicUrl,
                Boolean.toString(isActiveUser)
            });
        }
        return cursor;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

}
