/*
 * Wraps an IgProgressImageView so it can be passed around.
 */
package com.bririnix.feed.widget;

public final class ProgressViewRef {
    public final IgProgressImageView view;

    ProgressViewRef(IgProgressImageView igProgressImageView) {
        this.view = igProgressImageView;
    }
}
