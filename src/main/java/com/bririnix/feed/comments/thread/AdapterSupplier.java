package com.bririnix.feed.comments.thread;

import com.bririnix.feed.comments.scroll.Provider;

/**
 * Returns the host's current media on each get, so a later reassignment is seen.
 */
final class AdapterSupplier implements Provider {
    final CommentThreadFragment2 host;

    AdapterSupplier(CommentThreadFragment2 commentThreadFragment2) {
        this.host = commentThreadFragment2;
    }

    @Override
    public final Object get() {
        return this.host.media;
    }
}
