/*
 * Holds the owning CommentThreadFragment, fixed at construction.
 */
package com.bririnix.feed.comments.thread;

public final class AdapterHolder
{

    public final CommentThreadFragment fragment;

    AdapterHolder(CommentThreadFragment commentthreadfragment)
    {
        fragment = commentthreadfragment;
    }
}
