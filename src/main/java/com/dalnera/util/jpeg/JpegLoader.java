package com.dalnera.util.jpeg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

/**
 * Decodes JPEG files into pixel buffers that {@link JpegBridge} uploads as textures.
 */
public final class JpegLoader {

    /** Decodes the file; throws IOException when it cannot be read as an image. */
    public static NativeImage decode(String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + path);
        }
        return new NativeImage(bitmap.getWidth(), bitmap.getHeight(), JpegBridge.register(bitmap));
    }
}
