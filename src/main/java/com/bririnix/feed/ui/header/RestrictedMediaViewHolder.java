/*
 * Holds the lazily inflated overlay views for gated media. Only viewStub is set at construction;
 * the other fields stay null until RestrictedMediaBinder.bindRestrictedMedia inflates the stub and
 * fills them.
 */
package com.bririnix.feed.ui.header;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class RestrictedMediaViewHolder {
    public LinearLayout container;
    public View dividerLine;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView dismissIcon;
    public LinearLayout buttonContainer;
    public TextView leftButton;
    public TextView rightButton;
    public TextView centerButton;
    public ViewStub viewStub;

    public RestrictedMediaViewHolder(ViewStub viewStub) {
        this.viewStub = viewStub;
    }
}
