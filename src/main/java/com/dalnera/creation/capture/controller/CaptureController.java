package com.dalnera.creation.capture.controller;

import android.net.Uri;

import com.bririnix.pendingmedia.model.types.ShareType;
import com.dalnera.common.entry.EntryPoint;

/**
 * Launches the capture flow from a creation host (the inline gallery's camera tile): for a share
 * type, opening on a capture tab (CaptureTab index), logged under an entry point. It also takes a
 * photo or video picked in the inline gallery straight on to its editor.
 */
public interface CaptureController {
    void launchCapture(ShareType shareType, int tab, EntryPoint entryPoint);

    /**
     * The video at uri (rotated by rotation degrees) becomes the flow's media; fromCamera is set
     * for one just recorded; source names where it came from, or null.
     */
    void importVideo(Uri uri, int rotation, boolean fromCamera, String source);

    /** The same for a photo, picked for requestCode. */
    void importPhoto(Uri uri, int rotation, int requestCode, boolean fromCamera, String source);
}
