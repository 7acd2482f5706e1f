/*
 * A named group of gallery media whose list starts empty; toString returns the name, so a bucket
 * can be shown directly as text.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import com.dalnera.common.gallery.Medium;

import java.util.ArrayList;

public final class GalleryBucket {
    public String name;
    final ArrayList<Medium> media;

    public GalleryBucket(String name) {
        this.media = new ArrayList<>();
        this.name = name;
    }

    public final String toString() {
        return this.name;
    }
}
