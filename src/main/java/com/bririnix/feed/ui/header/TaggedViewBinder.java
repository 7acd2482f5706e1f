/*
 * View-created listener that tags each new view with a holder from
 * FeedProfileHeaderBinder.createViewHolder, then passes the view on to the wrapped listener.
 */
package com.bririnix.feed.ui.header;

import android.view.View;
import android.view.ViewGroup;

import com.dalnera.common.util.ViewCreatedListener;

final class TaggedViewBinder implements ViewCreatedListener {
    final ViewCreatedListener delegate;

    TaggedViewBinder(ViewCreatedListener owner) {
        this.delegate = owner;
    }

    @Override
    public final void onViewCreated(View view, int position, ViewGroup parent) {
        // The tag is set before the delegate runs, so the delegate can already read the holder
        // from the view.
        view.setTag(FeedProfileHeaderBinder.createViewHolder(view));
        this.delegate.onViewCreated(view, position, parent);
    }
}
