/*
 * Holds the context, session and ActionListener for header clicks; HeaderClickListener reads the
 * package-private listener to report which feed item was clicked.
 */
package com.bririnix.feed.ui.header;

import android.content.Context;

import com.dalnera.service.session.UserSession;

public final class FeedClickContext {
    public final Context context;
    private final UserSession userSession;
    final ActionListener listener;

    public FeedClickContext(Context context, UserSession userSession, ActionListener listener) {
        this.context = context;
        this.userSession = userSession;
        this.listener = listener;
    }
}
