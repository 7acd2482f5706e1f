package com.dalnera.creation.capture.quickcapture;

import android.app.Activity;

import com.dalnera.creation.photo.edit.editor.PhotoEditor;

import java.util.HashMap;
import java.util.Map;

/**
 * The photo editors the capture preview made, per media path, so returning to the same photo
 * reuses its editor. Released when the preview is torn down.
 */
public class PreviewCache {
    final Activity activity;
    public final Map<String, PhotoEditor> photoEditors = new HashMap<>();

    public PreviewCache(Activity activity) {
        this.activity = activity;
    }

    /** Drops every cached editor. */
    public final void release() {
        this.photoEditors.clear();
    }
}
