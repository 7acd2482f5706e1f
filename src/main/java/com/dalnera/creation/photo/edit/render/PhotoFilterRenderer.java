package com.dalnera.creation.photo.edit.render;

import android.view.TextureView;

import com.bririnix.filterkit.filter.IgFilterGroup;

/**
 * What shows and outputs one photo with its filter group: drawn into a texture view while
 * attached, and rendered to files for a request (process).
 */
public interface PhotoFilterRenderer {
    /** Renders the group's photo for the request to each target; false when it could not start. */
    boolean process(PhotoRenderRequest request, IgFilterGroup filterGroup, RenderTarget... targets);

    /** Draws the photo with this group into the attached view. */
    void render(IgFilterGroup filterGroup);

    void attach(TextureView view, int width, int height);

    void detach();
}
