package com.bririnix.brandedcontent.ui;

import android.view.ViewStub;

/**
 * The branded content policy banner of a carousel feed row.
 */
public final class BrandedContentBannerHolder extends ViolationBanner {
    public BrandedContentBannerHolder(ViewStub viewStub) {
        super(viewStub);
    }
}
