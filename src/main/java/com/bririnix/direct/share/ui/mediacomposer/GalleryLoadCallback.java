/*
 * Receives a gallery load task's result and hands it, cast to a raw List, to the composer view's
 * static populateGallery; a result of another type fails that cast at runtime.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import com.dalnera.common.task.TaskCallback;

import java.util.List;

final class GalleryLoadCallback extends TaskCallback {
    final DirectMediaComposerView composerView;

    GalleryLoadCallback(final DirectMediaComposerView composerView) {
        this.composerView = composerView;
    }

    @Override
    public final void onSuccess(final Object result) {
        DirectMediaComposerView.populateGallery(this.composerView, (List) result);
    }
}
