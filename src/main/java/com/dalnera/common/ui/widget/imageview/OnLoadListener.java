package com.dalnera.common.ui.widget.imageview;

/**
 * Hears the outcome of the load of an image button's image (its onLoadListener).
 */
public interface OnLoadListener extends ImageLoadListener {
}
