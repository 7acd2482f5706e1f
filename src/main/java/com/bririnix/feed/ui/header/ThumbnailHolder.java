package com.bririnix.feed.ui.header;

import android.view.View;

/**
 * A feed row's thumbnail strip, inflated off the main thread: the view once inflated
 * (ThumbnailLoadListener sets it) and whether an inflation is under way.
 */
public class ThumbnailHolder {
    public View inflatedView;
    public boolean inflating;
}
