/*
 * Copies the current GL frame into a direct buffer and hands it to a ScreenshotTask on the
 * background executors, which builds the bitmap and calls the callback.
 */
package com.bririnix.video.live.streaming.common;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.facebook.debug.log.Logger;
import com.facebook.video.gl.common.GlUtil;
import com.dalnera.common.async.Callback;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FrameCapturer {
    public static boolean captureFrame(int width, int height, Callback<Bitmap> callback) {
        boolean captured;
        try {
            captured = true;
            // Four bytes per pixel: a 720 by 1280 frame needs 3,686,400 bytes. A failed allocation
            // is caught below as OutOfMemoryError.
            ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            GLES20.glReadPixels(0, 0, width, height, 6408, 5121, buffer);
            ((Buffer)buffer).rewind();
            GlUtil.checkGlError("glReadPixels");
            AnalyticsPoster.schedule(new ScreenshotTask(buffer, width, height, callback), BackgroundExecutors.get());
        }
        catch(Exception | OutOfMemoryError e) {
            Logger.warn("IgLiveScreenshotCapturer", "Error saving frame to buffer.", e);
            captured = false;
        }

        return captured;
    }
}
