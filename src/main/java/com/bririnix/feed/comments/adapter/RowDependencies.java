/*
 * Carries the context, user session and comment action listener that a ReplyToRowAdapter needs to
 * inflate and wire its rows; all three are fixed at construction.
 */
package com.bririnix.feed.comments.adapter;

import android.content.Context;

import com.dalnera.service.session.UserSession;

public final class RowDependencies {
    final Context context;
    final UserSession userSession;
    final CommentActionListener listener;

    public RowDependencies(Context context, UserSession userSession,
                           CommentActionListener commentActionListener) {
        this.context = context;
        this.userSession = userSession;
        this.listener = commentActionListener;
    }
}
