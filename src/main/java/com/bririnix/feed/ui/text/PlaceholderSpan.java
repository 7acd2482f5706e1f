/*
 * A bold span in the given color that takes part in click handling but does nothing when tapped.
 */
package com.bririnix.feed.ui.text;

import android.view.View;

public final class PlaceholderSpan extends StyledClickableSpan {
    final CommentRenderCache owner;

    public PlaceholderSpan(CommentRenderCache owner, int color) {
        super(true, color);
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

    }
}
