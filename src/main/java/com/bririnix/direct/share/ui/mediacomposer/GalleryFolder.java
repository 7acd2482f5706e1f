package com.bririnix.direct.share.ui.mediacomposer;

import com.dalnera.common.gallery.Medium;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of the device gallery as the composer's folder picker lists it: its name and its
 * photos and videos.
 */
public final class GalleryFolder {
    public final String name;
    public final List<Medium> media = new ArrayList<>();

    public GalleryFolder(String name) {
        this.name = name;
    }
}
