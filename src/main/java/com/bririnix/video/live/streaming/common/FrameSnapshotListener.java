/*
 * Accepts a request for a snapshot of the stream, answered later through the given bitmap
 * callback.
 */
package com.bririnix.video.live.streaming.common;

import android.graphics.Bitmap;

import com.dalnera.common.async.Callback;

public interface FrameSnapshotListener {
    void onSnapshot(Callback<Bitmap> callback);
}
