package com.bririnix.video.render2;

import com.bririnix.filterkit.core.RenderTarget;

/**
 * What a {@link VideoFrameReader} makes of each decoded frame once its renderer has drawn it: the
 * frame is read back from the render target into a T (pixels for {@link ReadPixelsRenderer}).
 * The reader links itself here before it builds the renderer that calls this.
 */
public abstract class FrameCallback<T> {
    public VideoFrameReader<T> reader;

    /** Reads the frame just drawn into the output; called on the reader's GL thread. */
    protected abstract T readPixels(RenderTarget output);
}
