/*
 * Exposes the host fragment's media as a Provider, reading the field on every get() call so
 * callers see its current value.
 */
package com.bririnix.feed.comments.thread;

import com.bririnix.feed.comments.scroll.Provider;

final class AdapterSupplier implements Provider {
    final LegacyCommentThreadFragment host;

    AdapterSupplier(LegacyCommentThreadFragment legacyCommentThreadFragment) {
        this.host = legacyCommentThreadFragment;
    }

    @Override
    public final Object get() {
        return this.host.media;
    }
}
