package com.dalnera.creation.preview;

import android.graphics.Bitmap;

import com.dalnera.creation.base.PendingDoneListener;

/**
 * One item (slot) of the album carousel, photo or video: it renders its preview when marked dirty
 * and visible, gives its current frame as a bitmap, and renders its upload output in process,
 * telling the done listener when that is finished.
 */
public interface SpanRange {
    Bitmap getBitmap(int width, int height);

    void markDirty();

    void renderIfDirty();

    boolean process(PendingDoneListener listener);

    boolean isVideo();
}
