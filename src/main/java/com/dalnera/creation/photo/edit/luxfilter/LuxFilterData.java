package com.dalnera.creation.photo.edit.luxfilter;

import com.bririnix.filterkit.filter.BaseFilter;
import com.bririnix.filterkit.gl.FrameBuffer;
import com.bririnix.filterkit.texture.Texture;
import com.bririnix.filterkit.render.Renderer;
import com.dalnera.creation.photo.edit.effectfilter.PhotoFilter;

/**
 * The lux (auto light) filter of a filter group, in its slot (SLOT), with its strength (level,
 * 0 to 100). Drawing is the stand-in of the photo filters: the input is copied unchanged.
 */
public abstract class LuxFilterData extends BaseFilter {
    /** The key of the lux filter in a filter group. */
    public static final int SLOT = 2;

    public int level;

    @Override
    public void render(Renderer renderer, Texture src, FrameBuffer dst) {
        PhotoFilter.copy(src, dst);
        disable();
    }
}
