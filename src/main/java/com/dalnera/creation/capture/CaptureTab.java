/*
 * Defines the three fixed media tabs with their string resources and indexes 0 to 2, and maps an
 * index back to its tab.
 */
package com.dalnera.creation.capture;

import com.bririnix.android.R;
import com.dalnera.creation.base.ui.mediatabbar.MediaTab;

public abstract class CaptureTab {
    public static final MediaTab GALLERY = new MediaTab(R.string.gallery_tab, 0);
    public static final MediaTab PHOTO = new MediaTab(R.string.photo, 1);
    public static final MediaTab VIDEO = new MediaTab(R.string.video, 2);
    /** The same tabs under the names the capture screen reads. */
    public static final MediaTab galleryTab = GALLERY;
    public static final MediaTab photoTab = PHOTO;
    public static final MediaTab videoTab = VIDEO;

    /**
     * Compares against each tab's index in turn, so index 1 yields PHOTO; any index outside the
     * three, such as 3 or -1, throws IllegalArgumentException.
     */
    public static MediaTab fromIndex(int i) {
        if (GALLERY.index == i) {
            return GALLERY;
        }
        if (PHOTO.index == i) {
            return PHOTO;
        }
        if (VIDEO.index == i) {
            return VIDEO;
        }
        throw new IllegalArgumentException("No tab which matches index " + i);
    }
}
