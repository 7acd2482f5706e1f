package com.bririnix.video.preview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import com.bririnix.filterkit.context.RenderContext;
import com.bririnix.filterkit.render.OnScreenRenderer;
import com.bririnix.filterkit.surface.SurfaceTextureTarget;
import com.bririnix.video.render2.FullRenderer;

/**
 * Draws a video renderer's frames onto a TextureView's surface. The GL work happens on the thread
 * of its {@link RenderContext} (renderTarget, which the renderer is made with); the thread that
 * runs this Runnable waits for render requests and hands each one to that GL thread, until the
 * renderer is released or cancelled. Then finished turns true and waiters on lock are woken.
 * Its {@link RenderController} hears when the surface is made, rendering starts and the surface
 * goes.
 */
public final class PreviewRenderer implements Runnable {
    public final RenderContext renderTarget;
    public final Object lock = new Object();
    public boolean finished;
    private final SurfaceTextureTarget screen;
    private final OnScreenRenderer frameTask;
    RenderController controller;
    private FullRenderer renderer;
    private FullRenderer sizedRenderer;
    private RenderState state = RenderState.INACTIVE;
    private boolean renderRequested;
    private boolean stopped;
    private boolean surfaceCreated;
    private EGLSurface windowSurface = EGL14.EGL_NO_SURFACE;

    public PreviewRenderer(Context context, SurfaceTexture surface, int width, int height) {
        this.renderTarget = new RenderContext(context);
        this.screen = new SurfaceTextureTarget(surface);
        this.screen.setSize(width, height);
        this.frameTask = new OnScreenRenderer(null, null, this.screen) {
            @Override
            public void render(RenderContext context) {
                drawOnGlThread(context);
            }
        };
    }

    void setController(RenderController controller) {
        this.controller = controller;
    }

    /** The renderer drawn onto the surface; its GL objects are made at the surface's size. */
    public void setRenderer(FullRenderer renderer) {
        synchronized (lock) {
            this.renderer = renderer;
        }
        requestRender();
    }

    /** Frames are drawn while ACTIVE; INACTIVE keeps the last frame on screen. */
    public void setState(RenderState state) {
        synchronized (lock) {
            this.state = state;
        }
        if (state == RenderState.ACTIVE) {
            requestRender();
        }
    }

    /** Asks for a frame to be drawn (e.g. the video's surface texture got a new frame). */
    public void requestRender() {
        synchronized (lock) {
            renderRequested = true;
            lock.notifyAll();
        }
    }

    @Override
    public void run() {
        while (true) {
            synchronized (lock) {
                while (!stopped && !renderRequested) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        stopped = true;
                    }
                }
                if (stopped) {
                    break;
                }
                renderRequested = false;
            }
            renderTarget.requestRender(frameTask);
        }
    }

    /** Stops rendering: the surface's GL objects and the GL thread are freed, in order. */
    public void release() {
        cancel();
        renderTarget.requestRender(frameTask);
        renderTarget.release();
    }

    /** Stops the render loop; waiters on lock see finished. */
    public void cancel() {
        synchronized (lock) {
            stopped = true;
            finished = true;
            lock.notifyAll();
        }
    }

    private void drawOnGlThread(RenderContext context) {
        FullRenderer current;
        boolean active;
        boolean ending;
        synchronized (lock) {
            current = renderer;
            active = state == RenderState.ACTIVE;
            ending = stopped;
        }
        if (ending) {
            tearDown(context);
            return;
        }
        if (current == null || screen.getWidth() <= 0 || screen.getHeight() <= 0) {
            return;
        }
        if (windowSurface == EGL14.EGL_NO_SURFACE) {
            windowSurface = EGL14.eglCreateWindowSurface(context.display, context.config, screen.surfaceTexture,
                    new int[]{EGL14.EGL_NONE}, 0);
        }
        context.makeCurrent(windowSurface);
        if (current != sizedRenderer) {
            current.onSizeChanged(screen.getWidth(), screen.getHeight());
            sizedRenderer = current;
            surfaceCreated = true;
            if (controller != null) {
                controller.onSurfaceCreated();
                controller.onRenderStarted();
            }
            return;
        }
        if (active) {
            GLES20.glViewport(0, 0, screen.getWidth(), screen.getHeight());
            current.drawFrame(screen);
            EGL14.eglSwapBuffers(context.display, windowSurface);
        }
    }

    private void tearDown(RenderContext context) {
        if (surfaceCreated) {
            surfaceCreated = false;
            if (controller != null) {
                controller.onSurfaceDestroyed();
            }
            context.makeCurrent(windowSurface);
            sizedRenderer.release();
        }
        if (windowSurface != EGL14.EGL_NO_SURFACE) {
            context.makeCurrent(null);
            EGL14.eglDestroySurface(context.display, windowSurface);
            windowSurface = EGL14.EGL_NO_SURFACE;
        }
    }
}
