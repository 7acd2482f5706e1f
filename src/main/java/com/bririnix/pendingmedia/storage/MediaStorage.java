package com.bririnix.pendingmedia.storage;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Puts files the app made into the device's gallery.
 */
public final class MediaStorage {
    private MediaStorage() {
    }

    /** Has the media scanner add the file, of the given type, to the gallery. */
    public static void saveToGallery(Context context, String path, String mimeType) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[] {path}, new String[] {mimeType}, null);
    }
}
