package com.facebook.optic;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the camera library's camera manager (com.facebook.optic.bq), the maker's own camera
 * code that no registry serves. A camera device is not driven in this build: every open reports
 * "Camera not available" to its callback and the camera stays closed, so e() and d() are false.
 * Tasks still run in order on the library's own thread, and their results or errors reach the
 * callbacks on the main thread.
 */
public class bq {
    public static final bq A = new bq();
    private static final List<com.facebook.optic.b.a> LISTENERS = new CopyOnWriteArrayList<>();

    /** The task queue. */
    public final TaskQueue a = new TaskQueue();
    /** The open device, none while the camera is closed. */
    public final DeviceHolder b_3 = new DeviceHolder();
    /** Set while a photo is being taken. */
    public final AtomicBoolean m = new AtomicBoolean();
    /** The camera id. */
    public volatile int c = -1;
    /** The last open request, output and camera index, for a reopen. */
    public volatile br f;
    public volatile de_2 g;
    public volatile int e;
    /** Whether the preview is paused. */
    public volatile boolean i;
    /** Whether a video is being recorded, and whether that recording was stopped. */
    public volatile boolean o;
    public volatile boolean j_3;
    /** Whether the photo in progress was cancelled. */
    public volatile boolean n;
    /** Zoom support, current zoom and the highest zoom. */
    public volatile boolean u;
    public volatile int v;
    public volatile int w;
    /** Video stabilisation off, recording hint off. */
    public volatile boolean x;
    public volatile boolean y;
    private final List<cm> frameCallbacks = new CopyOnWriteArrayList<>();
    private volatile boolean faceDetection;

    /** Adds a listener of camera state. */
    public static void a(com.facebook.optic.b.a listener) {
        LISTENERS.add(listener);
    }

    /** The priority of the library's task thread. */
    public void a(int priority) {
        a.setPriority(priority);
    }

    /** The priority of the camera's own thread; the library has no other thread here. */
    public void b(int priority) {
        a.setPriority(priority);
    }

    /** Adds a preview frame callback. */
    public void a(cm callback) {
        frameCallbacks.add(callback);
    }

    /** Adds a preview frame callback with the number of frame buffers it needs. */
    public void a(cm callback, int buffers) {
        frameCallbacks.add(callback);
    }

    public void b(cm callback) {
        frameCallbacks.remove(callback);
    }

    /** Whether the camera is open. */
    public boolean e() {
        return b_3.a != null;
    }

    /** Whether the camera is open with its preview ready. */
    public boolean d() {
        return e() && !i;
    }

    /** The facing of the open camera, null while closed. */
    public bj c() {
        return e() ? f.f : null;
    }

    /** A camera parameter, 0 while closed. */
    public int c(int key) {
        return 0;
    }

    /** The preview's rectangle, empty while closed. */
    public Rect g() {
        return new Rect();
    }

    public void d(int zoom) {
        if (u) {
            v = Math.max(0, Math.min(w, zoom));
        }
    }

    public void setFaceDetectionEnabled(boolean enabled) {
        faceDetection = enabled;
    }

    /** Whether the camera supports face detection; fails while no camera is open. */
    public void b(a_2<Boolean> callback) {
        a.a(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                throw notAvailable();
            }
        }, "face_detection_supported", callback);
    }

    /** Opens the camera with the view's request, output and index. */
    public void a(a_2 callback, br request, de_2 output, int index) {
        a(request, output, index, callback);
    }

    /** Opens the camera and returns the session id that starts its preview. */
    public UUID a(br request, de_2 output, int index, a_2 callback) {
        f = request;
        g = output;
        e = index;
        a.a(new Callable<Object>() {
            @Override
            public Object call() {
                throw notAvailable();
            }
        }, "open_camera", callback);
        return UUID.randomUUID();
    }

    /** Starts the preview of the session on the texture; nothing to show while closed. */
    public void a(UUID session, SurfaceTexture texture) {
        if (!e()) {
            return;
        }
    }

    /** Releases the camera and tells the listeners that it is closed. */
    public void a(a_2 callback) {
        a.a(new Callable<Object>() {
            @Override
            public Object call() {
                Camera camera = b_3.a;
                b_3.a = null;
                if (camera != null) {
                    camera.release();
                }
                for (com.facebook.optic.b.a listener : LISTENERS) {
                    listener.d();
                }
                return null;
            }
        }, "release", callback);
    }

    static RuntimeException notAvailable() {
        return new bk(A, "Camera not available");
    }

    /** Holds the open camera device. */
    public static final class DeviceHolder {
        public volatile Camera a;
    }

    /** Runs camera tasks one at a time on the library's thread. */
    public static final class TaskQueue {
        private final HandlerThread thread = new HandlerThread("Optic");
        private final Handler handler;
        private final Handler main = new Handler(Looper.getMainLooper());

        TaskQueue() {
            thread.start();
            handler = new Handler(thread.getLooper());
        }

        void setPriority(int priority) {
            Process.setThreadPriority(thread.getThreadId(), priority);
        }

        public void a(Callable task, String name) {
            a(task, name, null);
        }

        /** Runs the task, then hands its result or exception to the callback on the main thread. */
        public void a(final Callable task, String name, final a_2 callback) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Object result = null;
                    Exception error = null;
                    try {
                        result = task.call();
                    } catch (Exception e) {
                        error = e;
                    }
                    if (callback == null) {
                        return;
                    }
                    final Object value = result;
                    final Exception failure = error;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (failure != null) {
                                callback.a(failure);
                            } else {
                                callback.a(value);
                            }
                        }
                    });
                }
            });
        }
    }
}
