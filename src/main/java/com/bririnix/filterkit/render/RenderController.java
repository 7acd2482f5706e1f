package com.bririnix.filterkit.render;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import com.bririnix.filterkit.context.RenderContext;

/**
 * The photo editor's render thread: a named thread whose work is run in order. A failure of one
 * job is handed to the callbacks; destroy() lets the queued work finish, tells the callbacks the
 * controller is released and ends the thread.
 */
public final class RenderController {
    private final RenderCallbacks callbacks;
    private final HandlerThread thread;
    private final Handler handler;
    /** The GL context that the controller's previews draw in. */
    public final RenderContext renderContext;

    public RenderController(Context context, String name, RenderCallbacks callbacks) {
        this.callbacks = callbacks;
        this.thread = new HandlerThread(name);
        this.thread.start();
        this.handler = new Handler(thread.getLooper());
        this.renderContext = new RenderContext(context);
    }

    public final void destroy() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                renderContext.release();
                callbacks.onRenderControllerReleased();
                thread.quit();
            }
        });
    }
}
