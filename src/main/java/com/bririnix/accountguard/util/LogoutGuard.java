package com.bririnix.accountguard.util;

import android.app.Activity;

import com.bririnix.android.R;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the user from logging out while a post is still being sent: logging out then would drop
 * the upload. The logout dialogs ask canLogOut first and show the blocked dialog when it says no.
 */
public final class LogoutGuard {
    private LogoutGuard() {
    }

    /** False while any pending media is uploading or waits for an automatic retry. */
    public static boolean canLogOut(UserSession session, Activity activity) {
        List<PendingMedia> pending;
        PendingMediaStore store = PendingMediaStore.getInstance(activity);
        synchronized (store.pendingMediaMap) {
            pending = new ArrayList<>(store.pendingMediaMap.values());
        }
        for (PendingMedia media : pending) {
            if (media.isInFlight()) {
                return false;
            }
        }
        return true;
    }

    /** Tells the user to wait for the upload; cancelable lets a back press or outside tap close it. */
    public static void showLogoutBlockedDialog(Activity activity, boolean cancelable) {
        DialogBuilder builder = new DialogBuilder(activity).setTitle(R.string.logout_blocked_title)
                .setMessage(R.string.logout_blocked_message);
        builder.cancelable = cancelable;
        builder.setPositiveButton(R.string.ok, null).create().show();
    }
}
