package com.dalnera.creation.capture.quickcapture;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnera.common.task.BackgroundCallable;

/**
 * Reads off the main thread whether the user has opened the effect picker yet, then shows the face
 * effect button's badge until they have.
 */
class BadgeUpdateTask extends BackgroundCallable<Boolean> {
    static final String PREFS_NAME = "camera_mq_button";
    static final String KEY_SEEN = "mq_button_seen";

    final CameraMqBadgeController controller;

    BadgeUpdateTask(CameraMqBadgeController controller) {
        this.controller = controller;
    }

    static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public Boolean call() {
        if (this.controller.preferences == null) {
            this.controller.preferences = getPreferences(this.controller.mqButton.getContext());
        }
        return !this.controller.preferences.getBoolean(KEY_SEEN, false);
    }

    @Override
    public void onSuccess(Boolean showBadge) {
        if (showBadge) {
            CameraMqBadgeController.showBadge(this.controller);
        } else {
            CameraMqBadgeController.hideBadge(this.controller);
        }
    }
}
