package com.bririnix.contentprovider.users.loader;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.util.packages.PackageUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Client side of the logged-in users provider of a companion app (IgLoggedInUsersContentProvider
 * there, authority "<package>.contentprovider.users"): the users logged in to that app by id, each
 * with its session id, username, picture and whether it is the app's active user.
 */
public final class UserBadgeInfoLoader {
    private UserBadgeInfoLoader() {
    }

    /**
     * Null when the app is not installed, its provider cannot be had (another signature) or the
     * query failed; an empty map when it serves no users.
     */
    public static Map<String, UserBadgeInfo> load(Context context, String packageName) {
        if (!PackageUtil.isPackageInstalled(context.getPackageManager(), packageName)) {
            return null;
        }
        Uri uri = new Uri.Builder().scheme("content").authority(packageName + ".contentprovider.users").build();
        ContentProviderClient client;
        try {
            client = context.getContentResolver().acquireContentProviderClient(uri);
        } catch (SecurityException e) {
            ErrorLogger.getInstance().reportError("UserBadgeInfoLoader", "The signature of " + packageName + " does not match.", e, false);
            return null;
        }
        if (client == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = client.query(uri, null, null, null, null);
            Map<String, UserBadgeInfo> users = new HashMap<>();
            if (cursor != null) {
                int userId = cursor.getColumnIndexOrThrow("user_id");
                int sessionId = cursor.getColumnIndex("session_id");
                int username = cursor.getColumnIndex("username");
                int picture = cursor.getColumnIndex("profile_pic_url");
                int active = cursor.getColumnIndex("is_active_user");
                while (cursor.moveToNext()) {
                    String id = cursor.getString(userId);
                    if (id != null) {
                        users.put(id, new UserBadgeInfo(id, column(cursor, sessionId), column(cursor, username),
                                column(cursor, picture), Boolean.parseBoolean(column(cursor, active))));
                    }
                }
            }
            return users;
        } catch (RemoteException e) {
            ErrorLogger.getInstance().reportException("UserBadgeInfoLoader", e, true);
            return null;
        } finally {
            client.release();
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static String column(Cursor cursor, int index) {
        return index < 0 ? null : cursor.getString(index);
    }
}
