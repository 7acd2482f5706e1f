package com.bririnix.filterkit.render;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import com.bririnix.filterkit.context.RenderContext;
import com.bririnix.filterkit.filter.IgFilter;
import com.bririnix.filterkit.gl.Dimensions;
import com.bririnix.filterkit.surface.SurfaceTextureTarget;
import com.bririnix.filterkit.texture.Texture;

/**
 * Draws an input texture through a filter onto a window (a TextureView's SurfaceTexture), on the
 * GL thread of the RenderContext whose eglContext it is made with (the window surface is made in
 * that context when the first frame is drawn). Each render draws one frame
 * and tells the callback.
 */
public class OnScreenRenderer {
    /** Gives the renderer its input on the GL thread. */
    public interface InputProvider {
        Texture getInputTexture();
    }

    private final RendererCallback callback;
    private final SurfaceTextureTarget target;
    private InputProvider inputProvider;
    private EGLSurface windowSurface = EGL14.EGL_NO_SURFACE;
    private IgFilter initializedFilter;
    public volatile IgFilter filter;

    public OnScreenRenderer(EGLContext eglContext, RendererCallback callback, SurfaceTextureTarget target) {
        this.callback = callback;
        this.target = target;
    }

    public void setInputProvider(InputProvider inputProvider) {
        this.inputProvider = inputProvider;
    }

    public void setOutputSize(Dimensions size) {
        target.setSize(size.width, size.height);
    }

    /** Runs on the GL thread of context (RenderContext.requestRender). */
    public void render(RenderContext context) {
        IgFilter current = filter;
        if (current == null || inputProvider == null) {
            return;
        }
        try {
            if (windowSurface == EGL14.EGL_NO_SURFACE) {
                windowSurface = EGL14.eglCreateWindowSurface(context.display, context.config, target.surfaceTexture,
                        new int[]{EGL14.EGL_NONE}, 0);
            }
            context.makeCurrent(windowSurface);
            if (current != initializedFilter) {
                current.onInit(context.drawContext);
                initializedFilter = current;
            }
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glViewport(0, 0, target.getWidth(), target.getHeight());
            current.render(context.drawContext, inputProvider.getInputTexture(), target);
            EGL14.eglSwapBuffers(context.display, windowSurface);
            callback.onRenderComplete();
        } catch (Exception e) {
            callback.onRenderError(e);
        } finally {
            context.makeCurrent(null);
        }
    }
}
