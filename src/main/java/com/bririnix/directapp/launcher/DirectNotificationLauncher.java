/*
 * Turns a push's thread details into a deep-link URI for the separate direct package. When that
 * package is missing, or the secure launcher declines the intent, it builds a modal thread
 * fragment instead. Both paths use the user id, thread id, message id, source and push type. Only
 * the intent path uses the attempt id and extras, and only the URI uses the title.
 */
package com.bririnix.directapp.launcher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;

import com.bririnix.crossapp.intent.CrossAppIntentFactory;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.dalnera.common.platform.intent.launch.SecureIntentLauncher;
import com.dalnera.common.util.app.AppInstallUtil;
import com.dalnera.common.util.packages.PackageUtil;

/**
 * Opens the thread of a direct push: in the direct app when it is installed (a cross-app intent
 * carrying the thread, message and push type), else in this app's thread screen over the current
 * activity.
 */
public final class DirectNotificationLauncher {
    private DirectNotificationLauncher() {
    }

    public static void openFromPush(Activity activity, String userId, String threadId, String threadTitle, String messageId,
            String attemptId, String source, String deeplinkingType, Bundle extras) {
        if (AppInstallUtil.isPackageInstalled(activity.getPackageManager(), PackageUtil.DIRECT_PACKAGE)) {
            // The thread id always goes in the URI. Title, message id and type are added only when
            // non-null, so a missing one is left out rather than sent empty.
            Uri.Builder uri = new Uri.Builder().scheme("bririnix-direct").authority("thread")
                    .appendQueryParameter("id", threadId);
            if (threadTitle != null) {
                uri.appendQueryParameter("title", threadTitle);
            }
            if (messageId != null) {
                uri.appendQueryParameter("mid", messageId);
            }
            if (deeplinkingType != null) {
                uri.appendQueryParameter("type", deeplinkingType);
            }
            Intent intent = CrossAppIntentFactory.createIntent(activity, userId, extras, attemptId, source, uri.build())
                    .setPackage(PackageUtil.DIRECT_PACKAGE);
            // A false return from the secure launcher falls through to the in-app modal below,
            // just as a missing package does, so the thread still opens.
            if (SecureIntentLauncher.INSTANCE.getLauncher().startActivity(intent, null, activity)) {
                return;
            }
        }
        // The fragment gets the push type only as a flag, true just when it equals "p", and takes
        // the current realtime clock as its start time.
        TransparentModalRequest request = new TransparentModalRequest(ModalActivity.class, "direct",
                DirectManager.instance.getThreadFragmentFactory().createFragment(threadId, messageId, null,
                        "p".equals(deeplinkingType), 0, source, null, null, SystemClock.elapsedRealtime()),
                activity, userId);
        request.flags = ModalActivity.DEFAULT_FLAGS;
        request.show(activity);
    }
}
