package com.bririnix.feed.comments.thread;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber2;

/**
 * Collapses the comment composer on any event it receives; the event itself is not read.
 */
final class KeyboardEventListener
    implements EventSubscriber2
{

    final CommentThreadFragment fragment;

    KeyboardEventListener(CommentThreadFragment commentthreadfragment)
    {
        fragment = commentthreadfragment;
    }

    @Override
    public final void onEvent(Event event)
    {
        fragment.composerController.setExpanded(false);
    }
}
