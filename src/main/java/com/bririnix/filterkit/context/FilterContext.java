package com.bririnix.filterkit.context;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.bririnix.filterkit.filter.FilterOutputCache;
import com.bririnix.filterkit.filter.IgFilter;
import com.bririnix.filterkit.texture.RenderTarget;
import com.bririnix.filterkit.texture.Texture;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The GL resources that filters share on one GL thread: it makes the cached outputs and the
 * image textures they ask for, and tells its listeners to free what they hold when it is
 * released. The only one in use is a Renderer (render.Renderer extends it).
 */
public abstract class FilterContext {
    /** Told on release(); a set, as a cache registers itself with each output it makes. */
    public final Set<ContextListener> listeners = new LinkedHashSet<ContextListener>();

    /** A texture with a framebuffer, owned by the cache that asks for it. */
    public RenderTarget createRenderTarget(int width, int height, FilterOutputCache owner) {
        return new RenderTarget(width, height);
    }

    /** Frees a target made by createRenderTarget; null is allowed and ignored. */
    public void release(RenderTarget target, FilterOutputCache owner) {
        if (target != null) {
            target.release();
        }
    }

    /** Loads the image file at path into a texture for the filter; null if it cannot be read. */
    public Texture createTexture(IgFilter filter, String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap == null ? null : BitmapTextures.fromBitmap(bitmap, true);
    }

    /** Lets every listener free what it made here, then forgets them. */
    public void release() {
        for (ContextListener listener : new LinkedHashSet<ContextListener>(listeners)) {
            listener.release(this);
        }
        listeners.clear();
    }
}
