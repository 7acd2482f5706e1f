package com.dalnera.creation.capture.quickcapture;

import com.bririnix.camera.mpfacade.CameraEffectFacade;
import com.dalnera.common.task.TaskScheduler;

/**
 * Loads the assets of the camera's effects ahead of use: each effect list that arrives schedules
 * an EffectPreloadTask on the executor; an empty list cancels the tasks not yet run.
 */
public class EffectPreloader {
    public final CameraEffectFacade effectFacade;
    public final TaskScheduler executor;
    /** Bumped by cancel(): a task made before it does nothing. */
    int generation;

    public EffectPreloader(CameraEffectFacade effectFacade, TaskScheduler executor) {
        this.effectFacade = effectFacade;
        this.executor = executor;
    }

    public final synchronized void cancel() {
        this.generation++;
    }
}
