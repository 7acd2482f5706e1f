/*
 * Serves one read-only row per logged-in user, holding the user id and that user's serialized
 * face-effect badge states. Delete, insert, update and getType all throw
 * UnsupportedOperationException, so query is the only usable entry point.
 */
package com.bririnix.contentprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.facebook.common.p.c;
import com.dalnera.creation.capture.quickcapture.faceeffect.FaceEffectBadgeStore;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.util.InstagramStartup;

import java.util.List;

public class IgFaceEffectsProvider extends ContentProvider {
    /**
     * The row arrays built in query must follow this column order, and BadgeStateLoader reads
     * these columns by name.
     */
    private static final String[] columns = new String[]{"user_id", "badge_state_map"};

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = null;

        // When this check fails, no cursor is built and the method returns null rather than an
        // empty cursor.
        if (c.a(getContext())) {
            // Blocks until startup completes, so that the session list and badge store are read
            // only afterwards.
            InstagramStartup.instance.awaitStartup();
            List<String> allUserIds = UserSessionManager.instance.getLoggedInUserIds();
            cursor = new MatrixCursor(columns);
            // With no logged-in users, the cursor has both columns but no rows.
            int n = allUserIds.size();
            for (int i = 0; i < n; ++i) {
                String userId = allUserIds.get(i);
                getContext();
                cursor.addRow(new String[]{userId, FaceEffectBadgeStore.serializeBadgeStates(userId)});
            }
        }

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
