package com.facebook.igoptic;

import java.util.concurrent.Callable;

/**
 * Stand-in for the older camera library's task that releases the camera
 * (com.facebook.igoptic.ReleaseCameraCallable), the maker's own camera code that no registry
 * serves. With no camera open in this build, there is nothing to close.
 */
public class ReleaseCameraCallable implements Callable<Object> {
    private final CameraManager manager;

    public ReleaseCameraCallable(CameraManager manager) {
        this.manager = manager;
    }

    @Override
    public Object call() {
        return manager.close();
    }
}
