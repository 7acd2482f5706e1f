package com.bririnix.contentprovider;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.util.packages.PackageUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Client side of the face effects provider that the Direct app exposes.
 */
public final class BadgeStateLoader {

    /**
     * @return a {@link Map} with the user ids served by the Direct app's face effects provider,
     *         associated to their badge state map. </br>
     *         The returned value is {@code null} if the Direct app is not installed, if its provider
     *         cannot be acquired (e.g. its signature does not match the IG application signature)
     *         or if the query failed with a {@link RemoteException}
     */
    public static Map<String, String> loadBadgeStates(final Context context,
                                                      final String directPackageName) {
        ContentProviderClient providerClient = null;
        Cursor cursor = null;

        // The provider call crosses processes and can block, so this method must run off the main
        // thread.
        BackgroundExecutor.assertOnBackgroundThread();

        if (PackageUtil.isPackageInstalled(context.getPackageManager(), directPackageName)) {
            // For a package "pkg" the authority is "pkg.contentprovider.faceeffects".
            final Uri contentProviderUri =
                    new Uri.Builder()
                            .scheme("content")
                            .authority(directPackageName + ".contentprovider.faceeffects")
                            .build();

            final ContentResolver contentResolver = context.getContentResolver();

            try {
                // A SecurityException here is logged and leaves the client null, so the method
                // returns null.
                providerClient = contentResolver.acquireContentProviderClient(contentProviderUri);
            } catch (SecurityException e) {
                ErrorLogger.getInstance().reportError("IgFaceEffects", "The signature of the Direct app does not match the IG app.", e, false);
            }

            if (providerClient != null) {
                try {
                    cursor = providerClient.query(contentProviderUri, null, null, null, null);
                    // A null cursor yields an empty map, not null, so callers can tell "nothing
                    // served" from "unavailable".
                    final Map<String, String> outputMap = new HashMap<>();
                    if (cursor != null) {
                        // A missing user_id column throws IllegalArgumentException, which is not
                        // caught; finally still releases the client.
                        final int userIdColumnIndex = cursor.getColumnIndexOrThrow("user_id");
                        final int badgeStateJsonColumnIndex = cursor.getColumnIndex("badge_state_map");
                        while (cursor.moveToNext()) {
                            String userId = cursor.getString(userIdColumnIndex);
                            String badgeStateJson = cursor.getString(badgeStateJsonColumnIndex);
                            // Rows with a null id or value are skipped; a repeated user id keeps
                            // its last row.
                            if (userId != null && badgeStateJson != null) {
                                outputMap.put(userId, badgeStateJson);
                            }
                        }
                    }

                    return outputMap;
                } catch (RemoteException e) {
                    ErrorLogger.getInstance().reportException("IgFaceEffects", e, true);
                } finally {
                    providerClient.release();

                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }

        return null;
    }
}
