/*
 * Holds one fixed reference to a DirectRowMessageComposer so it can be handed around as a single
 * public value.
 */
package com.bririnix.direct.share.ui.mediacomposer;

public final class ComposerRef {
    public final DirectRowMessageComposer composer;

    ComposerRef(DirectRowMessageComposer directRowMessageComposer) {
        this.composer = directRowMessageComposer;
    }
}
