/*
 * Returns the fragment's current media field on each get, so it reflects whatever
 * MediaFetchCallback.onSuccess last stored there.
 */
package com.bririnix.feed.comments.thread;

import com.bririnix.feed.comments.scroll.Provider;

final class FragmentMediaProvider implements Provider {
    final CommentThreadFragment fragment;

    FragmentMediaProvider(CommentThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object get() {
        return this.fragment.media;
    }
}
