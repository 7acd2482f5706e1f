package com.bririnix.direct.messagerow;

import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.model.DirectMessage;

/**
 * Text-click action given to SpanApplier. run() passes the message to the listener.
 */
public final class MessageActionRunnable {
    final DirectItemListener fragment;
    final DirectMessage message;

    MessageActionRunnable(DirectItemListener fragment, DirectMessage message) {
        this.fragment = fragment;
        this.message = message;
    }

    /** A double tap on a span of the text acts as a tap on the text. */
    public final void onPress() {
        run();
    }

    public final void run() {
        fragment.onMessageTextClicked(message);
    }
}
