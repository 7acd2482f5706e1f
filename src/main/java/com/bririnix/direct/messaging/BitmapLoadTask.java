/*
 * Decodes one ImageLoadRequest on the loader's executor, then passes a BitmapDeliveryRunnable
 * carrying the result together with the loader's main-looper handler. A request with in-memory
 * JPEG data goes through BitmapLoader.decodeRegion. Otherwise the file's bounds are read, an
 * optional centered square crop is computed, EXIF orientation sets the rotation, and the crop is
 * region-decoded, with a full decode and a manual crop as the fallback. Both paths remove the
 * request's file path from the loader's pendingRequests under the loader's lock before delivery.
 */
package com.bririnix.direct.messaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.support.v4.util.Pair;

import com.dalnera.common.errorreporting.ErrorLogger;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArraySet;

final class BitmapLoadTask implements Runnable {
    final BitmapLoader bitmapLoader;
    /**
     * Not final: run may swap its maxWidth and maxHeight for rotated images, and listeners receive
     * this same object with the swapped values.
     */
    ImageLoadRequest request;
    /**
     * Held weakly, so a pending load doesn't keep listeners reachable. The pending entry is
     * removed under the loader's lock before delivery is handed off, so every listener added
     * through load is already in this set when delivery iterates.
     */
    final CopyOnWriteArraySet<WeakReference<BitmapLoadListener>> listeners;

    public BitmapLoadTask(BitmapLoader bitmapLoader, ImageLoadRequest request) {
        this.bitmapLoader = bitmapLoader;
        this.listeners = new CopyOnWriteArraySet<>();
        this.request = request;
    }

    /**
     * A listener that nothing else references may be collected and then skipped at delivery.
     */
    public final void addListener(BitmapLoadListener listener) {
        this.listeners.add(new WeakReference<>(listener));
    }

    @Override
    public final void run() {
        Rect cropRect;
        int maxWidth, maxHeight;
        String filePath;
        Bitmap bitmap;
        int rotation;
        ImageLoadRequest myLoadRequest;

        myLoadRequest = this.request;
        // In-memory JPEG data takes precedence over the file. filePath still keys the pending
        // entry on both paths.
        if (myLoadRequest.jpegData != null) {
            Pair<Bitmap, Integer> result = BitmapLoader.decodeRegion(myLoadRequest);
            // Removed before delivery, so a load for the same path that arrives after this point
            // starts a new task instead of joining one that has finished.
            synchronized (this.bitmapLoader) {
                this.bitmapLoader.pendingRequests.remove(this.request.filePath);
            }
            bitmap = result.first;
            rotation = result.second;
        } else {
            filePath = myLoadRequest.filePath;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            int imageWidth = options.outWidth;
            int imageHeight = options.outHeight;
            cropRect = new Rect(0, 0, imageWidth, imageHeight);
            if (myLoadRequest.squareCrop) {
                if (imageWidth > imageHeight) {
                    // Example: 4000x3000 gives borderX 500 and a 3000x3000 crop from x 500 to
                    // 3500. An odd difference rounds down, so 3001x3000 keeps the full width.
                    int borderX = (imageWidth - imageHeight) / 2;
                    cropRect.set(borderX, 0, imageWidth - borderX, imageHeight);
                } else {
                    int borderY = (imageHeight - imageWidth) / 2;
                    cropRect.set(0, borderY, imageWidth, imageHeight - borderY);
                }
            }
            // These are read before the EXIF swap below. The decode uses these unswapped locals,
            // while the request object ends up with the swapped limits.
            maxWidth = myLoadRequest.maxWidth;
            maxHeight = myLoadRequest.maxHeight;
            // Stays 0 for orientation 1, for any value other than 3, 6 or 8, and when reading EXIF
            // fails.
            int rotation2 = 0;
            try {
                // Rotated images swap the request's size limits.
                switch (new ExifInterface(filePath).getAttributeInt("Orientation", 1)) {
                    case 3:
                        rotation2 = 180;
                        break;
                    case 6:
                        rotation2 = 90;
                        myLoadRequest.maxWidth = maxHeight;
                        myLoadRequest.maxHeight = maxWidth;
                        break;
                    case 8:
                        rotation2 = 270;
                        myLoadRequest.maxWidth = maxHeight;
                        myLoadRequest.maxHeight = maxWidth;
                        break;
                }
            } catch (IOException e) {
                // A failed EXIF read is reported without stopping the load, and the image is
                // decoded with rotation 0.
                ErrorLogger.getInstance().report(BitmapLoader.logClass.getSimpleName(),
                        "Failed to create ExifInterface", e, false);
            }
            rotation = rotation2;
            // A null result, such as when the region decoder can't be created, falls back to
            // decoding the whole file and cropping by hand.
            Bitmap bitmap2 = BitmapLoader.decodeRegionFromFile(filePath, cropRect, imageWidth,
                    imageHeight, maxWidth, maxHeight);
            Bitmap myProduct;
            if (bitmap2 == null) {
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                // The sample size is computed from the full image size, not the crop. For example,
                // 4000x3000 with limits 1024x1024 gives 4.
                options2.inSampleSize = BitmapLoader.calculateSampleSize(imageWidth, imageHeight,
                        maxWidth, maxHeight);
                options2.inJustDecodeBounds = false;
                bitmap2 = BitmapFactory.decodeFile(filePath, options2);
                if (bitmap2 == null) {
                    // Both decodes failed, but listeners still get a delivery, with a null bitmap.
                    myProduct = null;
                } else {
                    Bitmap.Config rawConfigQuery = bitmap2.getConfig();
                    Bitmap.Config properConfig = rawConfigQuery;
                    // getConfig returns null for formats without a public Config, and ARGB_8888 is
                    // used then.
                    if (rawConfigQuery == null) {
                        properConfig = Bitmap.Config.ARGB_8888;
                    }
                    // The canvas is sized to the crop divided by the sample size, and the
                    // downsampled image is drawn centered on it, so any overflow is cut off. A
                    // 3000x3000 crop of 4000x3000 at sample 4 gives 750x750, and the 1000x750
                    // decode is drawn at x -125, y 0.
                    myProduct = Bitmap.createBitmap(cropRect.width() / options2.inSampleSize,
                            cropRect.height() / options2.inSampleSize, properConfig);
                    new Canvas(myProduct).drawBitmap(bitmap2,
                            -(bitmap2.getWidth() - myProduct.getWidth()) / 2,
                            -(bitmap2.getHeight() - myProduct.getHeight()) / 2, null);
                    // The full decode only serves as a drawing source and is released once it has
                    // been copied.
                    bitmap2.recycle();
                }
                bitmap = myProduct;
            } else {
                bitmap = bitmap2;
            }
            // Synchronized on the loader because load, a synchronized method, reads and writes the
            // same map.
            synchronized (this.bitmapLoader) {
                this.bitmapLoader.pendingRequests.remove(this.request.filePath);
            }
        }
        // Both branches reach this point, so listeners get a result and a rotation even when the
        // bitmap is null.
        com.facebook.tools.dextr.runtime.a.e.a(this.bitmapLoader.mainHandler,
                new BitmapDeliveryRunnable(this, bitmap, rotation), 880664782);
    }
}
