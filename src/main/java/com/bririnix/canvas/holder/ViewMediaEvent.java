package com.bririnix.canvas.holder;

import com.dalnera.ui.image.DefaultImageLoader;

/**
 * The renderer of a canvas video block's cover image: the plain renderer, shared by every row.
 */
public final class ViewMediaEvent extends DefaultImageLoader {
    public static final ViewMediaEvent INSTANCE = new ViewMediaEvent();
}
