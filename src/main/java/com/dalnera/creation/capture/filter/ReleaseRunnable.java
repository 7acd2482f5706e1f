package com.dalnera.creation.capture.filter;

import com.dalnera.creation.photo.edit.editor.PhotoEditor;
import com.dalnera.creation.preview.FilterPreviewRenderer;

import java.util.List;

/**
 * The cleanup that FilterPhotoController queues in release(): once the render controller is
 * gone, frees the editors' decoded images and the preview renderers' textures of every path.
 */
final class ReleaseRunnable implements Runnable {
    final FilterPhotoController controller;
    final List<PhotoEditor> editors;
    final List<FilterPreviewRenderer> previewRenderers;
    final List<?> filters;
    final List<?> luxFilters;

    ReleaseRunnable(FilterPhotoController controller, List<PhotoEditor> editors, List<FilterPreviewRenderer> previewRenderers,
                    List<?> filters, List<?> luxFilters) {
        this.controller = controller;
        this.editors = editors;
        this.previewRenderers = previewRenderers;
        this.filters = filters;
        this.luxFilters = luxFilters;
    }

    @Override
    public final void run() {
        for (PhotoEditor editor : this.editors) {
            editor.session.release();
        }
        for (FilterPreviewRenderer renderer : this.previewRenderers) {
            renderer.release();
        }
        this.editors.clear();
        this.previewRenderers.clear();
        this.filters.clear();
        this.luxFilters.clear();
    }
}
