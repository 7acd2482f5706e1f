/*
 * When a bitmap loads, passes the stored position to the viewer's swipe animator; a null bitmap
 * changes nothing.
 */
package com.bririnix.explore.viewer2;

import android.graphics.Bitmap;

import com.bririnix.feed.widget.BitmapCallback;

public final class PositionCallback implements BitmapCallback {
    final int position;
    final ImmersiveViewer viewer;

    public PositionCallback(ImmersiveViewer viewer, int index) {
        this.viewer = viewer;
        this.position = index;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            this.viewer.swipe.applyState(this.position);
        }
    }
}
