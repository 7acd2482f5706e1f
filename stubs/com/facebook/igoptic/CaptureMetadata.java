package com.facebook.igoptic;

import android.graphics.Rect;

/**
 * Stand-in for the older camera library's photo metadata (com.facebook.igoptic.CaptureMetadata), the
 * maker's own camera code that no registry serves: the preview rect a, the picture rect b, the
 * display rect c and the rotation d of a photo.
 */
public class CaptureMetadata {
    public final Rect a;
    public final Rect b;
    public final Rect c;
    public final int d;

    public CaptureMetadata(Rect preview, Rect picture, Rect display, int rotation) {
        this.a = preview;
        this.b = picture;
        this.c = display;
        this.d = rotation;
    }
}
