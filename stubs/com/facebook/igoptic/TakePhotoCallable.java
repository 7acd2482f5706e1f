package com.facebook.igoptic;

import java.util.concurrent.Callable;

/**
 * Stand-in for the older camera library's photo task (com.facebook.igoptic.TakePhotoCallable), the
 * maker's own camera code that no registry serves. No camera is open in this build, so it fails
 * with "Camera not available".
 */
public class TakePhotoCallable implements Callable<Object[]> {
    private final CameraManager manager;

    public TakePhotoCallable(CameraManager manager) {
        this.manager = manager;
    }

    @Override
    public Object[] call() {
        manager.checkOpen();
        manager.takingPhoto = true;
        throw new CameraStateException(manager, "Cannot take a photo");
    }
}
