/*
 * EventBus receiver that shows a long toast whenever a typing event arrives, but only while the
 * controller's fragment is added, so the toast is skipped when the fragment is detached.
 */
package com.bririnix.feed.comments.typing;

import android.widget.Toast;

import com.bririnix.feed.comments.thread.ThreadFragmentRef;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class TypingToastListener implements EventReceiver
{
    final TypingIndicatorController controller;
    
    TypingToastListener(final TypingIndicatorController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onEvent(final Event event) {
        final ThreadFragmentRef fragmentRef = this.controller.owner;
        if (fragmentRef.fragment.isAdded()) {
            Toast.makeText(fragmentRef.fragment.getActivity(), "Someone is typing\u2026", Toast.LENGTH_LONG).show();
        }
    }
}
