/*
 * Click listener that forwards a button click to an ActionListener along with its stored item and
 * mode state. The forwarding call is bracketed by start and end profiler markers.
 */
package com.bririnix.feed.simpleaction;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.model.ActionItem;
import com.bririnix.feed.ui.visibility.ModeState;

final class TracedClickListener implements View.OnClickListener {
    final ActionListener listener;
    final ActionItem action;
    final ModeState item;

    TracedClickListener(ActionListener listener, ActionItem action, ModeState item) {
        this.listener = listener;
        this.action = action;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Profiler markers around the click handling
        int timeStart = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1644903605);
        listener.onAction(action, item);
        // The value returned by the start marker is passed back here, which pairs this end marker
        // with its start.
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1181171199, timeStart);
    }
}
