/*
 * Scrolls the gallery grid back to its first item by selecting position zero.
 */
package com.bririnix.direct.share.ui.mediacomposer;

final class ResetSelectionTask implements Runnable {
    final DirectMediaComposerView composerView;

    ResetSelectionTask(final DirectMediaComposerView composerView) {
        this.composerView = composerView;
    }

    @Override
    public final void run() {
        this.composerView.mGalleryGrid.setSelection(0);
    }
}
