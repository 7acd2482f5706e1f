/*
 * Holds the owning CommentThreadFragment, fixed at construction, for callers.
 */
package com.bririnix.feed.comments.thread;

public final class FragmentHolder
{

    public final CommentThreadFragment fragment;

    FragmentHolder(CommentThreadFragment commentthreadfragment)
    {
        fragment = commentthreadfragment;
    }
}
