/*
 * Copies the bound framebuffer's pixels, sized to the output target, into a direct buffer that is
 * reused across frames and reallocated only when the size changes. The same buffer object is
 * returned each time, so the next call overwrites what a caller still holds.
 */
package com.bririnix.video.render2;

import android.opengl.GLES20;

import com.bririnix.filterkit.core.RenderTarget;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the rendered frame back into a reusable RGBA byte buffer.
 */
public final class ReadPixelsRenderer extends FrameCallback {

    private ByteBuffer pixelBuffer;

    private int width;
    private int height;

    @Override
    protected final Object readPixels(RenderTarget output) {
        int outputWidth = output.getWidth();
        int outputHeight = output.getHeight();
        // Four bytes per pixel: a 1280x720 target needs 1280*720*4 = 3,686,400 bytes.
        if (this.pixelBuffer == null || this.width != outputWidth || this.height != outputHeight) {
            // Allocate the bytebuffer if null / size changed
            this.pixelBuffer = ByteBuffer.allocateDirect(outputWidth * outputHeight * 4);
            this.pixelBuffer.order(ByteOrder.LITTLE_ENDIAN);
            this.width = outputWidth;
            this.height = outputHeight;
        }
        ((Buffer) this.pixelBuffer).rewind();
        // Reads from the framebuffer's lower-left origin.
        GLES20.glReadPixels(0, 0, outputWidth, outputHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, this.pixelBuffer);
        return pixelBuffer;
    }
}
