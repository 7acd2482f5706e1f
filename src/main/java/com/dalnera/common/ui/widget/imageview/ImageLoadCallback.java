package com.dalnera.common.ui.widget.imageview;

/**
 * Hears the outcome of the load of an IgImageView's preview (its previewCallback).
 */
public interface ImageLoadCallback extends ImageLoadListener {
}
