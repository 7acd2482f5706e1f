/*
 * Delivers a finished BitmapLoadTask's result. Every listener still reachable gets the bitmap, the
 * rotation and the task's request, and weak references that were cleared are pruned from the
 * task's set as they are met.
 */
package com.bririnix.direct.messaging;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

final class BitmapDeliveryRunnable implements Runnable {
    final BitmapLoadTask loader;
    final Bitmap bitmap;
    final int rotation;

    BitmapDeliveryRunnable(BitmapLoadTask loader, Bitmap bitmap, int rotation) {
        this.loader = loader;
        this.bitmap = bitmap;
        this.rotation = rotation;
    }

    @Override
    public final void run() {
        // Iteration over a CopyOnWriteArraySet runs on a snapshot, so removing entries inside the
        // loop throws no ConcurrentModificationException.
        for (WeakReference<BitmapLoadListener> weakref : this.loader.listeners) {
            BitmapLoadListener listener = weakref.get();
            if (listener == null) {
                this.loader.listeners.remove(weakref);
            } else {
                listener.onBitmapLoaded(this.bitmap, this.rotation, this.loader.request);
            }
        }
    }
}
