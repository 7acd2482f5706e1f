package com.facebook.igoptic;

/**
 * Stand-in for the older camera library's task that cancels the capture in progress
 * (com.facebook.igoptic.CancelCaptureTask), the maker's own camera code that no registry serves.
 * With no camera open in this build, there is none to cancel.
 */
public class CancelCaptureTask implements Runnable {
    private final CameraManager manager;

    public CancelCaptureTask(CameraManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.cancelCapture();
    }
}
