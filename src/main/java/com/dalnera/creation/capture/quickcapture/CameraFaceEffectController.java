package com.dalnera.creation.capture.quickcapture;

import android.app.Activity;

import com.bririnix.camera.effect.model.CameraEffect;
import com.bririnix.camera.mpfacade.CameraEffectFacade;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.service.session.UserSession;

/**
 * Keeps the face effect button's badge in step with the effects: an effect that the user has not
 * seen and whose badge state is 0 (new, not yet shown in the picker) badges the button.
 */
final class CameraFaceEffectController {
    final Activity activity;
    final String captureSource;
    final UserSession userSession;
    final CameraEffectFacade effectFacade;
    final CameraMqBadgeController buttonController;
    final CameraSession cameraSession;
    final TaskScheduler executor;
    /** Set when the effects or their badge states changed since the badge was last drawn. */
    boolean needsBadgeUpdate;

    CameraFaceEffectController(Activity activity, String captureSource, UserSession userSession, CameraEffectFacade effectFacade,
                               CameraMqBadgeController buttonController, CameraSession cameraSession, TaskScheduler executor) {
        this.activity = activity;
        this.captureSource = captureSource;
        this.userSession = userSession;
        this.effectFacade = effectFacade;
        this.buttonController = buttonController;
        this.cameraSession = cameraSession;
        this.executor = executor;
    }

    /** Whether some effect is new to the user. */
    final boolean hasNewEffects() {
        for (CameraEffect effect : this.effectFacade.getEffects()) {
            if (!effect.isSeen && !effect.isNullEffect() && effect.badgeState != null && effect.badgeState.intValue() == 0) {
                return true;
            }
        }
        return false;
    }

    /** Redraws the badge if the effects changed. */
    final void updateBadge() {
        if (this.needsBadgeUpdate) {
            this.needsBadgeUpdate = false;
            applyBadge(hasNewEffects());
        }
    }

    final void applyBadge(boolean show) {
        if (show) {
            CameraMqBadgeController.showBadge(this.buttonController);
        } else {
            CameraMqBadgeController.hideBadge(this.buttonController);
        }
    }
}
