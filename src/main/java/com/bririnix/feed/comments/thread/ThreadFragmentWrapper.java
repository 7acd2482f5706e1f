/*
 * Carries one CommentThreadFragment reference, which only this package can create.
 */
package com.bririnix.feed.comments.thread;

public final class ThreadFragmentWrapper {
    public final CommentThreadFragment fragment;

    ThreadFragmentWrapper(CommentThreadFragment fragment) {
        this.fragment = fragment;
    }
}
