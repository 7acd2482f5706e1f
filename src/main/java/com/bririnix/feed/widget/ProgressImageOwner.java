/*
 * Wraps an IgProgressImageView so it can be passed around.
 */
package com.bririnix.feed.widget;

public final class ProgressImageOwner {
    public final IgProgressImageView view;

    ProgressImageOwner(IgProgressImageView igProgressImageView) {
        this.view = igProgressImageView;
    }
}
