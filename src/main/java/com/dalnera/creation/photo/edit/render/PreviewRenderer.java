package com.dalnera.creation.photo.edit.render;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.bririnix.filterkit.filter.IgFilterGroup;
import com.dalnera.creation.photo.edit.editor.PhotoEditor;

/**
 * Shows the photo being edited in a TextureView: once the view's surface is available the photo
 * editor is attached to it and draws the filter group there; it is detached when the surface goes.
 * requestRender() draws the photo again (after a zoom or a filter change).
 */
public final class PreviewRenderer implements TextureView.SurfaceTextureListener {
    private final TextureView textureView;
    private final IgFilterGroup filterGroup;
    private final PhotoEditor photoEditor;

    public PreviewRenderer(TextureView textureView, IgFilterGroup filterGroup, PhotoEditor photoEditor) {
        this.textureView = textureView;
        this.filterGroup = filterGroup;
        this.photoEditor = photoEditor;
    }

    public void requestRender() {
        if (photoEditor.isAttached()) {
            photoEditor.requestRender();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        photoEditor.attach(textureView, width, height);
        photoEditor.render(filterGroup);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        photoEditor.attach(textureView, width, height);
        photoEditor.requestRender();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        photoEditor.detach();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
