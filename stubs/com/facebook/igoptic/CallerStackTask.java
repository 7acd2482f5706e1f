package com.facebook.igoptic;

import android.util.Log;

/**
 * Stand-in for the older camera library's caller log (com.facebook.igoptic.CallerStackTask), the
 * maker's own camera code that no registry serves: writes the stack that asked for the camera, with
 * the camera's state, to the Android log.
 */
public class CallerStackTask implements Runnable {
    private final CameraManager manager;
    private final StackTraceElement[] stack;

    public CallerStackTask(CameraManager manager, StackTraceElement[] stack) {
        this.manager = manager;
        this.stack = stack;
    }

    @Override
    public void run() {
        StringBuilder text = new StringBuilder("camera open=").append(manager.isOpen());
        for (StackTraceElement element : stack) {
            text.append("\n  at ").append(element);
        }
        Log.d("IgOptic", text.toString());
    }
}
