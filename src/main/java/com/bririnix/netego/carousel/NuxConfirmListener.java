/*
 * Handles a tap on the NUX card's button that is wired to it. While the holder is still bound, it
 * stores false for the feed's id in the in-memory prefs map and writes the persistent NUX flag for
 * the user session. It then removes the NUX row through the adapter; if no suggestions remain,
 * that removal dismisses the whole unit.
 */
package com.bririnix.netego.carousel;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.service.session.UserSession;

final class NuxConfirmListener implements View.OnClickListener {
    final SuggestionAdapter adapter;
    final NuxViewHolder holder;

    NuxConfirmListener(SuggestionAdapter adapter, NuxViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1151897565);
        int position = this.holder.getAdapterPosition();
        if(position != -1) {
            SuggestionPrefs prefs = SuggestionPrefs.instance;
            String feedId = this.adapter.feed.id;
            UserSession session = this.adapter.session;
            prefs.dismissedMap.put(feedId, false);
            SuggestionPrefs.markNuxDismissed(session);
            SuggestionAdapter.removeItemAt(this.adapter, position);
        }

        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 831881942, traceId);
    }
}
