package com.bririnix.brandedcontent.ui;

import android.view.ViewStub;

/**
 * The branded content policy banner of a single-media feed row (MediaGroupViewBinder builds it
 * from the row's stub on first need).
 */
public final class BrandedContentViewHolder extends ViolationBanner {
    public BrandedContentViewHolder(ViewStub viewStub) {
        super(viewStub);
    }
}
