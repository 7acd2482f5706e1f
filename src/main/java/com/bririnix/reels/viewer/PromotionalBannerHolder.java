package com.bririnix.reels.viewer;

import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

/**
 * The banner of a sponsored reel (e.g. a political ad's "paid for by" line): a stub inflated on
 * first use, then its container and text.
 */
public final class PromotionalBannerHolder {
    public final ViewStub stub;
    public ViewGroup container;
    public TextView text;

    public PromotionalBannerHolder(ViewStub stub) {
        this.stub = stub;
    }
}
