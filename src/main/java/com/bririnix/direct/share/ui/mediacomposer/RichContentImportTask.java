/*
 * Turns a keyboard-committed image into a bitmap on a background executor. It decodes the content
 * URI and copies the image onto a white canvas of the same size and config. It then recycles the
 * decoded source and posts the result to RichContentDeliveryRunnable. The read permission granted
 * with the commit is released in the finally block, whether or not decoding succeeds.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.dalnera.common.bitmap.BitmapDecoder;
import com.dalnera.common.executor.BackgroundExecutor;

final class RichContentImportTask implements Runnable {
    final android.support.v13.view.inputmethod.InputContentInfoCompat request;
    final RichContentReceiver owner;

    RichContentImportTask(RichContentReceiver receiver, android.support.v13.view.inputmethod.InputContentInfoCompat request) {
        this.owner = receiver;
        this.request = request;
    }

    @Override
    public final void run() {
        Context context = this.owner.textView.getContext();
        android.support.v13.view.inputmethod.InputContentInfoCompat request = this.request;
        ComposerRef composerRef = this.owner.composer;
        Bitmap opaque;
        try {
            Bitmap bitmap = BitmapDecoder.decode(context, request.getContentUri());
            opaque = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas c = new Canvas(opaque);
            // Flatten the content onto a white background
            c.drawColor(Color.WHITE);
            c.drawBitmap(bitmap, 0.0f, 0.0f, null);
            // The source is recycled once it has been copied; only the flattened copy is passed
            // on.
            bitmap.recycle();
        } finally {
            // The permission is released both on success and when decoding throws. An exception
            // also skips the post below, so nothing is delivered in that case.
            request.releasePermission();
        }
        BackgroundExecutor.post(new RichContentDeliveryRunnable(opaque, composerRef));
    }
}
