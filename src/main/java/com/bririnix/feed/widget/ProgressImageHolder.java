/*
 * Wraps an IgProgressImageView so it can be passed around.
 */
package com.bririnix.feed.widget;

public final class ProgressImageHolder {
    public final IgProgressImageView view;

    ProgressImageHolder(IgProgressImageView igProgressImageView) {
        this.view = igProgressImageView;
    }
}
