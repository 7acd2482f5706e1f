/*
 * Opens a direct-message thread from a push notification's extras. When the device is unlocked,
 * the screen is on and the deep-linking experiment is enabled, it hands off to
 * DirectNotificationLauncher. Otherwise it shows the thread fragment in a transparent modal, and
 * for "ds" pushes the view mode comes from an experiment value. It returns true on every path,
 * including when the extras carry no thread id.
 */
package com.bririnix.mainactivity;

import android.os.Bundle;
import android.os.SystemClock;

import com.bririnix.direct.core.DirectManager;
import com.bririnix.directapp.launcher.DirectNotificationLauncher;
import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.dalnera.base.activity.BaseActivity;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.util.device.DeviceUtils;
import com.dalnera.experiments.AccessExperiments;

import java.util.UUID;

final class DirectPushHandler implements ActionHandler {

    final MainController navigator;

    DirectPushHandler(MainController navigator) {
        this.navigator = navigator;
    }

    @Override
    public final boolean handle(BaseActivity activity, Bundle extras) {
        final String threadId = extras.getString("id");
        // With no thread id it returns true without opening anything.
        if (threadId == null) {
            return true;
        }

        final String currentUserId = extras.getString("current_user_id");
        final String messageId = extras.getString("mid");
        final String deeplinkingType = extras.getString("deeplinking_type");

        // All three conditions must hold; a locked keyguard or a screen that is off falls through
        // to the modal path.
        if (!DeviceUtils.isKeyguardLocked(activity)
                && DeviceUtils.isScreenOn(activity)
                && AccessExperiments.directAppDeeplinkingEnabled.get()) {
            // A fresh random UUID string is passed on each open, together with the fixed source
            // "push".
            DirectNotificationLauncher.openFromPush(
                    activity,
                    currentUserId,
                    threadId,
                    null,
                    messageId,
                    UUID.randomUUID().toString(),
                    "push",
                    deeplinkingType,
                    null);
        } else {
            // A null view mode means no thread is opened here
            Integer viewMode = 0;
            // Only "ds" pushes consult the experiment. Any other type keeps mode 0, the same value
            // as go_to_thread.
            if ("ds".equals(deeplinkingType)) {
                final String behavior = AccessExperiments.directExpiringMediaFromNotificationBehavior.get();
                // For example, "play_all_unseen" gives 1 and "play_latest" gives 2. Both
                // "go_to_inbox" and an unknown value give null, and an unknown value is also
                // logged with its text.
                switch (behavior) {
                    case "go_to_thread":
                        viewMode = 0;
                        break;
                    case "play_all_unseen":
                        viewMode = 1;
                        break;
                    case "play_latest":
                        viewMode = 2;
                        break;
                    case "go_to_inbox":
                        viewMode = null;
                        break;
                    default:
                        ErrorLogger.getInstance().log("AppStartupUtil", "Unexpected behavior: " + behavior, false, 1000);
                        viewMode = null;
                        break;
                }
            }

            if (viewMode != null) {
                // The fourth factory argument is true only for "p" pushes, and the current
                // elapsedRealtime reading is passed when the fragment is created.
                final TransparentModalRequest request = new TransparentModalRequest(ModalActivity.class,
                        "direct",
                        DirectManager.instance.getThreadFragmentFactory().createFragment(threadId, messageId,
                                null, "p".equals(deeplinkingType), viewMode, "push", null, null,
                                SystemClock.elapsedRealtime()),
                        activity, currentUserId);
                // The modal uses ModalActivity's default flags before it is shown over the current
                // activity.
                request.flags = ModalActivity.DEFAULT_FLAGS;
                request.show(activity);
            }
        }

        return true;
    }

}
