/*
 * On a tap, runs the adapter's removal callback if the NUX holder is still bound; it changes
 * neither the item list nor any stored preference.
 */
package com.bririnix.netego.carousel;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class NuxDismissListener implements View.OnClickListener {
    final SuggestionAdapter adapter;
    final NuxViewHolder holder;

    NuxDismissListener(SuggestionAdapter adapter, NuxViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 769262893);
        // -1 means the holder is detached, so a stale tap is ignored.
        if(this.holder.getAdapterPosition() != -1) {
            this.adapter.onSuggestionRemoved.run();
        }

        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -403766521, traceId);
    }
}
