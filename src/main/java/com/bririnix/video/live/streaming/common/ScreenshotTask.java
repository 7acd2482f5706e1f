/*
 * Background job that turns the pixels read by FrameCapturer into an ARGB_8888 Bitmap and delivers
 * it to the callback. The row loop works on the buffer in place before it is rewound and copied
 * into the bitmap. Success is reported from inside call, and failures reach the callback through
 * onFail.
 */
package com.bririnix.video.live.streaming.common;

import android.graphics.Bitmap;

import com.dalnera.common.async.Callback;
import com.dalnera.common.task.BackgroundCallable;

import java.nio.Buffer;
import java.nio.ByteBuffer;

final class ScreenshotTask extends BackgroundCallable {
    final Callback callback;
    final ByteBuffer buffer;
    final int height;
    final int width;

    ScreenshotTask(ByteBuffer buffer, int width, int height, Callback callback) {
        super();
        this.buffer = buffer;
        this.width = width;
        this.height = height;
        this.callback = callback;
    }

    @Override
    public final Object call() throws Exception {
        return this.createBitmap();
    }

    private Void createBitmap() throws Exception {
        try {
            ByteBuffer buffer = this.buffer;
            int width = this.width;
            int height = this.height;
            int rowBytes = width * 4;
            // One row of pixels at four bytes each: a width of 720 gives 2880 bytes.
            byte[] row = new byte[rowBytes];
            // Swap rows top to bottom, since the pixels were read bottom-up
            int index;
            for(index = 0; index < height / 2; ++index) {
                buffer.get(row);
                System.arraycopy(buffer.array(), buffer.limit() - buffer.position(), buffer.array(), buffer.position() - rowBytes, rowBytes);
                System.arraycopy(row, 0, buffer.array(), buffer.limit() - buffer.position(), rowBytes);
            }

            ((Buffer)buffer).rewind();
            Bitmap bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(this.buffer);
            this.callback.onSuccess(bitmap);
            return null;
        }
        catch(OutOfMemoryError | RuntimeException e) {
            throw new Exception(e);
        }
    }

    @Override
    public final void onFail(Exception e) {
        this.callback.onFailure(e);
    }

    /**
     * The bitmap was already delivered inside createBitmap and call returns null, so nothing is
     * left to do here.
     */
    @Override
    public final void onSuccess(Object result) {
    }
}
