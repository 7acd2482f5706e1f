/*
 * Holds one DirectRowMessageComposer reference, set once at construction.
 */
package com.bririnix.direct.share.ui.mediacomposer;

public final class ComposerHolder {
    public final DirectRowMessageComposer composer;

    ComposerHolder(final DirectRowMessageComposer composer) {
        this.composer = composer;
    }
}
