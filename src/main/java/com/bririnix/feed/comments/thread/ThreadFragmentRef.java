/*
 * Holds one CommentThreadFragment reference, set through the package-private constructor.
 */
package com.bririnix.feed.comments.thread;

public final class ThreadFragmentRef {
    public final CommentThreadFragment fragment;

    ThreadFragmentRef(CommentThreadFragment fragment) {
        this.fragment = fragment;
    }
}
