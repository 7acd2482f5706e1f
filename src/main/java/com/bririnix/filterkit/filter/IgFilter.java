package com.bririnix.filterkit.filter;

import android.os.Parcelable;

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
}
