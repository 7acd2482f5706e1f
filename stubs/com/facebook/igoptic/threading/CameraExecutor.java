package com.facebook.igoptic.threading;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.facebook.igoptic.Callback;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Stand-in for the older camera library's camera thread (com.facebook.igoptic.threading.CameraExecutor),
 * the maker's own camera code that no registry serves. Camera tasks run one at a time on its own
 * thread; a submitted task's result or exception reaches its callback on the main thread.
 */
public final class CameraExecutor {
    private static final Handler CAMERA;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static {
        HandlerThread thread = new HandlerThread("IgOptic");
        thread.start();
        CAMERA = new Handler(thread.getLooper());
    }

    private CameraExecutor() {
    }

    public static void execute(Runnable task) {
        CAMERA.post(task);
    }

    public static void runOnUiThread(Runnable task) {
        MAIN.post(task);
    }

    public static <T> void submit(final FutureTask<T> task, final Callback<T> callback) {
        CAMERA.post(new Runnable() {
            @Override
            public void run() {
                task.run();
                if (callback == null) {
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callback.onSuccess(task.get());
                        } catch (ExecutionException e) {
                            Throwable cause = e.getCause();
                            callback.onError(cause instanceof Exception ? (Exception) cause : e);
                        } catch (InterruptedException e) {
                            callback.onError(e);
                        }
                    }
                });
            }
        });
    }
}
