/*
 * Controls the badge on the camera effects button. A scheduled BadgeUpdateTask can show it, while
 * markSeen stores a seen flag in SharedPreferences and hides it. showBadge and hideBadge only
 * touch the badge view when its visibility has to change, so repeated calls do nothing.
 */
package com.dalnera.creation.capture.quickcapture;

import android.content.SharedPreferences;
import android.view.View;

import com.bririnix.android.R;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.ui.animation.AnimationBuilder;

public final class CameraMqBadgeController {
    /**
     * Stays null until needed; markSeen loads it through BadgeUpdateTask.getPreferences.
     */
    SharedPreferences preferences;
    final View mqButton;
    final TaskScheduler scheduler;

    CameraMqBadgeController(View view, TaskScheduler _scheduler) {
        this.mqButton = view;
        this.scheduler = _scheduler;
        // A first task is queued as soon as the controller is built, before any badge update is
        // requested.
        this.scheduler.schedule(new GroupMyPicRtlClickListener(this));
    }

    final void scheduleBadgeUpdate() {
        this.scheduler.schedule(new BadgeUpdateTask(this));
    }

    /** The user opened the effect picker: the badge goes and stays gone. */
    final void markSeen() {
        if (this.preferences == null) {
            this.preferences = BadgeUpdateTask.getPreferences(this.mqButton.getContext());
        }
        // apply() writes the flag asynchronously, so the badge is hidden without waiting for the
        // write.
        this.preferences.edit().putBoolean(BadgeUpdateTask.KEY_SEEN, true).apply();
        hideBadge(this);
    }

    static void showBadge(CameraMqBadgeController controller) {
        View view = controller.mqButton.findViewById(R.id.camera_mq_button_badge);
        if (view.getVisibility() != View.VISIBLE) {
            // Only animate when the button itself is on screen
            if (controller.mqButton.getVisibility() == View.VISIBLE) {
                AnimationBuilder.show(false, view);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    static void hideBadge(CameraMqBadgeController controller) {
        View view = controller.mqButton.findViewById(R.id.camera_mq_button_badge);
        if (view.getVisibility() == View.VISIBLE) {
            AnimationBuilder.hide(false, view);
        }
    }
}
