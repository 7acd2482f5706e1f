package com.bririnix.filterkit.filter;

import android.opengl.GLES20;
import android.os.Parcelable;
import com.bririnix.filterkit.context.FilterContext;
import com.bririnix.filterkit.texture.Viewport;

import com.bririnix.filterkit.gl.FrameBuffer;
import com.bririnix.filterkit.texture.Texture;
import com.bririnix.filterkit.render.Renderer;
import com.bririnix.filterkit.render.RendererAware;

/**
 * IgFilterGroup also reads isEnabled to decide whether a filter's cached output can be reused.
 */
public interface IgFilter extends Parcelable, RendererAware {
    void disable();

    void setIndex(int index);

    void enable();

    boolean isEnabled();

    boolean isFinished();

    void render(Renderer renderer, Texture texture, FrameBuffer frameBuffer) throws FilterException;

    /**
     * The viewport form of render: draws into the framebuffer that is bound, over viewport. The
     * context is the Renderer the group renders with.
     */
    default void render(FilterContext context, Texture texture, final Viewport viewport) throws FilterException {
        final int[] bound = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, bound, 0);
        render((Renderer) context, texture, new FrameBuffer() {
            @Override
            public int getFrameBufferId() {
                return bound[0];
            }

            @Override
            public int getWidth() {
                return viewport.width;
            }

            @Override
            public int getHeight() {
                return viewport.height;
            }

            @Override
            public void getViewport(Viewport out) {
                out.set(viewport.x, viewport.y, viewport.width, viewport.height);
            }
        });
    }

    /** Frees the GL objects the filter made in this context; most filters hold none. */
    default void releaseResources(FilterContext context) {
    }
}
