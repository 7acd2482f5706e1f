/*
 * Collapses the comment composer on every event received, whatever its type, by calling
 * setExpanded(false) on the fragment's composer controller.
 */
package com.bririnix.feed.comments.thread;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class KeyboardEventListener
    implements EventReceiver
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
