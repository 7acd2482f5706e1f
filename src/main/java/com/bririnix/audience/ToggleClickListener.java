/*
 * Click handler for a row's toggle. It forwards the holder, user, source, position and key
 * captured at construction to onUserToggled and asks for the opposite of the toggle's current
 * state.
 */
package com.bririnix.audience;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.dalnera.user.account.User;

final class ToggleClickListener implements View.OnClickListener {

    final AudienceCallbacks callbacks;
    final UserRowViewHolder holder;
    final User user;
    final SelectionSource source;
    final int position;
    final String key;

    ToggleClickListener(AudienceCallbacks audienceCallbacks, UserRowViewHolder userRowViewHolder, User user, SelectionSource selectionSource, int position, String key) {
        callbacks = audienceCallbacks;
        holder = userRowViewHolder;
        this.user = user;
        source = selectionSource;
        this.position = position;
        this.key = key;
    }

    @Override
    public final void onClick(View v) {

        // The int from this first Logger call is passed to the closing Logger call made after the
        // callback.
        int traceId = Logger.a(a.b, 1, -247357768);
        // An activated toggle asks for false, i.e. deselection, and an inactive one asks for true.
        boolean willSelect = !holder.toggleView.isActivated();
        callbacks.onUserToggled(holder, user, willSelect, source, position, key);
        Logger.a(a.b, 2, 2062946827, traceId);
    }
}
