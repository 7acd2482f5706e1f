/*
 * Holds the shared state for camera effect versions. The constructor queues InitialLoadTask, and
 * applyEffectValues raises effect badge versions from a map and flags pending changes.
 * scheduleRefresh queues RefreshEffectsTask only while that flag is set. The background tasks read
 * the session's activity, user, cache key and effect facade.
 */
package com.dalnera.creation.capture.quickcapture;

import android.app.Activity;
import android.os.Handler;

import com.facebook.tools.dextr.runtime.a.e;
import com.bririnix.camera.effect.model.CameraEffect;
import com.bririnix.camera.mpfacade.CameraEffectFacade;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.service.session.UserSession;

import java.util.List;
import java.util.Map;

public final class QuickCaptureSession {
    final String cacheKey;
    final Activity activity;
    final TaskScheduler scheduler;
    final UserSession userSession;
    final CameraEffectFacade effectManager;
    private final CameraMqBadgeController badgeController;
    final CameraSession mediaController;
    /**
     * Set by applyEffectValues when any badge version is replaced, and cleared by
     * RefreshEffectsTask once it finishes.
     */
    boolean hasPendingChanges = false;

    QuickCaptureSession(Activity activity, String cacheKey, UserSession userSession, CameraEffectFacade facade,
            CameraMqBadgeController badge, CameraSession mediaController, TaskScheduler _scheduler) {
        this.activity = activity;
        this.cacheKey = cacheKey;
        this.userSession = userSession;
        this.effectManager = facade;
        this.badgeController = badge;
        this.mediaController = mediaController;
        this.scheduler = _scheduler;
        this.scheduler.schedule(new InitialLoadTask(this));
    }

    final void scheduleRefresh() {
        if (this.hasPendingChanges) {
            this.scheduler.schedule(new RefreshEffectsTask(this));
        }
    }

    final void applyEffectValues(Map<String, Integer> map) {
        boolean defaultIntensity = false;
        List<CameraEffect> effects = this.effectManager.getEffects();
        for (CameraEffect effect : effects) {
            // Effects are updated in place. A map entry replaces badgeVersion only when
            // compareVersions(current, entry) is negative, and a missing entry leaves it
            // unchanged.
            if (!(effect.isHidden || effect.isBuiltIn())) {
                Integer num = map.get(effect.id);
                int i = effect.badgeVersion;
                if (!(num == null || com.dalnera.creation.capture.quickcapture.filter.EffectVersionStore.compareVersions(i, num.intValue()) >= 0)) {
                    effect.badgeVersion = num;
                    this.hasPendingChanges = true;
                }
                // Tests the version from before any replacement, so a badge update is scheduled
                // only when no visible non-built-in effect started at version 0.
                if (!defaultIntensity && i == 0) {
                    defaultIntensity = true;
                }
            }
        }
        if (!defaultIntensity) {
            this.badgeController.scheduleBadgeUpdate();
        }
        // getHandler returns null while the decor view is not attached, and then
        // EffectsUpdatedRunnable is not handed on.
        Handler handler = this.activity.getWindow().getDecorView().getHandler();
        if (handler != null) {
            e.a(handler, new EffectsUpdatedRunnable(this), 789459138);
        }
    }
}
