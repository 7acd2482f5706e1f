/*
 * Copies the media composer view's height into savedTranslationY; run it after layout, since
 * getHeight reports zero before the view is measured.
 */
package com.bririnix.direct.share.ui.mediacomposer;

final class HeightUpdateTask implements Runnable {
    final DirectRowMessageComposer composer;

    HeightUpdateTask(final DirectRowMessageComposer composer) {
        this.composer = composer;
    }

    @Override
    public final void run() {
        this.composer.savedTranslationY = this.composer.mediaComposerView.getHeight();
    }
}
